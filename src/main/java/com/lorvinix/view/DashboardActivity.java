/*
 * Hosts the main navigation: a bottom navigation bar bound to a NavController, a top toolbar with
 * back arrow and title or logo, and an optional cast button. onCreate resets app-wide saved-state
 * holders, logs the launch source to the server, passes the launching intent's URL and tab
 * position to the nav graph as start arguments, and registers a destination listener. That
 * listener runs on each navigation and decides toolbar, arrow, title and logo visibility, fires
 * landing analytics events and clears global navigation flags. Back on the home destination sends
 * the user to the launcher instead of popping; search intents are forwarded to SearchFragment.
 */
package com.lorvinix.view;

import android.app.SearchManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.android.volley.VolleyError;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorvinix.utility.Utilities;
import com.lorvinix.utility.Utils;
import com.lorvinix.volley.Network.APIRequests;
import com.lorvinix.volley.Network.NetworkInterface;
import com.jalnevia.filmrise.EventTrackingManager;
import com.jalnevia.filmrise.GlobalObject;
import com.jalnevia.filmrise.R;
import com.jalnevia.filmrise.SharedPrefMemory;

import java.util.HashMap;

public class DashboardActivity extends AppCompatActivity implements NetworkInterface {

    private BottomNavigationView bottomNavigationView;
    private ConstraintLayout parentLayout;
    private ImageView filmriseLogo, arrowImage;
    private TextView categoryTv;
    private View fragment;
    private int previousId = 0;
    private boolean isFirstRun = false;
    private MediaRouteButton mediaRouteButton;
    private SharedPrefMemory sharedPrefMemory;
    private APIRequests apiRequests;
    /**
     * Request codes that tell the two launch-source log calls apart; the network callbacks below
     * ignore them.
     */
    private static final int LOG_SOURCE_FIRST_TIME_CODE = 99;
    private static final int LOG_SOURCE_HOME_CODE = 98;
    CastContext castContext = null;
    /** Added to the app-wide cast context in onCreate and removed from it in onDestroy. */
    private CastStateListener castStateListener;
    /**
     * Both come from the launching intent; selectedTabPosition stays -1 when the intent carries no
     * position, and selectedUrl becomes null when the extra is missing.
     */
    String selectedUrl = "";
    int selectedTabPosition = -1;
    private NavController navController;
    private Toolbar mTopToolbar;
    /**
     * Written by the destination listener on each navigation and read by onBackPressed to detect
     * the home destination.
     */
    private int selectFragmentId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        selectedUrl = getIntent().getStringExtra("selectedUrl");
        selectedTabPosition = getIntent().getIntExtra("selectedTabPosition", -1);
        MediaRouteButton button = findViewById(R.id.media_route_button);

        // Cast is set up only when the global flag is true; if getSharedInstance throws,
        // castContext stays null, which the listener registration and onDestroy both check.
        if (GlobalObject.isGooglePlayServiceInstalledandNotTV) {
            CastButtonFactory.setUpMediaRouteButton(getApplicationContext(),button);
            try {
                castContext = CastContext.getSharedInstance(DashboardActivity.this);
            } catch (Exception e) {

            }
        }
        // The theme is applied before setContentView so the inflated layout uses it.
        setTheme(R.style.LightTheme);
        // These app-wide holders are cleared or replaced each time the dashboard is created, so
        // state saved by an earlier instance is not reused.
        GlobalObject.savedHomeState = null;


        GlobalObject.savedStateList = new HashMap<>();
        GlobalObject.savedFragmentViews = new HashMap<>();


        apiRequests = new APIRequests(this, this);


        // Phones are locked to portrait; tablets keep free rotation.
        if (!Utils.isTablet(getApplicationContext())) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(R.layout.v2_activity_dashboard);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        sharedPrefMemory = new SharedPrefMemory(DashboardActivity.this);
        // On first run the launch is logged with source=playstore and setFirstRun is called; on
        // later runs source=homescreen is logged, unless the FCM flag is set, in which case the
        // flag is cleared and nothing is logged.
        isFirstRun = sharedPrefMemory.getIsFirstRun();
        if (isFirstRun) {
            String url = GlobalObject.SOURCE_LOG_URL + "&actiontype=appLaunched;source=playstore;lastExitReason=EXIT_UNKNOWN&actionkey=source";
            Log.d("sourceurlis", url + "");
            apiRequests.callServer(url, LOG_SOURCE_FIRST_TIME_CODE);
            sharedPrefMemory.setFirstRun();
        } else {
            if (GlobalObject.isFromFCM) {
                GlobalObject.isFromFCM = false;
            } else {
                String url = GlobalObject.SOURCE_LOG_URL + "&actiontype=appLaunched;source=homescreen;lastExitReason=EXIT_UNKNOWN&actionkey=source";
                Log.d("sourceurlis", url + "");
                apiRequests.callServer(url, LOG_SOURCE_HOME_CODE);
            }
        }
         mTopToolbar = findViewById(R.id.toolbar_dash);
         setSupportActionBar(mTopToolbar);

