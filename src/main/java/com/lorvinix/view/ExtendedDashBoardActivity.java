/*
 * Runs the app's main screen: a bottom navigation bar switches among tab fragments that are all
 * added once into one container and then shown or hidden, never replaced. Detail, TV-show and
 * playlist fragments are opened from inside the tabs into the same container. `active` holds the
 * visible fragment, and `selectFragmentId` holds the logical destination id that decides the
 * toolbar, back arrow, title and back-press branch. `previousFragment` and `previousSelectedId`
 * remember where the TV-show or playlist view was opened from. onCreate logs the launch source to
 * a server unless `GlobalObject.isFromFCM` is set, wires Cast state listeners, finds the views and
 * only then adds the fragments and click listeners that depend on those views.
 */
package com.lorvinix.view;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.android.volley.VolleyError;
import com.dorridex.datamanager.Option;
import com.dorridex.datamanager.Selectscreen;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorvinix.interfaces.BottomSheetDialogInterface;
import com.lorvinix.interfaces.CommonFragmentImp;
import com.lorvinix.model.Category;
import com.lorvinix.utility.Utilities;
import com.lorvinix.utility.Utils;
import com.lorvinix.viewmodel.BrowseDetailsViewModel;
import com.lorvinix.volley.Network.APIRequests;
import com.lorvinix.volley.Network.NetworkInterface;
import com.jalnevia.filmrise.EventTrackingManager;
import com.jalnevia.filmrise.GlobalObject;
import com.jalnevia.filmrise.GlobalParams;
import com.jalnevia.filmrise.R;
import com.jalnevia.filmrise.SharedPrefMemory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Implements NetworkInterface so the launch-logging calls made through APIRequests report back
 * here, and BottomSheetDialogInterface so the home fragment can ask this activity to open a bottom
 * sheet.
 */
public class ExtendedDashBoardActivity extends AppCompatActivity implements NetworkInterface, BottomSheetDialogInterface {


    /**
     * The same text is used literally as the arguments key under which setFragments hands the home
     * fragment its chosen Option.
     */
    public static final String OPTION = "Option";
    /**
     * Request codes passed to callServer with the launch-logging URL: one for an ordinary launch,
     * the other for the first run.
     */
    private static final int LOG_SOURCE_HOME_CODE = 98;
    private static final int LOG_SOURCE_FIRST_TIME_CODE = 99;
    private BottomNavigationView bottomNavigationView;
    /**
     * Every show, hide and add transaction in this class goes through this one support fragment
     * manager.
     */
    final FragmentManager fm = getSupportFragmentManager();
    private Toolbar mTopToolbar;
    /**
     * Copied from GlobalParams in onCreate and passed to the home fragment under the tab_position
     * string-resource key.
     */
    public int selectCategoryPosition = 0;
    /**
     * Each tab fragment instance lives as long as the activity; setFragments adds each to the
     * container once.
     */
    HomeFragment homeFragment = new HomeFragment();
    BrowseFragment browseFragment = new BrowseFragment();
    /**
     * Reassigned by addNewBrowseDetailFragment, so it always points at the detail fragment opened
     * most recently; onBackPressed and showMovieInfoFragment rely on that.
     */
    BrowseDetails browseDetailsFragment = new BrowseDetails();
    SearchFragment searchFragment = new SearchFragment();
    WatchListFragment watchListFragment = new WatchListFragment();
    PlayListFragment playListFragment = new PlayListFragment();
    TVShowFragment tvShowFragment = new TVShowFragment();
    /**
     * Both start at homeFragment. Every transition hides `active` and then shows the target, so
     * `active` must be updated after each one. `previousFragment` is set only by showTvFragment
     * and showPlayListFragment.
     */
    CommonFragmentImp active, previousFragment = active = homeFragment; // this lint warning is okay - active is just a reference to some instance
    private APIRequests apiRequests;
    private ImageView arrowImage, filmriseLogo;
    private TextView categoryTv;
    private int previousId = 0;
    private View fragment;
    private boolean isFirstRun = false;
    private NavController navController;
    /**
     * Can hold ids that are not bottom-bar items (browseDetails, tvshow, playListFragment);
     * onBackPressed branches on it.
     */
    private int selectFragmentId = R.id.homeFragment;
    private ConstraintLayout parentLayout;
    /**
     * The bottom bar's selected id, captured when a TV-show or playlist view opens; restored into
     * selectFragmentId on the way back and used to re-check that menu item.
     */
    private int previousSelectedId;

