/*
 * Provides a show-info screen with season videos and show data from MainRepository. It also pages
 * extra videos: fetchMoreVods starts a fetch for the feed with a start index added, and
 * getMoreData returns the repository's LiveData for those videos.
 */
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




    public LiveData<List<ObjectVideo>> getLiveSubCategory(String feed) {
        return mainRepository.getSeason(feed);
    }

    /**
     * Passes the feed URL and the integer key straight to the repository.
     */
    public LiveData<List<Object_SubCategories>> getShowData(String feedUrl,int key) {
        return mainRepository.getShowData(feedUrl,key);
    }

    public void fetchMoreVods(String feed, int startIndex ) {
        // The index is joined with "&", so it extends a query string already on feed. Index 20
        // appends "&start-index=20".
        feed=feed+"&start-index="+startIndex;
        mainRepository.fetchMoreVods(feed);
    }

    public LiveData<List<ObjectVideo>>getMoreData(){
        return mainRepository.getLiveDataObjectMoreVideos();
    }


}
