/*
 * Starts the root category load and exposes the repository's error and status LiveData.
 * fetchRootData replaces both fields with the repository's objects before calling getCategoryData.
 * Observers must therefore attach to the getters after fetchRootData returns; ones attached
 * earlier watch the field-initializer objects, which nothing shown here ever updates.
 */
package com.lorvinix.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.lorvinix.MainRepository;

public class SplashViewModel extends AndroidViewModel {


    private final int CAT_ROOT = 1;
    private MutableLiveData<Integer> liveSplashDataError = new MutableLiveData<>();
    private Application mApplication;

    public MutableLiveData<Boolean> getRootAPIStatus() {
        return rootAPIStatus;
    }

    public void setRootAPIStatus(MutableLiveData<Boolean> rootAPIStatus) {
        this.rootAPIStatus = rootAPIStatus;
    }

    private MutableLiveData<Boolean> rootAPIStatus = new MutableLiveData<>();

    public SplashViewModel(@NonNull Application application) {
        super(application);
        this.mApplication = application;
    }

    public MutableLiveData<Integer> getLiveSplashDataError() {
        return liveSplashDataError;
    }

    public void setLiveSplashDataError(MutableLiveData<Integer> liveSplashDataError) {
        this.liveSplashDataError = liveSplashDataError;
    }

    public void fetchRootData() {

        MainRepository mainRepository = MainRepository.getInstance(mApplication);

        setLiveSplashDataError(mainRepository.getLiveSplashDataError());
        setRootAPIStatus(mainRepository.getRootAPIStatus());
        mainRepository.getCategoryData();
    }

}