        if (GlobalObject.isGooglePlayServiceInstalledandNotTV && castContext != null) {
            // The listener is kept in a field so onDestroy can remove the same instance.
            castContext.addCastStateListener(castStateListener = new CastStateListener() {
                @Override
                public void onCastStateChanged(int state) {
                    // hide the cast button while no cast device is around
                    if (state == CastState.NO_DEVICES_AVAILABLE)
                        mediaRouteButton.setVisibility(View.GONE);
                    else
                        mediaRouteButton.setVisibility(View.VISIBLE);
                    // Besides toggling the button, a connected state also sends a tracking event.
                    if (state == CastState.CONNECTED) {
                        EventTrackingManager.getEventTrackingManager(getApplicationContext()).trackClickedItem("chromecastconnected", null, false, "");
                    }
                }
            });
        }

        parentLayout = findViewById(R.id.container);
        arrowImage = findViewById(R.id.arrow_img);
        categoryTv = findViewById(R.id.category_tv);
        filmriseLogo = findViewById(R.id.filmrise_logo);

        bottomNavigationView = findViewById(R.id.nav_view);
        mediaRouteButton = findViewById(R.id.media_route_button);
        // Icon and text colors share one selector, and the bar and container backgrounds come from
        // the global layout colors.
        bottomNavigationView.setItemIconTintList(Utils.getSelector());
        bottomNavigationView.setItemTextColor(Utils.getSelector());
        bottomNavigationView.setBackgroundColor(Utils.getParseColor(GlobalObject.layout.colorPrimary()));
        findViewById(R.id.nav_container).setBackgroundColor(Utils.getParseColor(GlobalObject.layout.windowBackground()));

         navController = Navigation.findNavController(findViewById(R.id.nav_container));

        // Binding the bottom bar to the controller makes item selection navigate and keeps the
        // selected item in step with the current destination.
        NavigationUI.setupWithNavController(bottomNavigationView,navController);
        if (GlobalObject.isGooglePlayServiceInstalledandNotTV)
            CastButtonFactory.setUpMediaRouteButton(this, mediaRouteButton);

        // Both keys carry the same URL, so destinations reading either name get it.
        Bundle  bundle =new Bundle();

        bundle.putString("selectedUrl",selectedUrl);
        bundle.putString("url",selectedUrl);
        bundle.putInt("selectedTabPosition",selectedTabPosition);

        // Re-setting the same graph with this bundle makes these values the start destination's
        // arguments.
        navController.setGraph(navController.getGraph(),bundle);

