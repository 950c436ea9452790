/*
 * Starts every network request the app's screens need and turns each answer into LiveData the
 * screens observe. getInstance must run first with a context, because the constructor hands that
 * context to the shared APIRequests. Requests go out tagged with a request code, a row position
 * and a feed key. getNetworkResponse and getNetworkError match on the code and pass the answer to
 * a handler, which parses it with Parser, updates the caches and sets LiveData values. Category
 * loading runs in stages: root categories, then one category's rows, then each row's videos, with
 * one carousel and its playlists alongside. Show loading runs show rows, then each row's episodes.
 */
package com.lorvinix;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.volley.VolleyError;
import com.dorridex.datamanager.Selectscreen;
import com.lorvinix.model.Category;
import com.lorvinix.model.ObjectVideo;
import com.lorvinix.model.Object_SubCategories;
import com.lorvinix.model.RootObject;
import com.lorvinix.network.GetDataService;
import com.lorvinix.network.RetrofitClientInstance;
import com.lorvinix.volley.Network.APIRequests;
import com.lorvinix.volley.Network.NetworkInterface;
import com.jalnevia.filmrise.GlobalObject;
import com.jalnevia.filmrise.Router;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Singleton repository that starts network requests and caches the results in LiveData. Responses
 * return through NetworkInterface with the request code, position and key that were sent, and
 * getNetworkResponse dispatches on the code.
 */
public class MainRepository implements NetworkInterface {
    public static final String TAG = MainRepository.class.getSimpleName();
    public static final String KEYS = "keys";
    /**
     * Assigned only in getInstance, before the first construction, so the constructor and the
     * handlers that show toasts or parse root data all use the context from that first call.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context mAppContext;
    private static MainRepository INSTANCE;
    /**
     * Request codes sent with each request and returned with its answer; getNetworkResponse and
     * getNetworkError match on these values to pick a handler.
     */
    private final int REQ_LOAD_ROOT_DATA = 1;
    private final int REQ_LOAD_CAT_DATA = 2;
    private final int REQ_LOAD_MOVIE_DATA = 3;
    private final int REQ_LOAD_SHOW_DATA = 4;
    private final int REQ_LOAD_EPISODE_DATA = 5;
    private final int REQ_SEARCH_RESULTS = 6;
    private final int REQ_CAROUSEL_DATA = 7;
    private final int REQ_REGISTRATION_DATA = 8;
    private final int REQ_LOGOUT = 9;
    private final int REQ_FAVOURITE_DATA = 10;
    private final int REQ_LOGIN_DATA = 11;
    private final int ADD_FAV_DATA = 12;
    private final int REMOVE_FAV_DATA = 13;
    private static final int REQ_FETCH_MORE_DATA = 14;
    private static final int REQ_LOAD_PLAYLIST_DATA = 14;
    private final int REQ_PLAYLIST_DATA = 15;
    private final int REQ_QUEUE_DATA = 16;
    private final int REQ_REMOVE_FROM_QUEUE = 17;
    private final int REQ_ADD_TO_QUEUE = 18;
    private APIRequests apiRequests;
    private Parser parser;
    /**
     * Copy of the last parsed root category list, replaced whole on each root response and cleared
     * on login or registration; getSubCatLMDList reads the entry at selectedCat.
     */
    public List<Category> rootCatCacheData = new ArrayList<>();
    /**
     * Show rows keyed by the show id that travelled as the request position; filled by
     * handleShowResponse and read by getShowData and the episode handler.
     */
    public Map<Integer, List<Object_SubCategories>> savedShowData = new HashMap<>();
    public MutableLiveData<Selectscreen> selectScreen = new MutableLiveData<>();
    /**
     * Rows of a category keyed by its feed with spaces encoded as %20, re-set each time one of its
     * rows receives videos. Example: feed "Top Movies" is stored here as "Top%20Movies" but in
     * maprootCatCacheData as "Top Movies".
     */
    public HashMap<String, MutableLiveData<List<Object_SubCategories>>> persistedSubCategories = new HashMap<>();
    public MutableLiveData<Boolean> hasObject = new MutableLiveData<>();
    /**
     * LinkedHashMap so iteration follows the root response's order; each category is wrapped in
     * its own LiveData and keyed by its feed.
     */
    public LinkedHashMap<String, MutableLiveData<Category>> browseCategories = new LinkedHashMap<>();
    /**
     * Parsed rows of each category keyed by the feed exactly as requested, without space encoding;
     * row objects here get their video lists set in place as row answers arrive.
     */
    public HashMap<String, List<Object_SubCategories>> maprootCatCacheData = new HashMap<>();
    MutableLiveData<List<Category>> catLMDList = new MutableLiveData<>();
    /**
     * Per-row LiveData for each category feed, so one row's videos can refresh that row's
     * observers without republishing the whole category.
     */
    HashMap<String, MutableLiveData<List<MutableLiveData<Object_SubCategories>>>> browseCategoriesHashMap = new HashMap<>();
    private MutableLiveData<Integer> liveSplashDataError = new MutableLiveData<>();
    private MutableLiveData<Boolean> rootAPIStatus = new MutableLiveData<>();
    private MutableLiveData<List<Category>> rootCategoryList = new MutableLiveData<>();
    private MutableLiveData<List<Object_SubCategories>> subCatlistMLDHome = new MutableLiveData<>();
    private MutableLiveData<List<Object_SubCategories>> subCatlistMLDBrowse = new MutableLiveData<>();
    private MutableLiveData<List<Object_SubCategories>> showData = new MutableLiveData<>();
    private MutableLiveData<Boolean> userRegisteredLoginLogout = new MutableLiveData<>();
    private MutableLiveData<String> registrationResponseLiveData;
    private ArrayList<Object_SubCategories> subCategoriesArrayList;
    private int keyId;
    /**
     * showId is the key savedShowData uses for the show being loaded and the position sent with
     * the show request; defaultKey (0) is used for shows loaded through getShowLiveSubCategories.
     */
    private int showId, defaultKey = 0;
    /**
     * One carousel LiveData per category feed, created on first lookup by
     * getCarouselLiveDataobject.
     */
    private HashMap<String, MutableLiveData<ArrayList<ObjectVideo>>> carouselData = new HashMap<>();
    private HashMap<Integer, Integer> carouselKeys = new HashMap<Integer, Integer>() {{
        put(0, 27721);
        put(1, 25830);
        put(2, 25826);
        put(3, 25827);
        put(4, 25831);
        put(5, 25828);
        put(6, 25829);
        put(7, 28877);
        put(8, 28875);
    }};
    /**
     * Row-video answers still outstanding for the category being loaded; set to the row count in
     * handleSubCatResponse, decremented once per REQ_LOAD_MOVIE_DATA answer and reset to 0 when a
     * new grid is requested.
     */
    private int numberOfRows = 0;
    /**
     * The number of a show's episode-row responses still outstanding, apart from the category rows.
     */
    private int numberOfEpisodeRows = 0;
    /**
     * Positions of rows whose answer held no videos; only ever appended to.
     */
    private ArrayList<Integer> noContentItemList = new ArrayList<>();
    private ArrayList<Object_SubCategories> filteredSubCategoriesArrayList = new ArrayList<>();
    private MutableLiveData<ArrayList<ObjectVideo>> trendingliveDataobject = new MutableLiveData<>();
    /**
     * Grows with every non-empty trending answer and is emptied only on login or registration.
     */
    private ArrayList<ObjectVideo> trendingCacheData = new ArrayList<>();
    private MutableLiveData<ArrayList<ObjectVideo>> playListliveDataObject = new MutableLiveData<>();
    private ArrayList<ObjectVideo> playListVideo = new ArrayList<>();
    private MutableLiveData<String> updateUserLD = new MutableLiveData<>();
    private MutableLiveData<Boolean> loginStatusLd = new MutableLiveData<>();
    private MutableLiveData<String> favAdded = new MutableLiveData<>();
    private MutableLiveData<String> favRemoved = new MutableLiveData<>();
    /**
     * Carousel items from the last non-empty carousel answer; REQ_FETCH_MORE_DATA answers without
     * a key use their position to index it.
     */
    private ArrayList<ObjectVideo> carouselList = new ArrayList<>();
    /**
     * Index into rootCatCacheData, set by fetchSelectedCatData.
     */
    private int selectedCat = 0;
    private MutableLiveData<List<ObjectVideo>> liveDataObjectMoreVideos = new MutableLiveData<>();
    private MutableLiveData<List<Object_SubCategories>> selectScreenSubcategories = new MutableLiveData<>();
    private boolean isRowTypeCarousel = false;
    private MutableLiveData<List<ObjectVideo>> queueListMutableLvObj = new MutableLiveData<>();
    private MutableLiveData<Boolean> isQueueItemRemoved = new MutableLiveData<>();
    private MutableLiveData<Boolean> isQueueItemAdded = new MutableLiveData<>();
    public HashMap<String, MutableLiveData<List<MutableLiveData<Object_SubCategories>>>> persistedTvShowHashMap = new HashMap<>();
    private MutableLiveData<String> mErrorLive = new MutableLiveData<>();

