/*
 * Serves a playlist screen: the videos for the feed URL set by addFeedUrl, plus the queue list and
 * the queue add and remove events, all from MainRepository. addFeedUrl must run before
 * getPlayListVideos, because that method passes feedUrl as it stands, which is null until it is
 * set.
 */
package com.lorvinix.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lorvinix.MainRepository;
import com.lorvinix.model.ObjectVideo;
import com.jalnevia.filmrise.GlobalObject;

import java.util.ArrayList;
import java.util.List;

public class PlayListViewModel extends AndroidViewModel {

    //****************************************** Variable Decalaration ****************************************************


    private List<ObjectVideo> playList = GlobalObject.queueList;
    private MainRepository mainRepository;
    private LiveData<List<ObjectVideo>> playListFavVideos;

    /**
     * Written only by addFeedUrl and read only by getPlayListVideos.
     */
    private String feedUrl;

    //****************************************** Constructor ****************************************************

    public PlayListViewModel(@NonNull Application application) {
        super(application);
        // The repository is assigned directly here, with no null check around it.
        mainRepository = MainRepository.getInstance(application);
    }

    //****************************************** getters and setters ****************************************************

    public LiveData<ArrayList<ObjectVideo>> getPlayListVideos() {
        // Each call asks the repository again with the current feedUrl, so after changing the URL
        // a caller must call this again to get the data for the new feed.
        return mainRepository.getPlayListVideos(feedUrl);
    }

    /**
     * Stores the URL and returns it, so a caller can set it and use it in one expression.
     */
    public String addFeedUrl(String url) {
        this.feedUrl = url;
        return this.feedUrl;
    }

    public LiveData<Boolean> isQueueItemRemoved() {
        return mainRepository.getIsQueueItemRemoved();
    }

    public LiveData<Boolean> isQueueItemAdded() {
        return mainRepository.getIsQueueItemAdded();
    }

    public MutableLiveData<List<ObjectVideo>> getQueueListLiveDataObj() {
        return mainRepository.getQueueData();
    }
}
