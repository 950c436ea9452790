package com.lorvinix.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.lorvinix.MainRepository;
import com.lorvinix.model.ObjectVideo;
import com.lorvinix.model.Object_SubCategories;

import java.util.List;

public class ShowInfoViewModel extends AndroidViewModel {
    private MainRepository mainRepository;


    public ShowInfoViewModel(@NonNull Application application) {
        super(application);
        if (mainRepository==null){
            mainRepository = MainRepository.getInstance(application);
        }
    }




    public LiveData<List<ObjectVideo>> getLiveSubCategory(String showKey) {
        return mainRepository.getSeason(showKey);
    }

    public LiveData<List<Object_SubCategories>> getShowData(String showKey,int startIndex) {
        return mainRepository.getShowData(showKey,startIndex);
    }

    public void fetchMoreVods(String m3uLink, int startIndex ) {
        // The index is joined with "&", so it extends a query string already on m3uLink. Index 20
        // appends "&start-index=20".
        m3uLink=m3uLink+"&start-index="+startIndex;
        mainRepository.fetchMoreVods(m3uLink);
    }

    /**
     * Results of fetchMoreVods arrive through this LiveData, not as a return value.
     */
    public LiveData<List<ObjectVideo>>getMoreData(){
        return mainRepository.getLiveDataObjectMoreVideos();
    }


}
