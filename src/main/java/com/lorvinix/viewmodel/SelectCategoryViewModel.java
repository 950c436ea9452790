/*
 * Gives a category-selection screen the root categories, subcategories by category id, and per-key
 * subcategory LiveData kept in a map on MainRepository. getPersistedSubcategories hands out the
 * map's LiveData for a key, while fetchSelectedCatData passes a key and a position to the
 * repository.
 */
package com.lorvinix.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lorvinix.MainRepository;
import com.lorvinix.model.Category;
import com.lorvinix.model.Object_SubCategories;

import java.util.List;

public class SelectCategoryViewModel extends AndroidViewModel {
    private MainRepository mainRepository;

    public SelectCategoryViewModel(@NonNull Application application) {
        super(application);
        if (mainRepository == null) {
            mainRepository = MainRepository.getInstance(application);
        }
    }


    public LiveData<List<Category>> getCategoryList() {
        return mainRepository.getRootCategoryList();
    }

    public LiveData<List<Object_SubCategories>> getSelectedCatData(int categoryId) {
        return mainRepository.getSubCatLMDListBrowse(categoryId);
    }

    public MutableLiveData<List<Object_SubCategories>> getSubCategories() {
        return mainRepository.getSelectScreenSubcategories();
    }

    public MutableLiveData<Boolean> isObjectEmpty() {
        // createNewStateObject runs on every call before the repository's hasObject field is
        // returned.
        mainRepository.createNewStateObject();
        return mainRepository.hasObject;
    }


    public MutableLiveData<List<Object_SubCategories>> getPersistedSubcategories
            (String catKey) {
        // Spaces become %20 before the lookup, so "Drama Series" and "Drama%20Series" map to the
        // same entry.
        catKey = catKey.replace(" ", "%20");
        // When the key is missing, a new empty MutableLiveData is put into persistedSubCategories
        // before the final lookup.
        if (mainRepository.getPersistedSubCategories().get(catKey) == null) {
            mainRepository.persistedSubCategories.put(catKey, new MutableLiveData<List<Object_SubCategories>>());
        }
        return mainRepository.getPersistedSubCategories().get(catKey);
    }

    public void fetchSelectedCatData(String catKey, int pos) {
        mainRepository.fetchSelectedCatData(catKey, pos);
    }

}