    /**
     * Passes this as the NetworkInterface, so every answer to the shared sender comes back to
     * getNetworkResponse or getNetworkError.
     */
    private MainRepository() {
        apiRequests = new APIRequests(mAppContext, this);
        parser = new Parser();
    }


    /**
     * Only the first call creates the instance and stores its context; later calls return that
     * instance and ignore their argument.
     */
    public static MainRepository getInstance(Context applicationContext) {
        if (INSTANCE == null) {
            mAppContext = applicationContext;
            INSTANCE = new MainRepository();
        }
        return INSTANCE;
    }

    public MutableLiveData<Boolean> getIsQueueItemAdded() {
        return isQueueItemAdded;
    }

    public MutableLiveData<Boolean> getIsQueueItemRemoved() {
        return isQueueItemRemoved;
    }

    public MutableLiveData<List<ObjectVideo>> getLiveDataObjectMoreVideos() {
        return liveDataObjectMoreVideos;
    }

    public HashMap<String, MutableLiveData<List<Object_SubCategories>>> getPersistedSubCategories() {
        return persistedSubCategories;
    }

    public void setPersistedSubCategories(HashMap<String, MutableLiveData<List<Object_SubCategories>>> persistedSubCategories) {
        this.persistedSubCategories = persistedSubCategories;
    }

    /**
     * Clears the previous list to null before requesting, so observers can tell a stale list from
     * the new one; the same LiveData is returned on every call and receives the parsed list in
     * handlePlayListResponse.
     */
    public MutableLiveData<ArrayList<ObjectVideo>> getPlayListVideos(String url) {
        if (null != playListliveDataObject)
            playListliveDataObject.setValue(null);

        apiRequests.callServer(url, REQ_PLAYLIST_DATA);
        return playListliveDataObject;
    }


    /**
     * The URL is the mark-favourite base followed by the video id, then uid, deviceId and
     * session-id from GlobalObject; the answer arrives as ADD_FAV_DATA and its parsed string is
     * set on favAdded.
     */
    public void addToFavorite(ObjectVideo objectVideo) {
        String url = GlobalObject.MARK_FAV_URL + objectVideo.getId() + "&uid=" + GlobalObject.uid + "&deviceId=" + GlobalObject.deviceId + "&session-id=" + GlobalObject.sessionId;
        apiRequests.callServer(url, ADD_FAV_DATA);
    }

