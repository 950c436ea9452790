/*
 * Hands a browse screen the root category list as LiveData, read through the MainRepository
 * obtained with the application in the constructor.
 */
package com.lorvinix.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.lorvinix.MainRepository;
import com.lorvinix.model.Category;

import java.util.List;

public class BrowseViewModel extends AndroidViewModel {
    private MainRepository mainRepository;


    public BrowseViewModel(@NonNull Application application) {
        super(application);
        if (mainRepository==null){
            mainRepository = MainRepository.getInstance(application);
        }
    }




    /**
     * Forwards to getRootCategoryList, the same call that SelectCategoryViewModel.getCategoryList
     * makes.
     */
    public LiveData<List<Category>> getLiveDataCategory() {
        return mainRepository.getRootCategoryList();
    }



}