    /**
     * Gates both the Cast context lookup and the cast button setup.
     */
    boolean isGooglePlayServicesAvailable;
    /**
     * Stays null when Play services are unavailable or the lookup threw; every Cast call in this
     * class checks it first.
     */
    CastContext castContext;
    /** Added to the app-wide cast context in onCreate and removed from it in onDestroy. */
    private CastStateListener castStateListener, connectedListener;
    private MediaRouteButton mediaRouteButton;
    private SharedPrefMemory sharedPrefMemory;
    String selectCategoryUrl;
    /**
     * Holds savedInstanceState so setFragments can tell a recreation from a fresh start.
     */
    Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before anything else because setFragments, run at the end of this method, reads
        // it.
        this.bundle = savedInstanceState;

        // Both extras are forwarded to the home fragment; -1 is the position used when the
        // launching intent carries none.
        hasNullSelectScreen = getIntent().getBooleanExtra("hasNullSelectScreen", false);
        selectedTabPosition = this.getIntent().getIntExtra("selectedTabPosition", -1);
        isGooglePlayServicesAvailable = Utilities.isGooglePlayServicesAvailable(this);
        // Local broadcasts with this action make the visible fragment refresh; the receiver is
        // unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("custom-event-name"));
        selectCategoryPosition = GlobalParams.getInstance().getSelectCategoryPosition();
        selectCategoryUrl = GlobalParams.getInstance().getSelectCategoryUrl();
        // Must come after the Play-services check above, since initCastObject reads that flag.
        initCastObject();
        this.setTheme(R.style.LightTheme);
        // Clears the global saved home state and list states on every creation, so state left from
        // an earlier dashboard is dropped.
        GlobalObject.savedHomeState = null;
        GlobalObject.savedStateList = new HashMap<>();
        // This activity is both the context and the callback that receives the responses.
        apiRequests = new APIRequests(this, this);
        // Called before setContentView; only phones are locked to portrait.
        initOrientation();
        setContentView(R.layout.v3_activity_dashboard);
        setSupportActionBar(mTopToolbar);
        mTopToolbar = findViewById(R.id.toolbar_dash);

        setWindowFlags();
        sharedPrefMemory = new SharedPrefMemory(this);
        // The flag is read before setFirstRun marks it, so only the very first launch sends the
        // first-time source.
        isFirstRun = sharedPrefMemory.getIsFirstRun();

