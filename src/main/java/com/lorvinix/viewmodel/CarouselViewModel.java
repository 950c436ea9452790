/*
 * Supplies carousel video lists. Lists for a given feed come from MainRepository, while the home
 * carousel list is a LiveData that this view model owns itself.
 */
package com.lorvinix.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lorvinix.MainRepository;
import com.lorvinix.model.ObjectVideo;

import java.util.ArrayList;

public class CarouselViewModel extends AndroidViewModel {
    private MainRepository mainRepository;
    /**
     * Starts with no value and nothing in this class sets it, so it holds only what callers set
     * through the object returned by getCarouselListOnHome.
     */
    private MutableLiveData<ArrayList<ObjectVideo>> homeCarouselVideoList=new MutableLiveData<>();


    public CarouselViewModel(@NonNull Application application) {
        super(application);
        if (mainRepository==null){
            mainRepository = MainRepository.getInstance(application);
        }
    }




    /**
     * Passes the feed string to the repository and returns the LiveData that the repository gives
     * back for it.
     */
    public LiveData<ArrayList<ObjectVideo>> getCarouselList(String feed) {
        return mainRepository.getCarouselLiveDataobject(feed);
    }

    public MutableLiveData<ArrayList<ObjectVideo>> getCarouselListOnHome() {
        return homeCarouselVideoList;
    }




}