        navController.addOnDestinationChangedListener((controller, destination, arguments) -> {

            selectFragmentId = destination.getId();
            // The view of the currently selected bottom item is disabled, so it ignores taps; the
            // browseDetails and tvshow branches below enable it again.
            findViewById(bottomNavigationView.getSelectedItemId()).setEnabled(false);

            if (destination.getId() == R.id.homeFragment || destination.getId() == R.id.browseDetails)
                mTopToolbar.setVisibility(View.GONE);
            else
            {
                // Destinations other than home and browseDetails show the toolbar in the
                // navigation bar color and pin the top of nav_container to the toolbar's bottom
                // edge.
                mTopToolbar.setVisibility(View.VISIBLE);
                findViewById(R.id.toolbar_dash).setBackgroundColor(Utils.getParseColor(GlobalObject.layout.navigationBarColor()));
                ConstraintSet constraintSet = new  ConstraintSet();
                constraintSet.clone(parentLayout);
                constraintSet.connect(R.id.nav_container,ConstraintSet.TOP,R.id.toolbar,ConstraintSet.BOTTOM,0);
                constraintSet.applyTo(parentLayout);
            }

            if (destination.getId() == R.id.browseDetails)
                findViewById(bottomNavigationView.getSelectedItemId()).setEnabled(true);

            // The watchlist flag survives only while on the tvshow destination; any other
            // destination clears it.
            if (destination.getId() != R.id.tvshow) {
                GlobalObject.isFromWatchList = false;
            }
            // Each case sends its landing event; several also clear the carousel/watchlist/search
            // flag, and search and watchlist force the bottom bar visible.
            switch (destination.getId()) {
                case R.id.playListFragment:
                    EventTrackingManager.getEventTrackingManager(getApplicationContext()).trackClickedItem("playlistlanded", null, false, "");
                    break;
                case R.id.browseDetails:
                    EventTrackingManager.getEventTrackingManager(getApplicationContext()).trackClickedItem("browseDetailsLanded", null, false, "");
                    break;
                case R.id.homeFragment:
                    GlobalObject.isFromCarouselWatchListSearch = false;
                    EventTrackingManager.getEventTrackingManager(getApplicationContext()).trackClickedItem("landedOnDashboard", null, false, "");
                    break;
                case R.id.BrowseFragment:
                    GlobalObject.isFromCarouselWatchListSearch = false;
                    EventTrackingManager.getEventTrackingManager(getApplicationContext()).trackClickedItem("browseLanded", null, false, "");
                    break;
                case R.id.searchFragment:
                    EventTrackingManager.getEventTrackingManager(getApplicationContext()).trackClickedItem("searchIconClicked", null, false, "");
                    GlobalObject.isFromCarouselWatchListSearch = false;
                    bottomNavigationView.setVisibility(View.VISIBLE);
                    break;
                case R.id.watchListFragment:
                    bottomNavigationView.setVisibility(View.VISIBLE);
                    EventTrackingManager.getEventTrackingManager(getApplicationContext()).trackClickedItem("watchlistlanded", null, false, "");
                    GlobalObject.isFromCarouselWatchListSearch = false;
                    break;
                case R.id.tvshow:
                    findViewById(bottomNavigationView.getSelectedItemId()).setEnabled(true);
                    break;
                case R.id.moreFragment:
                    EventTrackingManager.getEventTrackingManager(getApplicationContext()).trackClickedItem("moreLanded", null, false, "");
                    break;
            }
            if(destination.getId() == R.id.browseDetails || destination.getId() == R.id.tvshow)
                destination.setLabel(arguments.getString(getResources().getString(R.string.tabTitle)));
            else if(destination.getId() == R.id.playListFragment)
                destination.setLabel("Playlist");

        //set arrow visibility
            if (destination.getId() == R.id.browseDetails  || destination.getId() == R.id.tvshow
                    || destination.getId() == R.id.movieInfoFragment || destination.getId() == R.id.showInfoFragment
                    || destination.getId() == R.id.playListFragment)
                arrowImage.setVisibility(View.VISIBLE);
            else
                arrowImage.setVisibility(View.GONE);

            //set title on app toolbar

            if(destination.getId() == R.id.homeFragment || destination.getId() == R.id.movieInfoFragment) {
                // Home and movie info show the logo; every other destination shows its label as
                // text, so browseDetails opened with tabTitle "Drama" shows "Drama" and the
                // playlist shows "Playlist".
                categoryTv.setVisibility(View.GONE);
                filmriseLogo.setVisibility(View.VISIBLE);
            }
            else
            {
                categoryTv.setVisibility(View.VISIBLE);
                categoryTv.setText(destination.getLabel());
                filmriseLogo.setVisibility(View.GONE);
            }
        });

        // The toolbar arrow clears the watchlist flag before moving up one level in the nav graph.
        arrowImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (GlobalObject.isFromWatchList) {
                    GlobalObject.isFromWatchList = false;
                }
                navController.navigateUp();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is removed only when a cast context was obtained in onCreate.
        if (castContext != null)
            castContext.removeCastStateListener(castStateListener);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only ACTION_SEARCH intents are handled; the query goes to SearchFragment's static
        // onNewIntent, and other intents are ignored.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            Log.d("searchUrlinSearchlog", "onsearch");
            SearchFragment.onNewIntent(query);
        }
    }

    /**
     * Launch-source logging is fire-and-forget: responses and errors are not handled.
     */
    @Override
    public void getNetworkResponse(String result, int requestCode, int pos, String key) {
    }

    @Override
    public void getNetworkError(VolleyError err, int requestCode, int pos, String key) {
    }

    @Override
    public void onBackPressed() {
        // Utilities.addQueueList runs on every back press, before either branch.
        Utilities.addQueueList(this);
        // On the home destination a launcher intent is started instead of calling super, so this
        // activity is not finished or popped by this path.
        if (selectFragmentId == R.id.homeFragment)
        {
            // To go outside the app
            Intent homeIntent = new Intent(Intent.ACTION_MAIN);
            homeIntent.addCategory(Intent.CATEGORY_HOME);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(homeIntent);
        } else {
            // On any other destination the watchlist flag is cleared and default back handling
            // pops the navigation stack.
            if (GlobalObject.isFromWatchList) {
                GlobalObject.isFromWatchList = false;
            }
            super.onBackPressed();
        }

    }



}