        // Three cases: on the first run the playstore source is sent with the first-time code;
        // when opened from a notification the flag is cleared and nothing is sent; otherwise the
        // homescreen source is sent with the home code.
        if (isFirstRun) {
            String recommenderResponseUrl = GlobalObject.SOURCE_LOG_URL + "&actiontype=appLaunched;source=playstore;lastExitReason=EXIT_UNKNOWN&actionkey=source";
            Log.d("sourceurlis", "" + recommenderResponseUrl);
            apiRequests.callServer(recommenderResponseUrl, LOG_SOURCE_FIRST_TIME_CODE);
            sharedPrefMemory.setFirstRun();
        } else if (GlobalObject.isFromFCM) {
            GlobalObject.isFromFCM = false;
        } else {
            String recommenderResponseUrl = GlobalObject.SOURCE_LOG_URL + "&actiontype=appLaunched;source=homescreen;lastExitReason=EXIT_UNKNOWN&actionkey=source";
            Log.d("sourceurlis", "" + recommenderResponseUrl);
            apiRequests.callServer(recommenderResponseUrl, LOG_SOURCE_HOME_CODE);
        }
        // Registers the button-toggling listener. The one added below only logs connection, with a
        // null source, so a connection produces two tracking calls. Both are removed in onDestroy.
        initCastListener();
        if (castContext != null) {
            castContext.addCastStateListener(connectedListener = new CastStateListener() {
                @Override
                public void onCastStateChanged(int newState) {

                    if (CastState.CONNECTED == newState) {

                        EventTrackingManager.getEventTrackingManager(getApplicationContext()).trackClickedItem("chromecastconnected", null, false, null);

                    }

                }
            });
        }
        // Must run before the cast button setup, setFragments and the two click-listener methods,
        // which all use the fields it fills.
        initViews();
        if (isGooglePlayServicesAvailable) {
            // A failure here is printed and swallowed, leaving the cast button unset while the
            // rest of the screen still works.
            try {
                CastButtonFactory.setUpMediaRouteButton(ExtendedDashBoardActivity.this,
                        mediaRouteButton);
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
        setFragments();
        bottomNavigationSelectionListener();
        backArrowClickListener();
    }

    /**
     * set window flags
     */
    private void setWindowFlags() {
        // Full screen and keep-screen-on apply to this activity's window only.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * init orientation
     */
    private void initOrientation() {
        // Tablets keep any orientation; onConfigurationChanged then reloads carousels.
        if (!Utils.isTablet(getApplicationContext()))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * init cast object
     */
    private void initCastObject() {
        // Any exception leaves castContext null, which disables all Cast handling in this
        // activity.
        if (isGooglePlayServicesAvailable)
            try {
                castContext = CastContext.getSharedInstance(this);
            } catch (Exception e) {
            }
    }

    /**
     * click of back arrow
     */
    @SuppressLint("ClickableViewAccessibility")
    private void backArrowClickListener() {
        arrowImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cleared on every click; it is set again only when the arrow returns to the watch
                // list.
                if (GlobalObject.isFromWatchList) {
                    GlobalObject.isFromWatchList = false;
                }
                // The arrow acts only from the TV-show or playlist views, the only ones that
                // record previousFragment; from anywhere else a click just clears the watch-list
                // flag.
                if (selectFragmentId == R.id.tvshow || selectFragmentId == R.id.playListFragment) {

                    fm.beginTransaction().hide((Fragment) active).show((Fragment) previousFragment).commit();
                    active = previousFragment;
                    selectFragmentId = previousSelectedId;


                    // The bottom item is re-checked only when returning to the playlist, i.e. when
                    // the TV show was opened from it.
                    if (previousFragment == playListFragment)
                        bottomNavigationView.getMenu().findItem(selectFragmentId).setChecked(true);


                    // Toolbar state is restored by hand, not through the toggle methods; title
                    // text visibility is left as it was. Returning to home or browse details hides
                    // the toolbar.
                    if (previousFragment == watchListFragment) {
                        mTopToolbar.setVisibility(View.VISIBLE);
                        GlobalObject.isFromWatchList = true;
                        categoryTv.setText(getString(R.string.watchlist));
                        arrowImage.setVisibility(View.GONE);
                    } else if (previousFragment == searchFragment) {
                        mTopToolbar.setVisibility(View.VISIBLE);
                        categoryTv.setText(getString(R.string.title_Search));
                        arrowImage.setVisibility(View.GONE);
                    } else if (previousFragment == browseFragment) {
                        mTopToolbar.setVisibility(View.VISIBLE);
                        categoryTv.setText(getString(R.string.browsecat));
                        arrowImage.setVisibility(View.GONE);
                    } else if (previousFragment == homeFragment || previousFragment == browseDetailsFragment) {
                        mTopToolbar.setVisibility(View.GONE);
                        arrowImage.setVisibility(View.GONE);
                    }

                }


            }
        });

    }

    /**
     * bottom navigatoin item click listener
     */

