/*
 * Gives a browse-details screen its queue, subcategory, category and select-screen data from the
 * MainRepository it gets at construction. Each method passes one call or field read straight to
 * the repository, so the view model keeps no data of its own beyond the repository reference.
 * Observers therefore receive the LiveData objects and maps that the repository returns.
 */
package com.lorvinix.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorridex.datamanager.Selectscreen;
import com.lorvinix.MainRepository;
import com.lorvinix.model.Category;
import com.lorvinix.model.ObjectVideo;
import com.lorvinix.model.Object_SubCategories;

import java.util.HashMap;
import java.util.List;

public class BrowseDetailsViewModel extends AndroidViewModel {
    private MainRepository mainRepository;


    /**
     * The repository comes from MainRepository.getInstance with the application, so it is set
     * before any getter can run.
     */
    public BrowseDetailsViewModel(@NonNull Application application) {
        super(application);
        if (mainRepository==null){
            mainRepository = MainRepository.getInstance(application);
        }
    }


    /**
     * The return type is MutableLiveData, so a holder can set the queue as well as observe it.
     */
    public MutableLiveData<List<ObjectVideo>>  getQueueListLiveDataObj(){
        return mainRepository.getQueueData();
    }
    public LiveData<Boolean> isQueueItemAdded() {
        return mainRepository.getIsQueueItemAdded();
    }
    public LiveData<Boolean> isQueueItemRemoved() {
        return mainRepository.getIsQueueItemRemoved();
    }

    /**
     * Gives one MutableLiveData per subcategory for the feed, held in a LiveData list.
     */
    public LiveData<List<MutableLiveData<Object_SubCategories>>> getBrowseLiveMutableSubCategory(String feed) {
        // The feed string is passed as given; the result nests one MutableLiveData per subcategory
        // inside an outer LiveData list.
        return mainRepository.getBrowseSubCategories(feed);
    }

    public LiveData<List<Object_SubCategories>> getLiveSubCategory(int categoryId) {
        return mainRepository.getSubCatLMDListBrowse(categoryId);
    }

    /**
     * Reads the repository's public selectScreen field directly rather than calling a method.
     */
    public LiveData<Selectscreen> getSelectScreen() {
        return mainRepository.selectScreen;
    }

    /**
     * Has the same repository method name as the feed overload above, but with no argument; it
     * returns a map from string keys to per-category LiveData.
     */
    public HashMap<String, MutableLiveData<Category>> getCategories() {
        return mainRepository.getBrowseSubCategories();
    }


}
