/*
 * Routes a deep link to a screen. Callers store the link data with setEventValues on the shared
 * instance, then call navigateControl, which switches on the "type" entry. "movie" fetches a feed
 * by "id" and "show" fetches one by "show_searchKeys"; both answer through the NetworkInterface
 * callbacks on this same object. A movie response starts VideoPlayerActivity at the matching
 * video. Every other outcome opens ExtendedDashBoardActivity after two seconds and drops the
 * shared instance.
 */
package com.jalnevia.filmrise;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.dorridex.Network.APIRequests;
import com.dorridex.Network.NetworkInterface;
import com.lorvinix.model.Category;
import com.lorvinix.Parser;
import com.lorvinix.model.DTM;
import com.lorvinix.model.ObjectVideo;
import com.lorvinix.view.ExtendedDashBoardActivity;
import com.lorvinix.view.SplashActivity;
import com.zenlavex.VideoPlayerActivity;

import java.util.ArrayList;
import java.util.Map;

public class Router implements NetworkInterface {
    /**
     * The one shared instance; setRouterNull clears it so the next getRouterInstance builds a
     * fresh one.
     */
    private static Router router;
    private final int DASHBOARD = 1;
    /**
     * MOVIE and SHOW are passed to callServer and come back as requestCode in getNetworkResponse.
     */
    private final int MOVIE = 2;
    private final int SHOW = 3;
    ArrayList<Category> categories;
    private String id;
    private String nid;
    private boolean isDeeplink;
    private Parser parser;
    private Map<String, String> eventValues;
    private Context mContext;
    private ArrayList<ObjectVideo> videosList;

    private Router() {
        isDeeplink = false;

        parser = new Parser();

    }

    public static Router getRouterInstance() {
        if (router == null) {
            router = new Router();
        }
        return router;
    }


    public boolean isDeeplink() {
        return isDeeplink;
    }

    public void setDeeplink(boolean deeplink) {
        isDeeplink = deeplink;
    }

    public Map<String, String> getEventValues() {
        return eventValues;
    }

    public void setEventValues(Map<String, String> eventValues) {
        this.eventValues = eventValues;
    }

    /**
     * eventValues must be set before this call, because the log line reads it outside the try. The
     * context is kept for the network callbacks and loadMainDashboard.
     */
    public void navigateControl( Context mContext) {
        Log.d("router", "navigateControl: " + eventValues.get("type"));
        this.mContext=mContext;

        try {
            // A missing "type" gives null, and switching on null throws; the catch then opens the
            // dashboard. Any unknown type opens it too.
            switch (eventValues.get("type")) {

                case "movie":

                    getMovieData(mContext);

                    break;
                case "show":

                    getShowData(mContext);

                    break;

                default:
                    loadMainDashboard();
                    break;
            }
        } catch (Exception e) {
            Log.d("router", "navigateControl: " + e.getMessage());
            Log.d("router", "navigateControl: " + e.getMessage());
            loadMainDashboard();
        }

    }

    private void getMovieData(Context mContext) {

        APIRequests apiRequests = new APIRequests(mContext, this);
        // nid is kept so the response handler can find the requested video in the returned list.
        nid = eventValues.get("id");
        String url = GlobalObject.DEEP_LINK_MOVIE_URL + "&nid=" + eventValues.get("id");
        Log.d("router", "getMovieData: " + GlobalObject.DEEP_LINK_MOVIE_URL);
        apiRequests.callServer(url, MOVIE);
    }

    private void getShowData(Context mContext) {

        APIRequests apiRequests = new APIRequests(mContext, this);
        // The search keys are URI-encoded before appending, e.g. "a b" becomes "a%20b".
        String url = GlobalObject.DEEP_LINK_SHOW_URL + "&keys=" + Uri.encode(eventValues.get("show_searchKeys"));
        apiRequests.callServer(url, SHOW);
    }

    @Override
    public void getNetworkResponse(String response, int requestCode) {
        try {
            switch (requestCode) {
                case MOVIE:
                    videosList = parser.parseVods(response);
                    if (videosList != null) {
                        // pos stays 0 when no id matches nid, so the player starts at the first
                        // video. With ids [x, y, z] and nid y, pos is 1.
                        int pos = 0;
                        for (int i = 0; i < videosList.size(); i++) {
                            if (nid.equals(videosList.get(i).getId())) {
                                pos = i;
                                break;
                            }
                        }
                        DTM dtm = new DTM(pos, 0, "", videosList);
                        // The player gets its list and start position through this static setter
                        // before it is started.
                        VideoPlayerActivity.Companion.setDtm(dtm);
                        Intent intent = new Intent(mContext, VideoPlayerActivity.class);
                        // NEW_TASK lets the stored context start an activity even when it is not
                        // an activity; CLEAR_TASK empties that task first. Unlike the dashboard
                        // path, this path keeps the shared instance.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        mContext.startActivity(intent);

                    } else {

                        loadMainDashboard();
                    }
                    break;
                case SHOW:
                    // No screen here takes the parsed show list, so a show opens the dashboard.
                    loadMainDashboard();
                    break;
                default:
                    loadMainDashboard();
                    break;
            }
        } catch (Exception e) {
            // Any parse or lookup failure, for example nid still null, falls back to the
            // dashboard.
            loadMainDashboard();
        }
    }

    @Override
    public void getNetworkError(VolleyError error, int requestCode) {
        loadMainDashboard();
        // The toast appears at once, while the dashboard opens two seconds later.
        Toast.makeText(mContext, "network error", Toast.LENGTH_SHORT).show();
    }

    public void setRouterNull() {
        router = null;
    }

    private void loadMainDashboard() {
        // The Handler uses the calling thread's looper, and the Runnable reads mContext from this
        // instance when it runs 2000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(mContext, ExtendedDashBoardActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra(SplashActivity.HAS_NULL_SELECT_SCREEN, true);
                mContext.startActivity(intent);
            }
        }, 2000);
        // The shared reference is cleared right away, before the delayed start, so a new
        // getRouterInstance call in those two seconds gets a fresh object.
        router.setRouterNull();

    }
}