    private void bottomNavigationSelectionListener() {
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // The explicit setChecked marks the item; returning false keeps the view from
                // applying its own selection on top.
                item.setChecked(true);
                selectFragment(item.getItemId());
                return false;
            }
        });
    }

    /**
     * init views
     */
    private void initViews() {
        parentLayout = findViewById(R.id.container);
        arrowImage = findViewById(R.id.arrow_img);
        categoryTv = findViewById(R.id.category_tv);
        filmriseLogo = findViewById(R.id.filmrise_logo);
        bottomNavigationView = findViewById(R.id.nav_view);

        mediaRouteButton = findViewById(R.id.media_route_button);

        // The icon and text selectors and both background colors come from the theme colors held
        // in GlobalObject.layout.
        bottomNavigationView.setItemIconTintList(Utils.getSelector());
        bottomNavigationView.setItemTextColor(Utils.getSelector());
        bottomNavigationView.setBackgroundColor(Utils.getParseColor(GlobalObject.layout.colorPrimary()));
        findViewById(R.id.nav_container).setBackgroundColor(Utils.getParseColor(GlobalObject.layout.windowBackground()));
    }

    /**
     * init cast listener
     */
    private void initCastListener() {
        if (castContext != null)
            castContext.addCastStateListener(castStateListener = new CastStateListener() {
                @Override
                public void onCastStateChanged(int newState) {
                    // The button is hidden only when no devices are found; any other state,
                    // including connecting and connected, shows it.
                    if (newState == CastState.NO_DEVICES_AVAILABLE)
                        mediaRouteButton.setVisibility(View.GONE);
                    else {
                        mediaRouteButton.setVisibility(View.VISIBLE);
                    }

                    if (CastState.CONNECTED == newState) {

                        EventTrackingManager.getEventTrackingManager(getApplicationContext()).trackClickedItem("chromecastconnected", null, false, "DashBoard");

                    }

                }
            });
    }


    private void setFragments() {


        // Arguments for the home fragment; the tab position key is read from a string resource,
        // the others are literal.
        Bundle homeArgs = new Bundle();
        homeArgs.putInt(getString(R.string.tab_position), selectCategoryPosition);
        homeArgs.putString("url", selectCategoryUrl);
        homeArgs.putBoolean("hasNullSelectScreen", hasNullSelectScreen);
        homeArgs.putInt("selectedTabPosition", selectedTabPosition);

        // When no select screen exists, every category in the view model becomes an Option built
        // from its title, feed and HD image, in the map's iteration order. The one at
        // GlobalObject.selectedHomeCat goes to home. For example, with three categories and
        // selectedHomeCat 1, the second Option iterated is passed; an index of three or more makes
        // get throw.
        if (hasNullSelectScreen) {


            // Scoped to this activity, so it returns the instance kept for this activity rather
            // than a new one per call.
            BrowseDetailsViewModel browseDetailsViewModel = ViewModelProviders.of(ExtendedDashBoardActivity.this).get(BrowseDetailsViewModel.class);

            if (browseDetailsViewModel.getCategories() != null && browseDetailsViewModel.getCategories().size() > 0) {
                List<Option> options = new ArrayList<>();
                Selectscreen selectscreen = new Selectscreen();
                MutableLiveData<Category> categoryLiveData;
                for (Map.Entry<String, MutableLiveData<Category>> entry : browseDetailsViewModel.getCategories().entrySet()) {

                    Option option = new Option();
                    categoryLiveData = browseDetailsViewModel.getCategories().get(entry.getKey());

                    option.setTitle(categoryLiveData.getValue().title);
                    option.setSubCategoryFeed(browseDetailsViewModel.getCategories().get(entry.getKey()).getValue().feed);
                    option.setImg(browseDetailsViewModel.getCategories().get(entry.getKey()).getValue().getHd_image());

                    options.add(option);


                }


                selectscreen.setOptions(options);
                homeArgs.putParcelable("Option", options.get(GlobalObject.selectedHomeCat));

            }

        }
        homeFragment.setArguments(homeArgs);
        // Lets the home fragment call showBottomSheet on this activity.
        homeFragment.setBottomSheetListener(this);
        // Each tab fragment is added once with a fixed tag, and all but home start hidden. Browse
        // detail fragments are added later, under tags made from their url. Those restored from
        // saved state go first, as they would lie under the new ones.
        if (bundle != null)
            for (Fragment restored : fm.getFragments())
                if (restored.getId() == R.id.nav_container) fm.beginTransaction().remove(restored).commitNow();
        // commit only queues each transaction; they run in this order, leaving home as the sole
        // visible fragment.
        fm.beginTransaction().add(R.id.nav_container, homeFragment, "1").commit();
        fm.beginTransaction().add(R.id.nav_container, browseFragment, "2").hide(browseFragment).commit();
        fm.beginTransaction().add(R.id.nav_container, searchFragment, "3").hide(searchFragment).commit();
        fm.beginTransaction().add(R.id.nav_container, watchListFragment, "4").hide(watchListFragment).commit();
        fm.beginTransaction().add(R.id.nav_container, playListFragment, "6").hide(playListFragment).commit();
        fm.beginTransaction().add(R.id.nav_container, tvShowFragment, "7").hide(tvShowFragment).commit();


    }

    // navigation fragment
    protected void selectFragment(int itemId) {
        // Stored before the switch, because the toggles at the end read it. An id matching no case
        // still updates it and the toggles, but runs no transaction.
        this.selectFragmentId = itemId;
        if (GlobalObject.isFromWatchList) {
            GlobalObject.isFromWatchList = false;
        }
        switch (itemId) {
            case R.id.homeFragment:

                // Hiding the old active fragment and showing the target in one transaction avoids
                // a frame with both or neither visible.
                fm.beginTransaction().hide((Fragment) active).show(homeFragment).commit();
                GlobalObject.isFromCarouselWatchListSearch = false;
                EventTrackingManager.getEventTrackingManager(getApplicationContext()).trackClickedItem("landedOnDashboard", null, false, "DashBoard");
                active = homeFragment;
                // Home is told to refresh each time its tab is chosen, even when it is already
                // shown.
                homeFragment.notifiedChanged();
                break;
            case R.id.BrowseFragment:

                fm.beginTransaction().hide((Fragment) active).show(browseFragment).commit();
                GlobalObject.isFromCarouselWatchListSearch = false;

                EventTrackingManager.getEventTrackingManager(getApplicationContext()).trackClickedItem("browseLanded", null, false, "DashBoard");
                categoryTv.setText(getString(R.string.browsecat));
                active = browseFragment;
                break;

            case R.id.searchFragment:
                EventTrackingManager.getEventTrackingManager(getApplicationContext()).trackClickedItem("searchIconClicked", null, false, "DashBoard");
                GlobalObject.isFromCarouselWatchListSearch = false;

                fm.beginTransaction().hide((Fragment) active).show(searchFragment).commit();

                searchFragment.refresh();

                searchFragment.closeSearch();
                searchFragment.resetSearchText();
                active = searchFragment;
                categoryTv.setText(getString(R.string.title_Search));

                break;

            case R.id.watchListFragment:
                EventTrackingManager.getEventTrackingManager(getApplicationContext()).trackClickedItem("watchlistlanded", null, false, "DashBoard");
                GlobalObject.isFromCarouselWatchListSearch = false;
                fm.beginTransaction().hide((Fragment) active).show(watchListFragment).commit();
                active = watchListFragment;
                // Choosing the watch list from the bar always leaves the flag false; only the back
                // arrow sets it true.
                GlobalObject.isFromWatchList = false;
                watchListFragment.reload();
                categoryTv.setText(getString(R.string.watchlist));

                break;
        }
        // Runs after every selection, so the header always matches the id just stored.
        toggleToolbarVisibility(selectFragmentId);
        toggleArrowVisibility(selectFragmentId);
    }

    private void toggleToolbarVisibility(int itemId) {
        // Only home and browse details hide the toolbar. Every other id shows it, recolors it, and
        // reattaches the container's top to the toolbar's bottom so content starts below it.
        if (itemId == R.id.homeFragment || itemId == R.id.browseDetails) {
            mTopToolbar.setVisibility(View.GONE);
        } else {
            mTopToolbar.setVisibility(View.VISIBLE);
            findViewById(R.id.toolbar_dash).setBackgroundColor(Utils.getParseColor(GlobalObject.layout.navigationBarColor()));
            // The current constraints are cloned first, so only this one connection changes.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(parentLayout);
            constraintSet.connect(R.id.nav_container,
                    ConstraintSet.TOP,
                    R.id.toolbar,
                    ConstraintSet.BOTTOM, 0);
            constraintSet.applyTo(parentLayout);
        }
    }

    public void navigateBrowseDetailFragment(Bundle args) {

        // The "URL" argument picks or creates the detail fragment; the same Bundle becomes its
        // arguments when a new one is made.
        addNewBrowseDetailFragment(args.getString("URL"), args);
    }

    public void addNewBrowseDetailFragment(String url, Bundle args) {

        // The tag is deterministic, so the same url always finds the fragment it added earlier.
        String tag = getTagFromUrl(url);

        BrowseDetails fragment = (BrowseDetails) fm.findFragmentByTag(getTagFromUrl(url));

        // On reuse, the existing fragment keeps its first arguments and is asked to reload its
        // carousel and refresh; the new args are not applied.
        if (fragment != null) {
            browseDetailsFragment = fragment;
            fm.beginTransaction().hide((Fragment) active).show(browseDetailsFragment).commit();
            selectFragmentId = R.id.browseDetails;
            toggleToolbarVisibility(R.id.browseDetails);
            toggleArrowVisibility(selectFragmentId);
            active = browseDetailsFragment;
            browseDetailsFragment.loadCarousel();
            browseDetailsFragment.refresh();

        } else {
            browseDetailsFragment = new BrowseDetails();
            // Marks arguments of a newly created detail fragment with tagNew.
            args.putBoolean("tagNew", true);
            browseDetailsFragment.setArguments(args);
            selectFragmentId = R.id.browseDetails;
            toggleToolbarVisibility(R.id.browseDetails);
            toggleArrowVisibility(selectFragmentId);
            // Add, hide and show in one transaction. Each distinct url adds one more fragment that
            // stays in the container, hidden, after the user leaves it.
            fm.beginTransaction().add(R.id.nav_container, browseDetailsFragment, tag).hide((Fragment) active).show(browseDetailsFragment).commit();
            active = browseDetailsFragment;
        }

    }

    public String getTagFromUrl(String url) {
        // nameUUIDFromBytes gives a name-based (MD5) UUID, so a given url always yields the same
        // 36-character tag. A null url throws here.
        return UUID.nameUUIDFromBytes(url.getBytes()).toString();
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the default saving happens; on recreation setFragments removes the fragments it
        // restores before adding fresh ones.
        super.onSaveInstanceState(outState);
    }
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only home and browse details reload their carousel on a configuration change; other
        // fragments get no call.
        if (active instanceof HomeFragment) {
            active.loadCarousel();
        } else if (active instanceof BrowseDetails) {
            active.loadCarousel();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    public void showTvFragment(Bundle bundle) {
        // Must be captured before active is replaced. previousSelectedId is the bar's selection,
        // not selectFragmentId: opened from the watch list, it stores watchListFragment and
        // R.id.watchListFragment.
        previousFragment = active;
        previousSelectedId = bottomNavigationView.getSelectedItemId();
        fm.beginTransaction().hide((Fragment) active).show(tvShowFragment).commit();
        active = tvShowFragment;

        // The title is read from the bundle under the key named by the tabTitle string resource.
        categoryTv.setText(bundle.getString(getResources().getString(R.string.tabTitle)));
        selectFragmentId = R.id.tvshow;
        toggleToolbarVisibility(R.id.tvshow);
        toggleArrowVisibility(selectFragmentId);

        // The fragment is refreshed with the new bundle after the transaction is queued.
        tvShowFragment.refresh(bundle);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }
    public void showPlayListFragment(Bundle bundle) {

        // Remembered as showTvFragment does, for the back arrow to return to.
        previousFragment = active;
        previousSelectedId = bottomNavigationView.getSelectedItemId();
        fm.beginTransaction().hide((Fragment) active).show(playListFragment).commit();
        active = playListFragment;
        selectFragmentId = R.id.playListFragment;
        // The playlist title is fixed text rather than taken from the bundle.
        categoryTv.setText("Playlist");
        toggleToolbarVisibility(selectFragmentId);
        toggleArrowVisibility(selectFragmentId);
        playListFragment.refreshPlayList(bundle);
    }


    public void showMovieInfoFragment(Bundle bundle) {
        // Reuses whichever detail fragment was opened last instead of adding one, and does not
        // record a previous fragment for the back arrow.
        fm.beginTransaction().hide((Fragment) active).show(browseDetailsFragment).commit();
        active = browseDetailsFragment;

        selectFragmentId = R.id.browseDetails;
        toggleToolbarVisibility(R.id.browseDetails);
        toggleArrowVisibility(selectFragmentId);
        browseDetailsFragment.refreshBrowseDetails(bundle);
    }

    private void onNavChange(NavDestination destination, Bundle bundle) {
        changeHeaderItems(destination, bundle);
    }

    private void changeHeaderItems(NavDestination destination, Bundle bundle) {

        // Browse details and TV show take their label from the bundle's tabTitle value, the
        // playlist gets a fixed label, and other destinations keep theirs.
        if (destination.getId() == R.id.browseDetails || destination.getId() == R.id.tvshow) {
            destination.setLabel(bundle.getString(getResources().getString(R.string.tabTitle)));
        } else if (destination.getId() == R.id.playListFragment) {
            destination.setLabel("Playlist");
        }
        toggleArrowVisibility(destination.getId());
    }

    private void toggleArrowVisibility(int navDestinationId) {
        // The back arrow appears only on detail-like destinations; the tab destinations hide it.
        if (navDestinationId == R.id.browseDetails || navDestinationId == R.id.tvshow || navDestinationId == R.id.movieInfoFragment || navDestinationId == R.id.showInfoFragment || navDestinationId == R.id.playListFragment) {
            arrowImage.setVisibility(View.VISIBLE);
        } else {
            arrowImage.setVisibility(View.GONE);
        }

        // Home and movie info show the logo image in place of the title text; every other id shows
        // the title.
        if (navDestinationId == R.id.homeFragment || navDestinationId == R.id.movieInfoFragment) {
            categoryTv.setVisibility(View.GONE);
            filmriseLogo.setVisibility(View.VISIBLE);
        } else {
            categoryTv.setVisibility(View.VISIBLE);
            filmriseLogo.setVisibility(View.GONE);
        }
    }

    /**
     * Receives responses to the launch-logging calls; the body is empty, so responses and errors
     * have no effect.
     */
    @Override
    public void getNetworkResponse(final String response, final int requestCode, int pos, String key) {


    }

    @Override
    public void getNetworkError(VolleyError error, int requestCode, int pos, String key) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only search intents are handled; the query is passed to SearchFragment through a static
        // method, not through the instance held here.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            Log.d("searchUrlinSearchlog", "onsearch");
            SearchFragment.onNewIntent(query);
        }
    }

    @Override
    public void onBackPressed() {
        // Branches are tried in order and the first match wins.
        if (GlobalObject.isFromWatchList) {
            GlobalObject.isFromWatchList = false;
        }
        // Runs on every back press, before any branch.
        Utilities.addQueueList(this);
        // On home, when the select screen is in use, back reopens that screen and ends this
        // activity.
        if (active == homeFragment && GlobalObject.displaySelectScreen) {
            Intent intent = new Intent(ExtendedDashBoardActivity.this, SelectCategoryActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else if (selectFragmentId == R.id.homeFragment) {
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
        } else if (active == browseDetailsFragment) {
            fm.beginTransaction().hide((Fragment) active).show(browseFragment).commit();
            active = browseFragment;
            categoryTv.setText(getString(R.string.browsecat));
            MenuItem item = bottomNavigationView.getMenu().findItem(R.id.BrowseFragment);
            item.setChecked(true);
            toggleToolbarVisibility(item.getItemId());
            toggleArrowVisibility(item.getItemId());
        } else if (selectFragmentId == R.id.BrowseFragment || selectFragmentId == R.id.searchFragment || selectFragmentId == R.id.watchListFragment || selectFragmentId == R.id.playListFragment) {
            if (active == searchFragment && searchFragment.isSearchResponseRVVisible()) {
                searchFragment.refresh();
                categoryTv.setText(getString(R.string.title_Search));
            } else {
                fm.beginTransaction().hide((Fragment) active).show(homeFragment).commit();
                active = homeFragment;
                selectFragmentId = R.id.homeFragment;
                MenuItem item = bottomNavigationView.getMenu().findItem(R.id.homeFragment);
                item.setChecked(true);
                toggleToolbarVisibility(item.getItemId());
                toggleArrowVisibility(item.getItemId());
            }
        } else if (selectFragmentId == R.id.browseDetails) {
            // For the browseDetails id when active is not the detail fragment, back goes home.
            fm.beginTransaction().hide((Fragment) active).show(homeFragment).commit();
            active = homeFragment;
            selectFragmentId = R.id.homeFragment;
            MenuItem item = bottomNavigationView.getMenu().findItem(R.id.homeFragment);
            item.setChecked(true);
            toggleToolbarVisibility(item.getItemId());
            toggleArrowVisibility(item.getItemId());
        } else if (selectFragmentId == R.id.tvshow) {

            // Same return as the back arrow, but through toolBarActionVisibility.
            fm.beginTransaction().hide((Fragment) active).show((Fragment) previousFragment).commit();
            active = previousFragment;
            selectFragmentId = previousSelectedId;
            bottomNavigationView.getMenu().findItem(selectFragmentId).setChecked(true);
            if (previousFragment == watchListFragment) {
                toolBarActionVisibility(View.VISIBLE, getString(R.string.watchlist), View.GONE);
            } else if (previousFragment == searchFragment) {
                toolBarActionVisibility(View.VISIBLE, getString(R.string.title_Search), View.GONE);
            } else if (previousFragment == browseFragment) {
                toolBarActionVisibility(View.VISIBLE, getString(R.string.browsecat), View.GONE);
            } else if (previousFragment == homeFragment || previousFragment == browseDetailsFragment) {
                toolBarActionVisibility(View.GONE, "", View.GONE);
            }

        } else if (selectFragmentId == R.id.homeFragment) {

            fm.beginTransaction().hide((Fragment) active).show((Fragment) previousFragment).commit();
            active = previousFragment;
            selectFragmentId = previousSelectedId;
            bottomNavigationView.getMenu().findItem(selectFragmentId).setChecked(true);
            if (previousFragment == watchListFragment) {
                toolBarActionVisibility(View.VISIBLE, getString(R.string.watchlist), View.GONE);
            } else if (previousFragment == browseFragment) {
                toolBarActionVisibility(View.VISIBLE, getString(R.string.browsecat), View.GONE);
            } else if (previousFragment == homeFragment) {
                toolBarActionVisibility(View.GONE, "", View.GONE);
            }

        } else if (active == homeFragment) {
            finish();
        } else {
            super.onBackPressed();
        }

    }

    private void toolBarActionVisibility(int visibility, String title, int arrowVisibility) {
        // An empty title keeps the current text. The arrow is hidden in every call, whatever value
        // is passed.
        mTopToolbar.setVisibility(visibility);

        if (!TextUtils.isEmpty(title))
            categoryTv.setText(title);
        arrowImage.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Undoes the registration made in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        if (castContext != null) {
            // CastContext is a shared singleton that outlives this activity, so both listeners
            // must be removed.
            castContext.removeCastStateListener(castStateListener);
            castContext.removeCastStateListener(connectedListener);
        }

        // Logged each time the activity is destroyed, not only when the user leaves.
        EventTrackingManager.getEventTrackingManager(ExtendedDashBoardActivity.this).trackClickedItem("AppClosedByUser", null, true, "Home");
    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Extract data included in the Intent
            String message = intent.getStringExtra("message");
            Log.d("receiver", "came backk");
            // Refreshes whichever fragment is visible when the broadcast arrives.
            active.notifiedChanged();
        }
    };

    public void homeNotifiedChanged() {
        // Lets other code refresh home even while another fragment is visible.
        if(homeFragment!=null)
        homeFragment.notifiedChanged();

    }

    @Override
    public void showBottomSheet(String data) {
        // A new dialog is shown on each call under the tag "dialog"; the data argument is not
        // used.
        new BottomSheetDialog().show(fm, "dialog");

    }

    /**
     * Both are set from intent extras at the start of onCreate, before setFragments reads them.
     */
    int selectedTabPosition = -1;
    boolean hasNullSelectScreen;
}
