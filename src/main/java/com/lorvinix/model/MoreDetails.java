/*
 * Serves as an observable data-binding model for an account area; each setter raises a change
 * notice through its BR id so bound views refresh. When login is enabled, updateFields derives the
 * shown name and the registration/login visibility from uid. It runs once in the constructor and
 * again on each setUid call.
 */
package com.lorvinix.model;

import android.util.Log;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.jalnevia.filmrise.BR;
import com.jalnevia.filmrise.GlobalObject;

public class MoreDetails extends BaseObservable {
    private String userName;
    private int uid;
    private boolean isLoginEnabled = false;
    private boolean isShowRegLog;

    /**
     * Fields are assigned before updateFields runs because it reads isLoginEnabled and uid; the
     * userName passed in is replaced whenever login is enabled.
     */
    public MoreDetails(String userName, int uid,boolean isLoginEnabled) {
        this.userName = userName;
        this.uid = uid;
        this.isLoginEnabled=isLoginEnabled;
        Log.i("TAG", "MoreDetails: ");

        updateFields();
    }
    public void setShowRegLog(boolean isShowRegLog) {
        this.isShowRegLog = isShowRegLog;
        notifyPropertyChanged(BR.isShowRegLog);
    }
    @Bindable
    public  boolean getIsShowRegLog()
    {
        return isShowRegLog;
    }

    @Bindable
    public boolean getIsLoginEnabled() {
        return isLoginEnabled;
    }

    /**
     * Does not rerun updateFields, so turning login on leaves name and visibility as they were
     * until setUid is called.
     */
    public void setIsLoginEnabled(boolean isLoginEnabled) {
        this.isLoginEnabled = isLoginEnabled;
        notifyPropertyChanged(BR.isLoginEnabled);
    }

    @Bindable
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
        notifyPropertyChanged(BR.userName);
    }

    @Bindable
    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
        notifyPropertyChanged(BR.uid);
        updateFields();
    }

    /**
     * Example: uid 42 hides registration/login and takes GlobalObject.uname as the name; uid 0
     * shows it with "Guest". With login disabled nothing is changed.
     */
    private void updateFields() {
        if(isLoginEnabled) {
            if (uid != 0) {
                setShowRegLog(false);
                setUserName(GlobalObject.uname);
            } else {
                setUserName("Guest");
                setShowRegLog(true);
            }
        }
    }
}
