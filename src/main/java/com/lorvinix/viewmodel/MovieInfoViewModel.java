/*
 * Exposes MainRepository's favourite-added and favourite-removed events to a movie-info screen as
 * String LiveData.
 */
package com.lorvinix.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.lorvinix.MainRepository;

public class MovieInfoViewModel extends AndroidViewModel {
    private MainRepository mainRepository;


    public MovieInfoViewModel(@NonNull Application application) {
        super(application);
        if (mainRepository==null){
            mainRepository = MainRepository.getInstance(application);
        }
    }

    public LiveData<String> getIsFavAdded() {
        return mainRepository.getIsFavAdded();
    }
    /**
     * The repository method here is isFavRemoved, while its counterpart for additions is
     * getIsFavAdded.
     */
    public LiveData<String> getIsFavRemoved() {
        return mainRepository.isFavRemoved();
    }


}
