/*
 * Holds the app's shared state in public static fields that any class reads and writes directly,
 * with no locking. The URL constants are built once, when the class loads, so app.server must be
 * set before GlobalObject is first used; later changes to the property are not seen. Most session,
 * config and navigation fields start at their Java defaults (0, false or null), and code elsewhere
 * fills them. The maps and queueList are created here, so they are never null unless a caller
 * reassigns them.
 */
package com.jalnevia.filmrise;

import com.dorridex.datamanager.Selectscreen;
import com.facebook.shimmer.Shimmer;
import com.facebook.shimmer.ShimmerDrawable;
import com.lorvinix.model.Layout;
import com.lorvinix.model.ObjectVideo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * App-wide state: the server's URLs, the root config's values and the screens' shared lists.
 * Every URL is built from one setting, the server's address: the system property "app.server"
 * (for instance http://127.0.0.1:8080), which the tests and the start command set.
 */
public class GlobalObject {
    public static final String SERVER = System.getProperty("app.server", "http://127.0.0.1:8080");

    public static final String MAIN_URL = SERVER + "/api/root?app=1";
    public static final String CAROUSEL_URL = SERVER + "/api/carousel?cat=0";
    public static final String GET_QUEUE_LIST = SERVER + "/api/queue/list?user=guest";
    public static final String ADD_TO_QUEUE = SERVER + "/api/queue/add?user=guest";
    public static final String REMOVE_FROM_QUEUE = SERVER + "/api/queue/remove?user=guest";
    /**
     * The URLs that end in "=" expect a value appended after them, such as a video id after
     * MARK_FAV_URL.
     */
    public static final String MARK_FAV_URL = SERVER + "/api/fav/add?videoId=";
    public static final String RMV_FAV_URL = SERVER + "/api/fav/remove?videoId=";
    public static final String LOGOUT_URL = SERVER + "/api/logout?deviceId=";
    public static final String LOGIN_URL = SERVER + "/api/login?deviceId=";
    public static final String FAVORITE_LIST_URL = SERVER + "/api/fav/list?deviceId=";
    public static final String TRENDING_URL = SERVER + "/api/trending?app=1";
    public static final String SEARCH_URL = SERVER + "/api/search?keys=";
    public static final String TRENDING_SEARCH_URL = SERVER + "/api/search?nid=";
    public static final String SOURCE_LOG_URL = SERVER + "/api/log/source?app=1";
    public static final String LOG_URL = SERVER + "/api/log/play?app=1";
    public static final String SEND_FIREBASE_TOKEN_URL = SERVER + "/api/token?deviceId=";
    public static final String DEEP_LINK_MOVIE_URL = SERVER + "/api/deeplink/movie?app=1";
    public static final String DEEP_LINK_SHOW_URL = SERVER + "/api/deeplink/show?app=1";

    public static String appName = "Video app";

    // session and root config
    public static int uid;
    public static String deviceId;
    /**
     * Starts as an empty string rather than null, unlike the other session strings.
     */
    public static String sessionId = "";
    public static String uname;
    public static String loginMsg;
    public static boolean enableLogin;
    public static boolean displaySelectScreen;
    /**
     * Stays "default" until something assigns another strategy.
     */
    public static String playlistSwitchingStrategy = "default";
    public static boolean showVideoInfoScreen;
    public static String searchStr;
    public static long resumeVidMinDuration;
    public static boolean showVideoInfo;
    public static boolean showadvancedsearch;
    public static boolean showAds;
    public static String bannerAdImage;
    public static Layout layout;
    public static Selectscreen selectScreen;

    // shared lists
    public static ArrayList<ObjectVideo> queueList = new ArrayList<>();
    /**
     * Unlike queueList, this list starts null until it is assigned.
     */
    public static List<ObjectVideo> favoriteList;
    /**
     * The values are plain Objects, so readers must cast what they get back to the type that was
     * stored.
     */
    public static HashMap<String, Object> savedStateList = new HashMap<>();
    public static HashMap<String, Object> savedFragmentViews = new HashMap<>();
    public static Object savedHomeState;
    public static Map<String, Boolean> hasMoreDataMap = new HashMap<>();
    public static Map<String, List<ObjectVideo>> appData = new HashMap<>();

    // screen and navigation state
    public static int thumbnailHeight;
    public static int thumbnailWidth;
    public static int screenSize;
    public static boolean isFromWatchList;
    public static boolean isFromFCM;
    public static boolean isFromDashBoard;
    public static boolean isFromCarouselWatchListSearch;
    public static boolean isGooglePlayServiceInstalledandNotTV;
    public static boolean isShow;
    public static String VideoType;
    public static int showIndex;
    public static String tvShowRowDataUrl;
    public static int selectedHomeCat;
    public static int mainCategory;
    public static int mainSubcategory;
    public static int tvShowPosition;

    /** The shimmer that row cells show until their videos arrive. */
    public static ShimmerDrawable getShimmerDrawable() {
        ShimmerDrawable shimmerDrawable = new ShimmerDrawable();
        // Each call builds a new drawable with its own running animation. The shimmer is a
        // one-second alpha sweep from left to right over a 0.7 base alpha, and setAutoStart(true)
        // starts it without a start() call.
        shimmerDrawable.setShimmer(new Shimmer.AlphaHighlightBuilder().setDuration(1000).setBaseAlpha(0.7f)
                .setHighlightAlpha(0.6f).setDirection(Shimmer.Direction.LEFT_TO_RIGHT).setAutoStart(true).build());
        return shimmerDrawable;
    }
}
