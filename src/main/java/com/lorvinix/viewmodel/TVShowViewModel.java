package com.lorvinix.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lorvinix.MainRepository;
import com.lorvinix.model.Object_SubCategories;

import java.util.HashMap;
import java.util.List;

public class TVShowViewModel extends AndroidViewModel {

    public HashMap<String, MutableLiveData<List<MutableLiveData<Object_SubCategories>>>> persistedTvShowHashMap;
    private MainRepository mainRepository;

    /**
     * Takes the repository once per ViewModel. Every accessor below delegates to it, so the only
     * state held here is persistedTvShowHashMap, which starts empty.
     */
    public TVShowViewModel(@NonNull Application application) {
        super(application);
        persistedTvShowHashMap = new HashMap<>();
        if (mainRepository == null) {
            mainRepository = MainRepository.getInstance(application);
        }
    }


    public LiveData<Boolean> isQueueItemAdded() {
        return mainRepository.getIsQueueItemAdded();
    }


    public LiveData<Boolean> isQueueItemRemoved() {
        return mainRepository.getIsQueueItemRemoved();
    }

    public LiveData<List<Object_SubCategories>> getShowData(String feedUrl, int key) {
        return mainRepository.getShowData(feedUrl, key);
    }

    /**
     * Returns the repository's LiveData for feed, a list whose items are themselves LiveData and
     * can update one at a time.
     */
    public MutableLiveData<List<MutableLiveData<Object_SubCategories>>> getShowLiveMutableSubCategory(String feed) {

        return mainRepository.getShowLiveSubCategories(feed);
    }

}