    /**
     * Mirrors addToFavorite with the remove base; the parsed answer is set on favRemoved.
     */
    public void removeFromFavorite(ObjectVideo objectVideo) {
        String url = GlobalObject.RMV_FAV_URL + objectVideo.getId() + "&uid=" + GlobalObject.uid + "&deviceId=" + GlobalObject.deviceId + "&session-id=" + GlobalObject.sessionId;
        apiRequests.callServer(url, REMOVE_FAV_DATA);
    }

    public MutableLiveData<String> isFavRemoved() {
        return favRemoved;
    }

    public MutableLiveData<String> getIsFavAdded() {
        return favAdded;
    }

    /**
     * The answer goes to handleCarouselResponse through REQ_CAROUSEL_DATA.
     */
    public void getCarouselList() {
        String url = GlobalObject.CAROUSEL_URL;
        apiRequests.callServer(url, REQ_CAROUSEL_DATA);
    }

    //live data of error
    public MutableLiveData<Integer> getLiveSplashDataError() {
        return liveSplashDataError;
    }

    /**
     * Code 3 is the value the root handlers use when root data cannot be loaded; setValue means
     * this must run on the main thread.
     */
    public void setLiveSplashDataError(int i) {
        liveSplashDataError.setValue(i);
    }

    public MutableLiveData<List<Category>> getCatLMDList() {
        return catLMDList;
    }

    /**
     * Pushes cached rows only when more than one root category is cached and the selected one has
     * rows. Example: with a single cached category nothing is set, and the LiveData keeps whatever
     * the REQ_LOAD_MOVIE_DATA handler last published.
     */
    public MutableLiveData<List<Object_SubCategories>> getSubCatLMDList() {
        if (rootCatCacheData.size() > 1 && rootCatCacheData.get(selectedCat).getSubCategoriesList() != null) {
            subCatlistMLDHome.setValue(rootCatCacheData.get(selectedCat).getSubCategoriesList());
        }
        return subCatlistMLDHome;
    }

    public HashMap<String, MutableLiveData<Category>> getBrowseSubCategories() {
        return browseCategories;
    }

    /**
     * Cancels requests pending on the shared sender, so a grid that is left stops receiving row
     * answers; carousel requests use their own sender and continue. The per-feed entry is created
     * once, and later calls return the same LiveData.
     */
    public MutableLiveData<List<MutableLiveData<Object_SubCategories>>> getBrowseSubCategories(String feed) {
        apiRequests.cancelCall();
        List<MutableLiveData<Object_SubCategories>> emptyRows = new ArrayList<>();
        MutableLiveData<List<MutableLiveData<Object_SubCategories>>> emptyList = new MutableLiveData<>();
        emptyList.setValue(emptyRows);
        if (!browseCategoriesHashMap.containsKey(String.valueOf(feed))) {
            browseCategoriesHashMap.put(String.valueOf(feed), emptyList);
        }

        // Three outcomes: no entry for the feed means the category is fetched; an entry holding a
        // null or empty list means it was fetched before with no rows, so nothing is sent; cached
        // rows are republished at once.
        if (null == maprootCatCacheData.get(feed) || maprootCatCacheData.get(feed).size() <= 0) {
            numberOfRows = 0;
            if (null == feed || maprootCatCacheData.containsKey(feed)) {
                //nothing to fetch
            } else {
                //data not in cache call api
                fetchSubCatData(feed, feed);
                Log.d(TAG, "getSubCatLMDList api call:  set null");
            }
        } else {
            // Each cached row gets a fresh LiveData. The growing list is set after every row, so
            // observers end with all rows. Only rows whose videos are still null are requested
            // again.
            List<MutableLiveData<Object_SubCategories>> rowLiveDataList = new ArrayList<>();
            for (int i = 0; i < maprootCatCacheData.get(feed).size(); i++) {
                MutableLiveData<Object_SubCategories> mutableLiveData = new MutableLiveData<>();
                mutableLiveData.setValue(maprootCatCacheData.get(feed).get(i));
                rowLiveDataList.add(mutableLiveData);
                browseCategoriesHashMap.get(String.valueOf(feed)).setValue(rowLiveDataList);
                if (maprootCatCacheData.get(feed).get(i).getObjectVideoList() == null) {
                    System.out.println("-----K1-----" + i);
                    // The row index goes as the position and the feed as the key, so the answer
                    // lands on this row in both maprootCatCacheData and browseCategoriesHashMap.
                    apiRequests.callServer(maprootCatCacheData.get(feed).get(i).getFeed().replace(" ", "%20"), REQ_LOAD_MOVIE_DATA, i, "category", feed);
                }

            }
        }
        return browseCategoriesHashMap.get(String.valueOf(feed));
    }

    /**
     * Cancels pending requests and publishes an empty list at once; the rows arrive later when the
     * REQ_LOAD_MOVIE_DATA handler sets subCatlistMLDBrowse. The key check only logs.
     */
    public MutableLiveData<List<Object_SubCategories>> getSubCatLMDListBrowse(int key) {
        apiRequests.cancelCall();
        subCatlistMLDBrowse.setValue(new ArrayList<>());
        numberOfRows = 0;
        if (rootCatCacheData.size() > key) {
            Log.d(TAG, "getSubCatLMDList api call:  set null");
        }

        return subCatlistMLDBrowse;
    }

