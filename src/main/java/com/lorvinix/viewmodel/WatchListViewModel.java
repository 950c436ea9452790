/*
 * Passes watch-list queue reads, removals and add/remove status through to the shared
 * MainRepository. No list is held here: each getter returns the repository's own LiveData, so
 * every screen using this model observes the same objects.
 */
package com.lorvinix.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.lorvinix.MainRepository;
import com.lorvinix.model.ObjectVideo;

import java.util.ArrayList;
import java.util.List;

public class WatchListViewModel extends AndroidViewModel {

    private MainRepository mainRepository;
    private MutableLiveData<ArrayList<ObjectVideo>> queueListLiveDataObj = new MutableLiveData<>();
    private MutableLiveData<Boolean> isQueueItemRemoved = new MutableLiveData<>();
    public WatchListViewModel(@NonNull Application application) {
        super(application);
        // mainRepository has no initializer, so this check always passes during construction.
        if (mainRepository == null) {
            mainRepository = MainRepository.getInstance(application);
        }
    }

    public MutableLiveData<Boolean> isQueueItemRemoved(){

        return mainRepository.getIsQueueItemRemoved();
    }

    public MutableLiveData<List<ObjectVideo>> getQueueListLiveDataObj() {

        return mainRepository.getQueueData();
    }

    /**
     * The outcome is not returned here; callers learn of it only through whatever the repository
     * exposes.
     */
    public void removeQueueItem(@NonNull String id, String feedType) {
        mainRepository.removeFromQueueList(id, feedType);
    }

    public MutableLiveData<Boolean> isQueueItemAdded() {
        return mainRepository.getIsQueueItemAdded();
    }
}
