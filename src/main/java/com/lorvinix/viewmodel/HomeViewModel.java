/*
 * Hands the home screen subcategory lists from MainRepository, either the default list or the list
 * for a given category id.
 */
package com.lorvinix.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.lorvinix.MainRepository;
import com.lorvinix.model.Object_SubCategories;

import java.util.List;

public class HomeViewModel extends AndroidViewModel {

    private MainRepository mainRepository;


    public HomeViewModel(@NonNull Application application) {
        super(application);
        if (mainRepository == null) {
            mainRepository = MainRepository.getInstance(application);
        }
    }


    /**
     * The no-argument form reads getSubCatLMDList, while the overload below uses the browse lookup
     * by category id, the same call BrowseDetailsViewModel and SelectCategoryViewModel make.
     */
    public LiveData<List<Object_SubCategories>> getLiveSubCategory() {
        return mainRepository.getSubCatLMDList();
    }

    public LiveData<List<Object_SubCategories>> getLiveSubCategory(int categoryId) {
        return mainRepository.getSubCatLMDListBrowse(categoryId);
    }




}
