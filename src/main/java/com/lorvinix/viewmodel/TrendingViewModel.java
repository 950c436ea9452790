/*
 * Loads the trending video list and exposes it, along with queue LiveData taken from
 * MainRepository. savedTrendingData is static, so after the first non-empty parse, every later
 * trendingVideo call in any instance posts the cached list without a request. The request returns
 * through this object's NetworkInterface callbacks under TRENDING_RESULTS. A null or empty result
 * posts an error message and is not cached, so the next call asks the server again.
 */
package com.lorvinix.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.android.volley.VolleyError;
import com.dorridex.Network.APIRequests;
import com.dorridex.Network.NetworkInterface;
import com.lorvinix.MainRepository;
import com.lorvinix.Parser;
import com.lorvinix.model.ObjectVideo;
import com.jalnevia.filmrise.GlobalObject;

import java.util.ArrayList;
import java.util.List;

public class TrendingViewModel extends AndroidViewModel implements NetworkInterface {
    private static ArrayList<ObjectVideo> savedTrendingData;
    private MainRepository mainRepository;
    private final int TRENDING_RESULTS = 2;
    private APIRequests apiRequests;
    private MutableLiveData<String> liveDataError = new MutableLiveData<>();
    private MutableLiveData<ArrayList<ObjectVideo>> trendingliveDataobject;

    public MutableLiveData<Boolean> isQueueItemRemoved() {
        return mainRepository.getIsQueueItemRemoved();
    }

    public TrendingViewModel(@NonNull Application application) {
        super(application);
        mainRepository = MainRepository.getInstance(application);

        // apiRequests has no initializer, so at this point it is always null and this block always
        // runs.
        if (apiRequests == null) {
            trendingliveDataobject = new MutableLiveData<>();
            apiRequests = new APIRequests(application, this);
        }
    }

    /**
     * Returns the same repository LiveData as isQueueItemRemoved.
     */
    public MutableLiveData<Boolean> IsQueueItemRemoved() {

        return mainRepository.getIsQueueItemRemoved();
    }

    public MutableLiveData<List<ObjectVideo>> getQueueListLiveDataObj() {

        return mainRepository.getQueueData();
    }


    public void trendingVideo() {

        if (savedTrendingData == null) {
            Log.d("trenurl", "trendingVideo: " + GlobalObject.TRENDING_URL);
            apiRequests.callServer(GlobalObject.TRENDING_URL, TRENDING_RESULTS);
        } else {

            // setValue must run on the main thread, so this path expects trendingVideo to be
            // called there.
            trendingliveDataobject.setValue(savedTrendingData);
        }
    }

    public MutableLiveData<ArrayList<ObjectVideo>> getLiveObjectTrending() {

        return trendingliveDataobject;
    }

    public MutableLiveData<String> getLiveDataError() {
        return liveDataError;
    }

    @Override
    public void getNetworkResponse(String response, int requestCode) {


        // Only TRENDING_RESULTS is handled; responses with any other code are dropped.
        switch (requestCode) {

            case TRENDING_RESULTS:
                Parser parser = new Parser();
                ArrayList<ObjectVideo> list = parser.parseTrendingList(response);
                if (list == null || list.isEmpty()) {

                    liveDataError.setValue("No trending videos");
                } else {
                    // Caching happens only here, on a non-empty list.
                    savedTrendingData = list;
                    trendingliveDataobject.setValue(list);
                }
                break;

        }
    }

    @Override
    public void getNetworkError(VolleyError error, int requestCode) {
        // Every network error posts the same fixed message, whatever the requestCode.
        liveDataError.setValue("SOmething went wrong");
    }
}