    /**
     * An empty list is set first so observers clear the previous show. A cached show is
     * republished immediately, even if some of its episode rows are still loading; otherwise the
     * episode counter is reset and the show is requested.
     */
    public MutableLiveData<List<Object_SubCategories>> getShowData(String feedUrl, int key) {
        showData.setValue(new ArrayList<>());
        feedUrl = feedUrl.replace(" ", "%20");
        List<Object_SubCategories> objectSubCategories = savedShowData.get(key);
        if (null != objectSubCategories) {
            showData.setValue(objectSubCategories);
        } else {
            numberOfEpisodeRows = 0;
            // The request carries the key, so the show is cached under it.
            showId = key;
            fetchShowData(feedUrl, feedUrl);
            Log.d(TAG, "getSubCatLMDList api call:  set null");
        }
        return showData;
    }

    /**
     * The carousel of the category at this feed; null (no carousel) until its carousel row answers.
     */
    public MutableLiveData<ArrayList<ObjectVideo>> getCarouselLiveDataobject(String feed) {
        // String.valueOf lets a null feed share one entry under the text "null" instead of a null
        // key.
        if (!carouselData.containsKey(String.valueOf(feed))) {
            carouselData.put(String.valueOf(feed), new MutableLiveData<>(null));
        }
        return carouselData.get(String.valueOf(feed));
    }

    /**
     * Sends a Retrofit request and only reports the outcome with a toast; the parsed RootObject is
     * not kept. Retrofit runs the callbacks on the main thread, which the toasts need.
     */
    public void getCategoryList() {

        GetDataService service = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);
        String url = "http://api.example/index.php?appId=APP_ID&siteId=SITE_ID&auth-token=AUTH_TOKEN&xversion=sv6.0&deviceId=DEVICE_ID&platform=Xiaomi";

