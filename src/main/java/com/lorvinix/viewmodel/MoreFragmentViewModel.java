/*
 * Holds a MoreDetails built from GlobalObject's user name, user id and login flag, and passes
 * logout, user-detail and favourite-count requests to MainRepository. The MoreDetails is made once
 * in the constructor, so later changes to GlobalObject reach it only through notifyDataChanged.
 */
package com.lorvinix.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.lorvinix.MainRepository;
import com.lorvinix.model.MoreDetails;
import com.jalnevia.filmrise.GlobalObject;

public class MoreFragmentViewModel extends AndroidViewModel {

    private MainRepository mainRepository;
    private MoreDetails moreDetails;
    private Context context;

    public MoreFragmentViewModel(@NonNull Application context) {
        super(context);
        // The values are read from GlobalObject only at construction time; only the user id is
        // refreshed later.
        moreDetails = new MoreDetails(GlobalObject.uname, GlobalObject.uid, GlobalObject.enableLogin);
        this.context = context;
        if (mainRepository == null) {
            mainRepository = MainRepository.getInstance(context);
        }

    }


    public MoreDetails getMoreDetails() {
        return moreDetails;
    }

    public void setMoreDetails(MoreDetails moreDetails) {
    }

    public void logoutUser() {
        mainRepository.logoutUser();
    }

    public MutableLiveData<String> getUserDetails() {
        return mainRepository.getUserDetails();
    }

    /**
     * Copies just the current GlobalObject.uid into the held MoreDetails, so the name and login
     * flag keep their constructor values.
     */
    public void notifyDataChanged() {
        moreDetails.setUid(GlobalObject.uid);
    }

    /**
     * Returns a count, the repository's favourite-list size, not a list.
     */
    public int getFavouriteList() {
        return mainRepository.getFavSize();
    }
}
