/*
 * Builds search and search-log URLs from GlobalObject base URLs and sends them with request codes
 * 1 and 97. Only responses and errors tagged with code 1 feed the two LiveData fields. The
 * APIRequests object is created by whichever of searchVideo, cancelPrevCalls or logSearchKeys runs
 * first, using that call's context, and it is reused afterwards. Queue add and remove events pass
 * straight through from MainRepository.
 */
package com.lorvinix.viewmodel;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.volley.VolleyError;
import com.lorvinix.MainRepository;
import com.lorvinix.Parser;
import com.lorvinix.model.ObjectVideo;
import com.lorvinix.volley.Network.APIRequests;
import com.lorvinix.volley.Network.NetworkInterface;
import com.jalnevia.filmrise.GlobalObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Sends search and search-log requests through APIRequests, and results come back through the
 * NetworkInterface callbacks. Parsed search results go to liveObjectVideos, and a null or empty
 * parse or a failed search goes to liveDataError.
 */
public class SearchViewModel extends AndroidViewModel implements NetworkInterface {

    //****************************************** Variable Decalaration ****************************************************


    private MutableLiveData<List<ObjectVideo>> liveObjectVideos;
    private MutableLiveData<String> liveDataError;
    /**
     * Null until the first network or cancel call. It is built with this view model as its
     * callback, so results arrive in getNetworkResponse and getNetworkError.
     */
    private APIRequests apiRequests;
    private MainRepository mainRepository;
    /**
     * Request code that tags search calls; both callbacks act only on this code.
     */
    private final int SEARCH_RESULTS = 1;
    /**
     * Tags search-log calls; both callbacks ignore their responses and errors.
     */
    private static final int LOG_SEARCH_REQUEST_CODE = 97;

    //****************************************** Constructor ****************************************************
    public SearchViewModel(@NonNull Application application) {
        super(application);
        liveObjectVideos = new MutableLiveData<>();
        liveDataError = new MutableLiveData<>();
        mainRepository = MainRepository.getInstance(application);
    }

    //****************************************** Getters And Setters ****************************************************

    public void searchVideo(String query, Context context, String trendingId) {
        // The requester is created on first use with the caller's context; later calls keep that
        // first context.
        if (apiRequests == null) {
            apiRequests = new APIRequests(context, this);
        }

        String searchUrl;

        // A non-empty trendingId switches to the trending search URL, appending the id and then
        // the query as the keys parameter; a null or empty id uses the plain search URL. For
        // example, id 5 and query "red car" give TRENDING_SEARCH_URL + "5&keys=red%20car".
        if (StringUtils.isNotEmpty(trendingId)) {
            searchUrl = GlobalObject.TRENDING_SEARCH_URL + trendingId + "&keys=" + Uri.encode(query);
        } else {
            searchUrl = GlobalObject.SEARCH_URL + Uri.encode(query);
        }
        // The query is encoded, a space as %20, so "&", "#" and "%" reach the server as typed.
        searchUrl = searchUrl.replace(" ", "%20");
        Log.d("searchUrlinSearch", "" + searchUrl);
        // The reply comes back asynchronously, so callers must observe getLiveObjectVideos and
        // getLiveDataError for the outcome.
        apiRequests.callServer(searchUrl, SEARCH_RESULTS);
    }

    public LiveData<Boolean> isQueueItemAdded() {
        return mainRepository.getIsQueueItemAdded();
    }

    public LiveData<Boolean> isQueueItemRemoved() {
        return mainRepository.getIsQueueItemRemoved();
    }

    public MutableLiveData<List<ObjectVideo>> getLiveObjectVideos() {
        return liveObjectVideos;
    }

    public MutableLiveData<String> getLiveDataError() {
        return liveDataError;
    }

    //****************************************** Methods ****************************************************
    private void handleSearchResponse(String response) {
        // A new Parser is made for each response, and parseVods turns the response text into the
        // video list.
        Parser parser = new Parser();
        ArrayList<ObjectVideo> list = parser.parseVods(response);
        // When nothing is found, the previous results stay in liveObjectVideos and only the error
        // is set. Both branches use setValue, which LiveData requires to run on the main thread.
        if (list != null && !list.isEmpty()) {
            liveObjectVideos.setValue(list);
        } else {
            liveDataError.setValue("No results found...");
        }
    }

    /**
     * Creates the requester if no request has been made yet, so cancelCall is always made on a
     * non-null object.
     */
    public void cancelPrevCalls(Context context) {
        if (apiRequests == null) {
            apiRequests = new APIRequests(context, this);
        }
        apiRequests.cancelCall();
    }

    public void logSearchKeys(String searchKey, Context context) {
        if (apiRequests == null) {
            apiRequests = new APIRequests(context, this);
        }
        // The key goes in the actionkey parameter encoded, spaces as %20. For example, "red car"
        // becomes actionkey=red%20car.
        String urlLog = GlobalObject.SOURCE_LOG_URL + "&actiontype=searchedVideo&actionkey=" + Uri.encode(searchKey);
        urlLog = urlLog.replace(" ", "%20");
        // Sent with code 97, so both callbacks drop whatever the server returns for it.
        apiRequests.callServer(urlLog, LOG_SEARCH_REQUEST_CODE);
        Log.d("searchUrlinSearchlog", "" + urlLog);
    }

    //****************************************** Overridden Methods ****************************************************

    @Override
    public void getNetworkResponse(String response, int requestCode, int pos, String key) {
        if (requestCode == SEARCH_RESULTS) {
            handleSearchResponse(response);
        }
    }

    @Override
    public void getNetworkError(VolleyError error, int requestCode, int pos, String key) {
        // Errors for code 97 are ignored, so a failed log call leaves both LiveData fields
        // unchanged.
        if (requestCode == SEARCH_RESULTS) {
            liveDataError.setValue("Something went wrong");
        }
    }
}