        Call<RootObject> call = service.getRootObject(url);
        call.enqueue(new Callback<RootObject>() {
            @Override
            public void onResponse(Call<RootObject> call, Response<RootObject> response) {
                Log.d(TAG, "onResponse: " + response.message());
                Toast.makeText(mAppContext, "successful", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<RootObject> call, Throwable t) {
                Toast.makeText(mAppContext, "fail", Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * The answer replaces GlobalObject.queueList and is set on the LiveData returned here.
     */
    public MutableLiveData<List<ObjectVideo>> getQueueData() {
        apiRequests.callServer(GlobalObject.GET_QUEUE_LIST, REQ_QUEUE_DATA);
        return queueListMutableLvObj;
    }

    /**
     * "video" adds a videoId parameter and "category" adds a showId parameter; any other type
     * sends nothing, and a null type throws NullPointerException from the string switch.
     */
    public void addToQueueList(String id, String feedType) {
        switch (feedType) {
            case "video":
                String videoApi = GlobalObject.ADD_TO_QUEUE + "&videoId=" + id;
                apiRequests.callServer(videoApi, REQ_ADD_TO_QUEUE);
                break;
            case "category":
                String categoryApi = GlobalObject.ADD_TO_QUEUE + "&showId=" + id;
                apiRequests.callServer(categoryApi, REQ_ADD_TO_QUEUE);
                break;

        }


    }

    /**
     * Same mapping of feed types to parameters as addToQueueList, using the remove base URL; the
     * answer sets isQueueItemRemoved.
     */
    public void removeFromQueueList(String id, String feedType) {
        switch (feedType) {
            case "video":
                String videoApi = GlobalObject.REMOVE_FROM_QUEUE + "&videoId=" + id;
                apiRequests.callServer(videoApi, REQ_REMOVE_FROM_QUEUE);
                break;
            case "category":
                String categoryApi = GlobalObject.REMOVE_FROM_QUEUE + "&showId=" + id;
                apiRequests.callServer(categoryApi, REQ_REMOVE_FROM_QUEUE);
                break;
        }


    }

    /**
     * Loads root categories; handleRootResponse takes the answer. It runs again after a login or
     * registration to rebuild everything for the new user.
     */
    public void getCategoryData() {
        Log.d("splash", "onStart: " + Build.VERSION.CODENAME);
        apiRequests.callServer(GlobalObject.MAIN_URL, REQ_LOAD_ROOT_DATA);
    }

    public void getSubCategories(String url) {
        apiRequests.callServer(url, REQ_LOAD_CAT_DATA);
    }

    /**
     * Runs once for each answer, and getNetworkError calls it again with an empty body for failed
     * row and episode requests. pos and key are the values the request was sent with.
     */
    @Override
    public void getNetworkResponse(String response, int requestCode, int pos, String key) {
        switch (requestCode) {
            case REQ_LOAD_ROOT_DATA:
                handleRootResponse(response);
                break;

            case REQ_LOAD_CAT_DATA:
                handleSubCatResponse(response, key);
                break;

            case REQ_LOAD_MOVIE_DATA:
                // The count is lowered before parsing, so rows with no videos and failed rows
                // forwarded from getNetworkError also count as answered.
                numberOfRows = numberOfRows - 1;
                ArrayList<ObjectVideo> rowVideos = parser.parseVods(response);
                if (rowVideos != null && rowVideos.size() != 0) {
                    try {
                        // pos is the row index sent with the request, and it indexes the rows
                        // cached for the request's feed (key). An index outside that list is
                        // caught and logged rather than thrown.
                        List<Object_SubCategories> cachedRows = maprootCatCacheData.get(key);
                        cachedRows.get(pos).setObjectVideoList(rowVideos);
                        if (cachedRows.size() > 0) {
                            String feedKey = key.replace(" ", "%20");
                            if (persistedSubCategories.get(feedKey) == null) {
                                MutableLiveData<List<Object_SubCategories>> liveData = new MutableLiveData<>();
                                persistedSubCategories.put(feedKey, liveData);

                            }
                            persistedSubCategories.get(feedKey).setValue(cachedRows);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.d(TAG, "getNetworkResponse: " + subCategoriesArrayList.size() + " " + numberOfRows);
                    }
                } else {
                    noContentItemList.add(pos);
                }
                // The browse row is updated even when rowVideos is null or empty, so its observers
                // learn the row finished loading.
                if (browseCategoriesHashMap.get(key) != null && browseCategoriesHashMap.get(key).getValue() != null && browseCategoriesHashMap.get(key).getValue().get(pos) != null) {
                    Object_SubCategories updatedRow = browseCategoriesHashMap.get(key).getValue().get(pos).getValue();
                    updatedRow.setObjectVideoList(rowVideos);
                    browseCategoriesHashMap.get(key).getValue().get(pos).setValue(updatedRow);
                }
                Log.d(TAG, "getNetworkResponse: " + subCategoriesArrayList.size() + " " + numberOfRows);
                // Publishes in batches. Example: 14 rows count down from 13 to 0, and the lists
                // are set when the count reaches 12, 6 and 0.
                if (numberOfRows % 6 == 0 || numberOfRows == 0) {
                    Log.d(TAG, "getNetworkResponse: final  " + subCategoriesArrayList.size());
                    // Publishes the last parsed category list, whose row objects already hold the
                    // videos set above.
                    subCatlistMLDHome.setValue(subCategoriesArrayList);
                    subCatlistMLDBrowse.setValue(subCategoriesArrayList);
                }
                //Movie Data
                break;
            case REQ_LOAD_SHOW_DATA:
                //Show data
                handleShowResponse(response, pos, key);
                break;
            case REQ_LOAD_EPISODE_DATA: {
                // The episode countdown is lowered first for the same reason as the row countdown:
                // failures forwarded from getNetworkError still count.
                numberOfEpisodeRows = numberOfEpisodeRows - 1;
                //Season Data
                ArrayList<ObjectVideo> objectVideos = parser.parseVods(response);
                if (persistedTvShowHashMap.containsKey(key)) {
                    // The show row is updated in place and re-set so its observers refresh. This
                    // runs only if getShowLiveSubCategories registered the show under this key.
                    Object_SubCategories updatedRow = persistedTvShowHashMap.get(key).getValue().get(pos).getValue();
                    updatedRow.setObjectVideoList(objectVideos);
                    persistedTvShowHashMap.get(key).getValue().get(pos).setValue(updatedRow);
                }
                // Uses the showId set by the latest handleShowResponse, so the rows updated belong
                // to the most recent show request. Id 0 (defaultKey) skips this step.
                if (0 != showId)
                    savedShowData.get(showId).get(pos).setObjectVideoList(objectVideos);
                // Publishes the show once, after the last episode answer. Example: three rows give
                // a count of 3, and showData is set after the third answer.
                if (numberOfEpisodeRows == 0) {
                    showData.setValue(savedShowData.get(showId));
                }
                break;
            }
            case REQ_CAROUSEL_DATA:
                handleCarouselResponse(response, pos, key);
                break;
            case REQ_SEARCH_RESULTS:
                handleTrendingResponse(response);
                break;
            case REQ_REGISTRATION_DATA:
                handleRegistrationData(response);
                break;
            case REQ_LOGOUT:
                updateUserLD.setValue(handleLogoutUser(response));
                break;
            case REQ_FAVOURITE_DATA:
                // Replaces the global favourites list, which getFavSize reads.
                GlobalObject.favoriteList = parser.parseVods(response);
                break;
            case REQ_LOGIN_DATA:
                handleLoginData(response);
                break;
            case ADD_FAV_DATA:
                favAdded.setValue(parser.parseAddToFavRsp(response));
                break;
            case REMOVE_FAV_DATA:
                favRemoved.setValue(parser.parseRemoveFromFavRsp(response));
                break;
            case REQ_FETCH_MORE_DATA:
                ArrayList<ObjectVideo> objectVideosPlaylist = parser.parseVods(response);
                // A carousel item's request carries no key, and its pos indexes carouselList, the
                // carousel list stored by the last carousel response. fetchMoreVods's request is
                // keyed by its url, and its videos go to liveDataObjectMoreVideos.
                if (key == null) {
                    carouselList.get(pos).setPlaylist(objectVideosPlaylist);
                } else {
                    liveDataObjectMoreVideos.setValue(objectVideosPlaylist);
                }
                break;
            case REQ_PLAYLIST_DATA:
                handlePlayListResponse(response);
                break;
            case REQ_QUEUE_DATA:
                ArrayList<ObjectVideo> objectVideosList = parser.parseVods(response);
                GlobalObject.queueList = objectVideosList;
                queueListMutableLvObj.setValue(objectVideosList);
                Log.d("responseofremove", "get all  first");
                break;
            case REQ_REMOVE_FROM_QUEUE:
                // Any answer to a remove request sets true; the body is not checked.
                isQueueItemRemoved.setValue(true);
                Log.d("responseofremove", "removed first");
                break;
            case REQ_ADD_TO_QUEUE:
                Log.d("responseofadd", response);
                isQueueItemAdded.setValue(true);

                break;
        }

    }

    /**
     * The parsed list is set even when it is null.
     */
    private void handlePlayListResponse(String response) {
        ArrayList<ObjectVideo> objectVideos = parser.parseVods(response);
        playListliveDataObject.setValue(objectVideos);
    }

    /**
     * An empty or unparsable answer publishes null for the feed. A non-empty one becomes
     * carouselList and is published, and each item's playlist is then requested by its index.
     */
    private void handleCarouselResponse(String response, int pos, String key) {
        ArrayList<ObjectVideo> list_carousel = parser.parseCarouselList(response);
        if (list_carousel != null && !list_carousel.isEmpty()) {
            carouselList = list_carousel;
            getCarouselLiveDataobject(key).setValue(list_carousel);
            for (int i = 0; i < list_carousel.size(); i++) {
                ObjectVideo carouselObj = list_carousel.get(i);
                String url = carouselObj.feedUrl;
                boolean isPlaylistType = carouselObj.feedType.equalsIgnoreCase("playlist");

                // Each item's position is its index in list_carousel, which REQ_FETCH_MORE_DATA
                // uses to attach the playlist. Its own sender, so a grid's cancelCall does not drop it.
                new APIRequests(mAppContext, this).callServer(url, REQ_FETCH_MORE_DATA, i, "category", null);
            }

        } else {
            getCarouselLiveDataobject(key).setValue(null);
            // no data from server
        }
    }

    /**
     * On success the menu list is published, every saved screen state is dropped, rootCatCacheData
     * is replaced and browseCategories is rebuilt in response order. Then either a pending
     * deeplink is followed or rootAPIStatus is set true. A null parse sets splash error 3.
     */
    private void handleRootResponse(String response) {
        ArrayList<Category> list_categories = (ArrayList<Category>) parser.parseRootCategories(mAppContext, response);
        if (list_categories != null) {
            setRootCategoryList(list_categories);
            if (GlobalObject.selectScreen != null) {
                // postValue hands the value to the main thread later, unlike the setValue calls
                // around it.
                selectScreen.postValue(GlobalObject.selectScreen);
            } else {
                selectScreen.postValue(null);
            }
            if (!rootCatCacheData.isEmpty()) {
                rootCatCacheData.clear();
            }
            GlobalObject.savedStateList.clear();
            GlobalObject.savedFragmentViews.clear();
            GlobalObject.savedHomeState = null;
            rootCatCacheData.addAll(list_categories);
            browseCategories.clear();
            for (int i = 0; i < list_categories.size(); i++) {
                MutableLiveData<Category> liveData = new MutableLiveData<>();
                liveData.setValue(list_categories.get(i));
                // Categories sharing a feed share one entry: the later one replaces the value, and
                // the entry keeps its first position in the LinkedHashMap.
                browseCategories.put(list_categories.get(i).getFeed(), liveData);
            }
            // A uid of 0 means no signed-in user, so favourites are fetched only after a login or
            // registration.
            if (GlobalObject.uid != 0) {
                Log.d("Mainurrl", "handleRootResponse: " + GlobalObject.MAIN_URL);
                fetchFavouriteList();
            }

            Router router = Router.getRouterInstance();
            if (router.isDeeplink()) {
                router.navigateControl(mAppContext);
            } else {
                router.setRouterNull();
                setRootAPIStatus(true);
            }

        } else {
            // no data, show error
            setLiveSplashDataError(3);
        }

    }

    /**
     * Only the URL gets spaces encoded; the key keeps the raw feed so the answer is cached under
     * the same text getBrowseSubCategories looks up. Position -1 marks a request that is not for a
     * row.
     */
    private void fetchSubCatData(String url, String feedUrl) {
        url = url.replace(" ", "%20");
        apiRequests.callServer(url, REQ_LOAD_CAT_DATA, -1, "category", feedUrl);
    }

    /**
     * Parses one category's rows, caches them under key, publishes them as per-row LiveData, then
     * requests videos for every row and a carousel for the first carousel row.
     */
    private void handleSubCatResponse(String response, String key) {
        isRowTypeCarousel = false;
        subCategoriesArrayList = (ArrayList<Object_SubCategories>) parser.parseSubCategories(response);
        // An unparsable answer is set on selectScreenSubcategories as null and flags hasObject
        // true, then returns, so nothing is cached for the key.
        if (null == subCategoriesArrayList) {
            getSelectScreenSubcategories().setValue(subCategoriesArrayList);
            if (hasObject != null) {
                hasObject.setValue(true);
                return;
            }
        }
        maprootCatCacheData.put(key, subCategoriesArrayList);
        // This starts the outstanding-response count used by the REQ_LOAD_MOVIE_DATA handler.
        // Every row, the carousel row included, sends exactly one movie request below, so the
        // count matches.
        numberOfRows = subCategoriesArrayList.size();
        List<MutableLiveData<Object_SubCategories>> emptyRows = new ArrayList<>();
        MutableLiveData<List<MutableLiveData<Object_SubCategories>>> emptyList = new MutableLiveData<>();
        emptyList.setValue(emptyRows);
        if (!browseCategoriesHashMap.containsKey(String.valueOf(key))) {
            browseCategoriesHashMap.put(String.valueOf(key), emptyList);
        }
        if (subCategoriesArrayList != null) {
            List<MutableLiveData<Object_SubCategories>> rowLiveDataList = new ArrayList<>();
            for (int i = 0; i < subCategoriesArrayList.size(); i++) {
                MutableLiveData<Object_SubCategories> mutableLiveData = new MutableLiveData<>();
                mutableLiveData.setValue(subCategoriesArrayList.get(i));
                rowLiveDataList.add(mutableLiveData);
            }
            browseCategoriesHashMap.get(key).setValue(rowLiveDataList);
        }
        // only the first carousel row gets a carousel request
        boolean isCarouselRequested = false;
        for (int i = 0; i < subCategoriesArrayList.size(); i++) {
            if (!isCarouselRequested && subCategoriesArrayList.get(i).getRowType() != null && subCategoriesArrayList.get(i).getRowType().equalsIgnoreCase("carousel")) {
                String feedCarousel = subCategoriesArrayList.get(i).getFeed().replace(" ", "%20");
                // The carousel request carries the row index as its position. Its own sender, so a
                // grid's cancelCall does not drop it.
                new APIRequests(mAppContext, this).callServer(feedCarousel, REQ_CAROUSEL_DATA, i, "category", key);
                isCarouselRequested = true;
            }
            String feed = subCategoriesArrayList.get(i).getFeed().replace(" ", "%20");
            // The row index is the position, which the REQ_LOAD_MOVIE_DATA handler uses to find
            // the row again in maprootCatCacheData and browseCategoriesHashMap.
            apiRequests.callServer(feed, REQ_LOAD_MOVIE_DATA, i, "category", key);
        }
    }

    /**
     * Sends showId as the position, so handleShowResponse knows which show id the rows belong to.
     */
    private void fetchShowData(String url, String key) {
        apiRequests.callServer(url, REQ_LOAD_SHOW_DATA, showId, "category", key);
    }

    /**
     * Restores showId from the position, starts the episode countdown at the row count, and saves
     * the rows even when empty. It then requests each row's episodes with the row index as
     * position and the show feed as key.
     */
    private void handleShowResponse(String response, int pos, String feed) {
        this.showId = pos;
        List<Object_SubCategories> showRows = (List<Object_SubCategories>) parser.parseSubCategories(response);
        if (null != showRows) {
            numberOfEpisodeRows = showRows.size();

        }
        if (null != showRows && showRows.size() > 0) {
            List<MutableLiveData<Object_SubCategories>> rowLiveDataList = new ArrayList<>();
            for (int i = 0; i < showRows.size(); i++) {
                MutableLiveData<Object_SubCategories> mutableLiveData = new MutableLiveData<>();
                mutableLiveData.setValue(showRows.get(i));
                rowLiveDataList.add(mutableLiveData);
            }
            // Only a show that getShowLiveSubCategories registered under feed has an entry
            // here; one asked for through getShowData has none.
            if (persistedTvShowHashMap.containsKey(feed)) {
                persistedTvShowHashMap.get(feed).setValue(rowLiveDataList);
            }
        }
        if (null != showRows) {
            // The rows stored here are the objects wrapped for persistedTvShowHashMap, so videos
            // set through either path show up in both.
            savedShowData.put(pos, showRows);

            if (showRows.size() > 0) {
                for (int i = 0; i < showRows.size(); i++) {
                    String url = showRows.get(i).getFeed();
                    apiRequests.callServer(url, REQ_LOAD_EPISODE_DATA, i, "category", feed);
                }
            }
        }
    }

    /**
     * A new LiveData is made on every call and handleRegistrationData writes to the latest one, so
     * this must be called before registeredUser's answer arrives.
     */
    public MutableLiveData<String> getRegistrationResponse() {

        registrationResponseLiveData = new MutableLiveData<>();
        return registrationResponseLiveData;
    }

    public MutableLiveData<String> getUserDetails() {

        return updateUserLD;
    }

    /**
     * The map travels with the request; handleRegistrationData parses the answer.
     */
    public void registeredUser(String url, HashMap<String, String> hashMap) {
        apiRequests.callServer(url, hashMap, REQ_REGISTRATION_DATA);
    }

    public MutableLiveData<Boolean> getRootAPIStatus() {
        return rootAPIStatus;
    }

    public void setRootAPIStatus(boolean b) {
        rootAPIStatus.setValue(b);
    }

    //return the list of menu items
    public LiveData<List<Category>> getRootCategoryList() {
        return rootCategoryList;
    }

    //set category list
    public void setRootCategoryList(ArrayList<Category> list_categories) {
        rootCategoryList.setValue(list_categories);
    }

    public MutableLiveData<ArrayList<ObjectVideo>> getTrendingliveDataobject() {
        return trendingliveDataobject;
    }

    private void handleTrendingResponse(String response) {
        ArrayList<ObjectVideo> list_search_results = parser.parseTrendingList(response);
        if (list_search_results != null && !list_search_results.isEmpty()) {
            trendingCacheData.addAll(list_search_results);
            trendingliveDataobject.setValue(list_search_results);
        }
    }

    public MutableLiveData<List<Object_SubCategories>> getSelectScreenSubcategories() {
        return selectScreenSubcategories;
    }

    /**
     * Only root, row and episode failures change state; every other code just logs or does
     * nothing, so its LiveData keeps its previous value.
     */
    @Override
    public void getNetworkError(VolleyError error, int requestCode, int pos, String key) {
        switch (requestCode) {
            case REQ_LOAD_ROOT_DATA:
                setLiveSplashDataError(3);
                break;
            case REQ_LOAD_CAT_DATA:
                Log.d(TAG, "getNetworkError: ");
                break;
            case REQ_LOAD_MOVIE_DATA:
            case REQ_LOAD_EPISODE_DATA:
                // A failed row or episode request is handled as an answer with no videos, so the
                // count of outstanding responses still reaches zero.
                getNetworkResponse("", requestCode, pos, key);
                break;

            case REQ_REGISTRATION_DATA:
                break;
            case REQ_LOGOUT:
                break;
            case REQ_LOGIN_DATA:
                break;
            case REQ_CAROUSEL_DATA:
                Log.d(TAG, "getNetworkError: carousel");
            case REQ_FETCH_MORE_DATA:
                break;
        }
    }

    /**
     * A status of "ok" resets the session through resetAppConfigValues and yields "ok"; any other
     * status yields the server's msg. Both the message and the raw response are published, but
     * nothing is published when parsing fails.
     */
    private void handleRegistrationData(String response) {
        String message = "";
        Map<String, Object> registrationInfo = parser.parseRegistrationInfo(response);
        if (registrationInfo != null) {
            String status = (String) registrationInfo.get("status");
            if (status.equals("ok")) {
                //status is ok
                message = resetAppConfigValues(registrationInfo);
            } else {
                //get error message
                message = (String) registrationInfo.get("msg");

            }
            registrationResponseLiveData.setValue(message);
            updateUserLD.setValue(response);

        }

    }

    /**
     * The first call for a feed registers an empty LiveData and starts the show request; later
     * calls return that same LiveData without asking the server again.
     */
    public MutableLiveData<List<MutableLiveData<Object_SubCategories>>> getShowLiveSubCategories(String feed) {
        if (!persistedTvShowHashMap.containsKey(feed)) {
            MutableLiveData<List<MutableLiveData<Object_SubCategories>>> emptyList = new MutableLiveData<>();
            persistedTvShowHashMap.put(feed, emptyList);
            // A show asked for here has no key, so it is not cached under a key of getShowData.
            showId = defaultKey;
            fetchShowData(feed, feed);
            return persistedTvShowHashMap.get(feed);
        } else {
            return persistedTvShowHashMap.get(feed);
        }
    }

    /**
     * A null parse or any status other than "true" (case ignored) sets false. Success sets true,
     * clears the cached categories, trending and saved states, publishes "logout" on updateUserLD,
     * and reloads root data and the carousel.
     */
    private void handleLoginData(String response) {
        String status = parser.parseLoginUserResponse(response);
        if (status == null) {
            loginStatusLd.setValue(false);
            return;
        }
        if (status.equalsIgnoreCase("true")) {
            loginStatusLd.setValue(true);
            rootCatCacheData.clear();
            trendingCacheData.clear();
            GlobalObject.savedStateList.clear();
            GlobalObject.savedHomeState = null;
            subCategoriesArrayList.clear();
            updateUserLD.setValue("logout");
            getCategoryData();
            getCarouselList();

        } else {
            loginStatusLd.setValue(false);
        }

    }

    /**
     * uid and session-id are stored before fetchFavouriteList so its URL carries the new session;
     * a uid that is not numeric makes Integer.parseInt throw NumberFormatException before anything
     * is cleared.
     */
    private String resetAppConfigValues(Map<String, Object> registrationInfo) {

        GlobalObject.uid = Integer.parseInt((String) registrationInfo.get("uid"));
        GlobalObject.sessionId = (String) registrationInfo.get("session-id");
        GlobalObject.savedStateList.clear();
        GlobalObject.savedFragmentViews.clear();
        GlobalObject.savedHomeState = null;
        rootCatCacheData.clear();
        trendingCacheData.clear();
        fetchFavouriteList();
        subCategoriesArrayList.clear();
        getCategoryData();
        getCarouselList();
        return "ok";
    }

    /**
     * Logs the time before and after queuing the request; the answer reaches updateUserLD through
     * handleLogoutUser as "true" or "false".
     */
    public void logoutUser() {

        Calendar calendar = Calendar.getInstance();
        Log.d("TAG", "time in more preparing url: " + calendar.getTimeInMillis());
        String feedUrl = GlobalObject.LOGOUT_URL + GlobalObject.deviceId + "&session-id=" + GlobalObject.sessionId + "&uid=" + GlobalObject.uid;
        apiRequests.callServer(feedUrl, REQ_LOGOUT);
        calendar = Calendar.getInstance();
        Log.d("TAG", "time in more hit api: " + calendar.getTimeInMillis());

    }

    /**
     * A null response gives "false" without parsing; otherwise the parser's boolean decides
     * between "true" and "false".
     */
    private String handleLogoutUser(String response) {
        Calendar calendar = Calendar.getInstance();
        Log.d("TAG", "time in more result prepr: " + calendar.getTimeInMillis());

        if (response == "" || response == null) {
            return "false";
        }
        if (parser.parseLogoutInfo(response)) {
            return "true";

        }
        return "false";
    }


    /**
     * Replaces loginStatusLd on each call, so only the LiveData from the latest call receives
     * handleLoginData's result.
     */
    public MutableLiveData<Boolean> getLoginResponse(HashMap<String, String> userAccess) {
        loginStatusLd = new MutableLiveData<>();
        String url = GlobalObject.LOGIN_URL + GlobalObject.deviceId;
        apiRequests.callServer(url, userAccess, REQ_LOGIN_DATA);
        return loginStatusLd;
    }

    /**
     * The answer replaces GlobalObject.favoriteList through REQ_FAVOURITE_DATA.
     */
    public void fetchFavouriteList() {
        String url = GlobalObject.FAVORITE_LIST_URL + GlobalObject.deviceId + "&session-id=" + GlobalObject.sessionId + "&uid=" + GlobalObject.uid;
        apiRequests.callServer(url, REQ_FAVOURITE_DATA);
    }

    /**
     * Returns 0 while no favourites answer has arrived.
     */
    public int getFavSize() {

        if (GlobalObject.favoriteList != null) {
            return GlobalObject.favoriteList.size();
        } else {
            return 0;
        }
    }

    /**
     * Clears the previous result to null, so observers see a reset before the new videos arrive.
     */
    public void fetchMoreVods(String feed) {
        liveDataObjectMoreVideos.setValue(null);
        apiRequests.callServer(feed, REQ_FETCH_MORE_DATA);
    }

    /**
     * Records the position first, so getSubCatLMDList reads the matching category from
     * rootCatCacheData.
     */
    public void fetchSelectedCatData(String feedUrl, int pos) {
        selectedCat = pos;
        fetchSubCatData(feedUrl, feedUrl);


    }

    /**
     * Swaps in a new LiveData, so observers of the old instance stop receiving values; callers
     * must read hasObject again after calling this.
     */
    public void createNewStateObject() {

        hasObject = new MutableLiveData<>();

    }

    public LiveData<List<ObjectVideo>> getSeason(String feed) {
        return null;
    }
}
