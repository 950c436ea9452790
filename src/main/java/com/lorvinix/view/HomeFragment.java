/*
 * Shows a home screen with a carousel of featured videos above a vertical list of category rows,
 * each row filled in as its own LiveData arrives. onCreateView and onActivityCreated get the view
 * models, bind the views and start the observers. The feed list from BrowseDetailsViewModel is
 * copied into subCategoriesArrayList, which the VerticalViewRecAdapter reads, and each row's
 * LiveData then updates its own adapter position. The carousel list from CarouselViewModel fills
 * carouselList, which the portrait CarouselView image listener, the landscape ViewPager2 and
 * slideRunnable all read, while slideHandler advances the landscape pager from onResume until
 * onPause. Watch-list clicks from the adapter dim the list and show an animation, and the view
 * model's add or remove events clear them.
 */
package com.lorvinix.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProviders;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.facebook.shimmer.Shimmer;
import com.facebook.shimmer.ShimmerDrawable;
import com.dorridex.datamanager.Option;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.interfaces.AddToWatchListListener;
import com.lorvinix.MainRepository;
import com.lorvinix.adapters.CarouselAdapter;
import com.lorvinix.adapters.VerticalViewRecAdapter;
import com.lorvinix.interfaces.BottomSheetDialogInterface;
import com.lorvinix.interfaces.CommonFragmentImp;
import com.lorvinix.model.DTM;
import com.lorvinix.model.ObjectVideo;
import com.lorvinix.model.Object_SubCategories;
import com.lorvinix.utility.Utilities;
import com.lorvinix.viewmodel.BrowseDetailsViewModel;
import com.lorvinix.viewmodel.CarouselViewModel;
import com.lorvinix.viewmodel.SelectCategoryViewModel;
import com.lorvinix.viewmodel.TrendingViewModel;
import com.jalnevia.filmrise.EventTrackingManager;
import com.jalnevia.filmrise.GlobalObject;
import com.jalnevia.filmrise.R;
import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ImageListener;
import com.synnapps.carouselview.PageIndicator;
import com.zenlavex.VideoPlayerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the home feed and acts as the adapter's watch-list listener, so row clicks come back
 * through onItemClick and notifiedChanged.
 */
public class HomeFragment extends Fragment implements CommonFragmentImp, AddToWatchListListener {
    /**
     * Delay passed to postDelayed in renderDataOnScreen; with 0 the list becomes visible on the
     * next pass of the main looper rather than at once.
     */
    public static final int DELAY_MILLIS = 0;
    private static final String TAB_POSITION = "tab_position";
    private AppBarLayout appBarLayout;
    private BottomNavigationView bottomNavigationView;
    private BottomSheetDialogInterface bottomSheetDialogInterface;
    private FrameLayout carouselFrameLayout;
    /**
     * Shared by the carousel image listener, the page listeners, CarouselAdapter and
     * slideRunnable; observeCarousel clears and refills it in place, so the readers always see the
     * same list object.
     */
    private ArrayList<ObjectVideo> carouselList;
    private int carouselPosition;
    private TextView carouselTv;
    private CarouselView carouselView;
    private CarouselViewModel carouselViewModel;
    private CastContext castContext;
    private CastStateListener castStateListener;
    private View frameView;
    private Context mContext;
    private MediaRouteButton mediaRouteButton;
    private NestedScrollView nestedScrollView;
    /**
     * Backing list handed to VerticalViewRecAdapter in initializeView; renderDataOnScreen replaces
     * its contents in place so the adapter sees the new rows.
     */
    private ArrayList<MutableLiveData<Object_SubCategories>> subCategoriesArrayList;
    private TabLayout tabLayout;
    private Toolbar toolbar;
    private TextView toolbarName;
    private TrendingViewModel trendingViewModel;
    Bundle bundle;
    ConstraintLayout loadingViewLayout;
    LottieAnimationView lottieAnimationView;
    ShimmerDrawable shimmerDrawable;
    SelectCategoryViewModel selectCategoryViewModel;
    String url;
    ConstraintLayout viewLayout;
    /**
     * Read from the arguments in onCreate under a key taken from a string resource.
     */
    int tabPosition;
    private View logoBgView;
    private LottieAnimationView lottieWatchList;
    boolean isGooglePlayServicesAvailable;
    boolean firstTime = true;
    private BrowseDetailsViewModel mViewModel;
    private RecyclerView verticalRecView;
    private boolean showCarousel = false;
    List<Object_SubCategories> objectSubCategories = new ArrayList<>();
    private ViewPager2 viewPager2;
    /**
     * Created when the fragment is constructed, so it posts to that thread's looper; it only ever
     * runs slideRunnable.
     */
    private Handler slideHandler = new Handler();
    Observer categoryObserver = null;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    private VerticalViewRecAdapter verticalViewRecAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null) {
            // The key is the string resource R.string.tab_position, so callers must build the
            // arguments with that same resource string.
            tabPosition = getArguments().getInt(getString(R.string.tab_position));
            url = getArguments().getString("url");
            Log.d("activitykalifecycle","oncreate method");
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d("activitykalifecycle","oncreateview method");
        // Both view models are scoped to this fragment, so they survive configuration changes and
        // keep their LiveData across a rotation.
        mViewModel = ViewModelProviders.of(this, new SavedStateViewModelFactory(getActivity().getApplication(), this)).get(BrowseDetailsViewModel.class);
        carouselViewModel = ViewModelProviders.of(this).get(CarouselViewModel.class);
        this.bundle=savedInstanceState;
        // Cast setup below runs only when Play services is present; if getSharedInstance throws,
        // castContext stays null and onResume and onPause then skip all cast work.
        isGooglePlayServicesAvailable = Utilities.isGooglePlayServicesAvailable(getContext());
        View view = inflater.inflate(R.layout.v2_home_fragment, container, false);
        initializeView(view);
        if (isGooglePlayServicesAvailable) {
            try {
                // mContext is already set here because onAttach runs before onCreateView.
                castContext = CastContext.getSharedInstance(mContext);
                CastButtonFactory.setUpMediaRouteButton(getContext(), mediaRouteButton);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        // Called from onCreateView and again from onActivityCreated; each call that passes the
        // checks registers a new set of observers.
        reloadLiveData();
        return view;
    }

    private void reloadLiveData() {
        if (getArguments() != null) {
            // Only when the caller marks hasNullSelectScreen is the grid loaded from the Option's
            // subcategory feed instead of from url.
            if (getArguments().getBoolean("hasNullSelectScreen")) {
                Option option = (Option) getArguments().get("Option");
                if (option != null) {
                    loadGrid(option.getSubCategoryFeed());
                }

                observeCarousel();
            }
        }
    }

    /**
     * Observes the feed as a list of per-row LiveData: each emission resets the rows through
     * renderDataOnScreen, then observes every row so that a row with a non-null video list updates
     * only adapter position k.
     */
    private void loadGrid(String feedUrl) {
        // counter counts rows that have arrived with videos; it is reset here and increased once
        // per such row emission, so a row that emits twice is counted twice.
        counter = 0;
        mViewModel.getBrowseLiveMutableSubCategory(feedUrl).observe(this, new Observer<List<MutableLiveData<Object_SubCategories>>>() {
            @Override
            public void onChanged(List<MutableLiveData<Object_SubCategories>> mutableLiveDatas) {
                if (mutableLiveDatas != null) {
                    HomeFragment.this.renderDataOnScreen(mutableLiveDatas);
                    if (mutableLiveDatas.size() > 0) {
                        for (int j = 0; j < mutableLiveDatas.size(); j++) {
                            // Captures the loop index so each row observer updates its own adapter
                            // position.
                            final int k = j;
                            mutableLiveDatas.get(j).observe(HomeFragment.this, new Observer<Object_SubCategories>() {
                                @Override
                                public void onChanged(Object_SubCategories object_subCategories) {
                                    if (object_subCategories.getObjectVideoList() != null) {
                                        HomeFragment.this.loadRowData(k, object_subCategories);
                                        counter++;
                                    }
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * Binds views and sets the start state: the loading view is shown, while the list and the
     * carousel stay hidden until observeCarousel and renderDataOnScreen reveal them.
     */
    private void initializeView(View view) {
        carouselList = new ArrayList<>();
        frameView = view.findViewById(R.id.view);
        // The bottom navigation belongs to the host activity, not to this layout;
        // renderDataOnScreen shows it once rows exist.
        bottomNavigationView = getActivity().findViewById(R.id.nav_view);
        viewLayout = view.findViewById(R.id.view_layout);
        loadingViewLayout = view.findViewById(R.id.loading_view_layout);
        carouselView = view.findViewById(R.id.carouselView);
        lottieAnimationView = view.findViewById(R.id.loading_anim);
        loadingViewLayout.setVisibility(View.VISIBLE);
        verticalRecView = view.findViewById(R.id.vertical_rv);
        toolbarName = view.findViewById(R.id.category_tv);
        toolbarName.setVisibility(View.GONE);
        appBarLayout = view.findViewById(R.id.appbar_layout);
        mediaRouteButton = view.findViewById(R.id.media_route_button);
        appBarLayout.bringToFront();
        nestedScrollView = view.findViewById(R.id.nested_scrollview);
        carouselFrameLayout = view.findViewById(R.id.frame_layout);
        carouselFrameLayout.setVisibility(View.GONE);
        toolbar = view.findViewById(R.id.toolbar_dash);
        carouselTv = view.findViewById(R.id.carousel_tv);
        viewPager2 = view.findViewById(R.id.carousel_viewpager);
        tabLayout = view.findViewById(R.id.dot_indicator);
        // This manager swallows IndexOutOfBoundsException during layout, which keeps the list from
        // crashing when rows are swapped while a layout pass is running.
        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getContext());

        verticalRecView.setLayoutManager(linearLayoutManager);
        subCategoriesArrayList = new ArrayList<>();
        // The adapter holds the same subCategoriesArrayList instance that renderDataOnScreen fills
        // later, and receives this fragment as its watch-list listener.
        verticalViewRecAdapter = new VerticalViewRecAdapter(subCategoriesArrayList, getContext(), GlobalObject.selectedHomeCat, 0, this);
        verticalRecView.setAdapter(verticalViewRecAdapter);
        // Nested scrolling is turned off so the outer NestedScrollView scrolls the whole page and
        // fires the toolbar fade listener below.
        ViewCompat.setNestedScrollingEnabled(verticalRecView, false);
        verticalRecView.setVisibility(View.INVISIBLE);
        carouselView.setFillColor(mContext.getResources().getColor(R.color.white));
        carouselView.setPageColor(mContext.getResources().getColor(R.color.dark_grey));
        carouselView.setImageListener(imageListener);


        // Rebuilds the toolbar colour from its channels on each scroll, replacing only the alpha
        // while the scroll is short.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                String color = "#171717";
                int alpha = Color.parseColor(color) & 0xFF000000;
                int red = 0x00FF0000 & Color.parseColor(color);
                int green = 0x0000FF00 & Color.parseColor(color);
                int blue = 0x000000FF & Color.parseColor(color);

                // Fade the toolbar in over the first 256 pixels of scrolling
                if (scrollY < 256) {
                    // Shifts scrollY into the alpha byte: scrollY 100 gives 0x64000000, so the
                    // colour is 0x64171717; at 256 or more the opaque 0xFF from the parsed colour
                    // is kept.
                    alpha = scrollY << 24;
                    red = 0x00FF0000 & Color.parseColor(color);
                    green = 0x0000FF00 & Color.parseColor(color);
                    blue = 0x000000FF & Color.parseColor(color);
                }

                toolbar.setBackgroundColor(alpha | red | green | blue);
                Drawable background = toolbar.getBackground();
                // Applies an alpha of 200 to the ColorDrawable created by setBackgroundColor, so
                // the toolbar never becomes fully opaque, even past the fade range.
                background.setAlpha(200);
            }
        });

        // Watch list animation
        lottieWatchList = view.findViewById(R.id.loading_anim_for_watchlist);


    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("activitykalifecycle","onstart method");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the carousel auto-advance so it does not fire on views of a destroyed fragment.
        slideHandler.removeCallbacks(slideRunnable);
        Log.d("activitykalifecycle","ondestroy method");

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Log.d("activitykalifecycle","onattach method");
        // Kept for resource lookups, Glide and event tracking across the fragment; every use of it
        // assumes the fragment is attached.
        this.mContext = context;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("activitykalifecycle","onresume method");
        // Clears any pending slides before posting a fresh one, so resuming twice does not stack
        // two timers; the first slide comes 3000 ms after resume.
        slideHandler.removeCallbacksAndMessages(null);
        slideHandler.postDelayed(slideRunnable, 3000);
        // The cast listener is created on every resume and removed in onPause, when the shared
        // cast context was had.
        if (GlobalObject.isGooglePlayServiceInstalledandNotTV && castContext != null) {

            castStateListener = new CastStateListener() {
                @Override
                public void onCastStateChanged(int state) {
                    // The cast button is hidden while no cast devices are found and shown for
                    // every other state.
                    if (state == CastState.NO_DEVICES_AVAILABLE) {
                        if (mediaRouteButton != null) {
                            mediaRouteButton.setVisibility(View.GONE);

                        }
                    } else {
                        if (mediaRouteButton != null) {
                            mediaRouteButton.setVisibility(View.VISIBLE);
                        }
                    }
                    if (CastState.CONNECTED == state) {
                        // Records an event each time the state reports connected.
                        EventTrackingManager.getEventTrackingManager(mContext).trackClickedItem("chromecastconnected", null, false, "");
                    }
                }
            };
            castContext.addCastStateListener(castStateListener);

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("activitykalifecycle","onstop method");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume: the auto-advance and the cast listener stop while the fragment is
        // not in the foreground.
        slideHandler.removeCallbacks(slideRunnable);
        Log.d("activitykalifecycle","onpause method");
        if (GlobalObject.isGooglePlayServiceInstalledandNotTV && castContext != null) {
            castContext.removeCastStateListener(castStateListener);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init registers the carousel, the grid and the trending observers, and reloadLiveData may
        // add the Option-based grid; both need the views bound in onCreateView.
        init();
        reloadLiveData();

    }

    /**
     * Starts the carousel observer, loads the grid from url when GlobalObject.displaySelectScreen
     * is set, starts the trending request and wires the portrait carousel's title to the current
     * page.
     */
    private void init() {
        observeCarousel();
        if (GlobalObject.displaySelectScreen) {
            // Drops any messages still pending on uiHandler before a new grid load begins.
            if (uiHandler != null)
                uiHandler.removeCallbacksAndMessages(null);


            counter = 0;
            // Same row-by-row loading as loadGrid, but driven by the url from the arguments.
            mViewModel.getBrowseLiveMutableSubCategory(url).observe(this, new Observer<List<MutableLiveData<Object_SubCategories>>>() {
                @Override
                public void onChanged(List<MutableLiveData<Object_SubCategories>> mutableLiveDatas) {
                    if (mutableLiveDatas != null) {
                        HomeFragment.this.renderDataOnScreen(mutableLiveDatas);
                        if (mutableLiveDatas.size() > 0) {
                            for (int j = 0; j < mutableLiveDatas.size(); j++) {
                                final int k = j;
                                mutableLiveDatas.get(j).observe(HomeFragment.this, new Observer<Object_SubCategories>() {
                                    @Override
                                    public void onChanged(Object_SubCategories object_subCategories) {

                                        if (object_subCategories.getObjectVideoList() != null) {
                                            HomeFragment.this.loadRowData(k, object_subCategories);
                                            counter++;

                                        }
                                    }
                                });
                            }
                        }
                    }
                }
            });
        }

        trendingViewModel = ViewModelProviders.of(this).get(TrendingViewModel.class);
        trendingViewModel.trendingVideo();

        // Only onPageScrolled has a body; it expects position to be a valid index into
        // carouselList.
        carouselView.addOnPageChangeListener(new PageIndicator() {
            @Override
            public void setViewPager(ViewPager view) {

            }

            @Override
            public void setViewPager(ViewPager view, int initialPosition) {

            }

            @Override
            public void setCurrentItem(int item) {

            }

            @Override
            public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {

            }

            @Override
            public void notifyDataSetChanged() {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Updates the title and the stored carouselPosition while a page scrolls, not only
                // when it settles.
                carouselTv.setText(carouselList.get(position).title);
                carouselPosition = position;
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Observes the carousel feed and chooses the layout: a non-empty list shows either the
     * landscape ViewPager2 or the portrait CarouselView, and a null or empty list hides the whole
     * carousel and moves the rows to the top.
     */
    public void observeCarousel() {

        // The carousel of the category Home shows: the option's without a select screen, else url's.
        Option option = getArguments() == null ? null : getArguments().getParcelable("Option");
        // Without an Option in the arguments the carousel uses the url from onCreate.
        String feed = option != null ? option.getSubCategoryFeed() : url;
        if (carouselViewModel.getCarouselList(feed) == null) {

            // MainRepository.getInstance is called here only when the view model has no LiveData
            // for this feed.
            MainRepository.getInstance(getContext());
        }
        if (carouselViewModel == null) {
            carouselViewModel = ViewModelProviders.of(this).get(CarouselViewModel.class);
        }
        // Bound to the fragment's lifecycle, so updates stop when the fragment is destroyed.
        carouselViewModel.getCarouselList(feed).observe(this, new Observer<ArrayList<ObjectVideo>>() {

            @Override
            public void onChanged(ArrayList<ObjectVideo> objectVideos) {

                if (objectVideos != null && objectVideos.size() != 0) {
                    carouselFrameLayout.setVisibility(View.VISIBLE);

                    showCarousel = true;
                    carouselList.clear();
                    carouselList.addAll(objectVideos);
                    // The CarouselView draws pages through imageListener, which reads
                    // carouselList, so the page count must match the list size.
                    carouselView.setPageCount(carouselList.size());
                    // Orientation is checked at each emission, so after a rotation the next
                    // emission picks the matching layout.
                    if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        viewPager2.setAdapter(new CarouselAdapter(mContext, carouselList, viewPager2));
                        viewPager2.setClipToPadding(false);
                        viewPager2.setClipChildren(false);
                        // Keeps three pages each side laid out, so neighbouring pages stay
                        // rendered while clipping is off and they show at the edges.
                        viewPager2.setOffscreenPageLimit(3);
                        // Child 0 of a ViewPager2 is its internal RecyclerView; turning off its
                        // overscroll removes the edge glow.
                        viewPager2.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);

                        CompositePageTransformer transformer = new CompositePageTransformer();
                        // Adds a 20-pixel gap between neighbouring pages.
                        transformer.addTransformer(new MarginPageTransformer(20));
                        transformer.addTransformer(new ViewPager2.PageTransformer() {
                            @Override
                            public void transformPage(@NonNull View page, float position) {
                            }
                        });

                        viewPager2.setPageTransformer(transformer);
                        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                            @Override
                            public void onPageSelected(int position) {
                                super.onPageSelected(position);
                                slideHandler.removeCallbacks(slideRunnable);
                                // Every page change, whether by swipe or by slideRunnable,
                                // restarts the 3000 ms timer; this repost is what keeps the
                                // auto-advance going.
                                slideHandler.postDelayed(slideRunnable, 3000);

                            }
                        });

                        // An empty tab configurator still makes one tab per page, so the TabLayout
                        // works as a dot indicator for the pager.
                        new TabLayoutMediator(tabLayout, viewPager2, (tab, position) -> {
                        }).attach();

                        carouselView.setVisibility(View.GONE);
                        viewPager2.setVisibility(View.VISIBLE);
                        tabLayout.setVisibility(View.VISIBLE);
                    } else {
                        carouselView.setVisibility(View.VISIBLE);
                        viewPager2.setVisibility(View.GONE);

                        ConstraintSet set = new ConstraintSet();
                        set.clone(viewLayout);
                        // In portrait the row list is anchored below the carousel frame.
                        set.connect(R.id.vertical_rv, ConstraintSet.TOP, R.id.frame_layout, ConstraintSet.BOTTOM, 0);
                        set.applyTo(viewLayout);
                        viewLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    carouselFrameLayout.setVisibility(View.GONE);
                    carouselView.setVisibility(View.GONE);
                    viewPager2.setVisibility(View.GONE);
                    // With no carousel the row list is anchored to the top of view_layout instead
                    // of below the hidden frame.
                    setConstraintsToTop();
                    showCarousel = false;
                }
            }

            private void setConstraintsToTop() {
                ConstraintSet set = new ConstraintSet();
                set.clone(viewLayout);
                set.connect(R.id.vertical_rv, ConstraintSet.TOP, R.id.view_layout, ConstraintSet.TOP, 0);
                set.applyTo(viewLayout);
            }
        });
    }

    /**
     * Called from the row observers; refreshes only the adapter row at position with its newly
     * loaded data.
     */
    public void loadRowData(int position, Object_SubCategories objectSubCategories) {
        verticalViewRecAdapter.notifyItemChanges(position, objectSubCategories);
    }

    /**
     * Replaces the list that the adapter reads; the loading view and bottom navigation change only
     * when at least one row exists, so an empty feed leaves the loading view shown.
     */
    private void renderDataOnScreen(List<MutableLiveData<Object_SubCategories>> mutableLiveDatas) {
        subCategoriesArrayList.clear();
        subCategoriesArrayList.addAll(mutableLiveDatas);
        // A new Handler binds to the calling thread's looper, which is the main thread for
        // LiveData observers.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                verticalRecView.setVisibility(View.VISIBLE);
            }
        }, DELAY_MILLIS);
        if (subCategoriesArrayList.size() > 0) {
            viewLayout.setVisibility(View.VISIBLE);
            loadingViewLayout.setVisibility(View.GONE);
            bottomNavigationView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Takes a snapshot of each row's current LiveData value into a plain list; a row that has not
     * loaded yet adds null.
     */
    private void addToNonMutable() {
        if (subCategoriesArrayList != null) if (subCategoriesArrayList.size() > 0) {

            nonMutableSubCategories.clear();
            nonMutableSubCategories = new ArrayList<>();
            for (int i = 0; i < subCategoriesArrayList.size(); i++) {
                nonMutableSubCategories.add(subCategoriesArrayList.get(i).getValue());
            }
        }

    }

    /**
     * Rewraps each snapshot value into a fresh MutableLiveData and rebuilds subCategoriesArrayList
     * from them; setValue requires the main thread, so this must run there.
     */
    public void addToMutable() {
        if (nonMutableSubCategories != null) {
            if (nonMutableSubCategories.size() > 0) {
                subCategoriesArrayList.clear();
                subCategoriesArrayList = new ArrayList<>();
                for (int i = 0; i < nonMutableSubCategories.size(); i++) {
                    MutableLiveData<Object_SubCategories> object_subCategories = new MutableLiveData<>();
                    object_subCategories.setValue(nonMutableSubCategories.get(i));

                    subCategoriesArrayList.add(object_subCategories);
                }
            }
        }
    }


    /**
     * Advances the landscape ViewPager2 one page, wrapping from the last page to page 0. For
     * example, with 5 items, page 4 goes to page 0. It does not repost itself. The loop continues
     * only because the onPageSelected callback registered in observeCarousel posts it again. Any
     * exception is swallowed.
     */
    private Runnable slideRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (viewPager2 != null) {
                    // When carouselList is null the check fails and the pager still moves forward
                    // one page.
                    if (carouselList != null && viewPager2.getCurrentItem() + 1 == carouselList.size()) {
                        viewPager2.setCurrentItem(0);
                    } else {
                        viewPager2.setCurrentItem(viewPager2.getCurrentItem() + 1);
                    }
                }
            } catch (Exception e) {

            }
        }
    };
    /**
     * Filled only by addToNonMutable and read back by addToMutable.
     */
    ArrayList<Object_SubCategories> nonMutableSubCategories = new ArrayList<>();

    /**
     * Draws each portrait carousel page from carouselList and routes its click by item type; an
     * item matching no branch is only tracked, with no navigation.
     */
    private ImageListener imageListener = new ImageListener() {
        @Override
        public void setImageForPosition(int position, ImageView imageView) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Shimmer shimmer = new Shimmer.AlphaHighlightBuilder()
                    .setDuration(800)
                    .setBaseAlpha(0.70f)
                    .setHighlightAlpha(0.20f)
                    .setDirection(Shimmer.Direction.LEFT_TO_RIGHT)
                    .setAutoStart(true)
                    .build();

            ShimmerDrawable shimmerDrawable = new ShimmerDrawable();
            shimmerDrawable.setShimmer(shimmer);
            // The shimmer drawable shows as the placeholder until Glide finishes loading the xhd
            // image.
            Glide.with(mContext).load(carouselList.get(position).getXhdImageUrl()).placeholder(shimmerDrawable).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Each click is tracked before routing, whatever the item type.
                    EventTrackingManager.getEventTrackingManager(mContext).trackClickedItem("carouselCLicked", null, false, "Home");
                    // A list-of-list item opens the show screen; the two branches differ only in
                    // that, when showVideoInfo is false, the bundle also carries the show id as an
                    // int.
                    if (carouselList.get(position).getType().equalsIgnoreCase(mContext.getResources().getString(R.string.feedTypelistOfList)) && GlobalObject.showVideoInfo) {
                        Bundle bundle = new Bundle();
                        bundle.putString(mContext.getResources().getString(R.string.tabTitle), "Show");
                        // Integer.parseInt needs the item id to be numeric text, or it throws
                        // NumberFormatException; the host context must also be an
                        // ExtendedDashBoardActivity for the cast that follows.
                        bundle.putSerializable("selectedShow", new DTM(0, 0, Integer.parseInt(carouselList.get(position).id), position, 0, carouselList.get(position).feedUrl));
                        bundle.putString("url", carouselList.get(position).getFeedUrl());
                        bundle.putBoolean("isFromCarousel", true);
                        bundle.putString(mContext.getResources().getString(R.string.tabTitle), "Show");
                        ((ExtendedDashBoardActivity) mContext).showTvFragment(bundle);
                    } else if (carouselList.get(position).getType().equalsIgnoreCase(mContext.getResources().getString(R.string.feedTypelistOfList)) && !GlobalObject.showVideoInfo) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("selectedShow", new DTM(0, 0, Integer.parseInt(carouselList.get(position).id), position, 0, carouselList.get(position).feedUrl));
                        bundle.putInt(mContext.getString(R.string.showId), Integer.parseInt(carouselList.get(position).getId()));
                        bundle.putString("url", carouselList.get(position).getFeedUrl());
                        bundle.putBoolean("isFromCarousel", true);

                        bundle.putString(mContext.getResources().getString(R.string.tabTitle), "Show");
                        ((ExtendedDashBoardActivity) mContext).showTvFragment(bundle);
                    } else if (carouselList.get(position).getFeedType().equalsIgnoreCase(mContext.getResources().getString(R.string.feedtypePlayList))) {
                        // A playlist item plays only when its playlist is non-empty; otherwise a
                        // toast is shown.
                        if (carouselList.get(position).getPlaylist() != null && carouselList.get(position).getPlaylist().size() > 0) {
                            DTM dtm = new DTM(0, 0, carouselList.get(position).getPlaylist().get(0).feedUrl, carouselList.get(position).getPlaylist());
                            // The DTM is handed over through a static setter, so it must be set
                            // before the player activity starts.
                            VideoPlayerActivity.Companion.setDtm(dtm);
                            Intent intent = new Intent(mContext, VideoPlayerActivity.class);
                            GlobalObject.isFromCarouselWatchListSearch = true;
                            mContext.startActivity(intent);
                        } else {
                            Toast.makeText(mContext, "Hey watch this on Roku TV", Toast.LENGTH_SHORT).show();
                        }
                    }

                }
            });
        }
    };
    Handler h = new Handler();
    /**
     * Only cleared in init before a grid load.
     */
    Handler uiHandler = new Handler();
    int counter = 0;


    @Override
    public void refresh() {
    }

    @Override
    public void refresh(Bundle bundle) {

    }

    @Override
    public void closeSearch() {

    }

    @Override
    public void resetSearchText() {

    }

    /**
     * Lets the host re-run the carousel observer through the CommonFragmentImp interface.
     */
    @Override
    public void loadCarousel() {
        observeCarousel();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Watch-list add and remove events undo the dimming and the animation that onItemClick
        // starts; an add event restores the list only when true, and a remove event restores it on
        // any emission.
        mViewModel.isQueueItemAdded().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isItemAdded) {
                if (isItemAdded) {
                    verticalRecView.setAlpha(1f);
                    lottieWatchList.setVisibility(View.GONE);
                }
            }
        });

        mViewModel.isQueueItemRemoved().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isItemRemoved) {
                verticalRecView.setAlpha(1f);
                lottieWatchList.setVisibility(View.GONE);
            }
        });



        // The callback is created disabled, so the dispatcher skips it and back presses fall
        // through to other callbacks or the activity; it is removed when the fragment's lifecycle
        // ends.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(false) {
            @Override
            public void handleOnBackPressed() {
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d("rotateddd", "configchanged");
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        Log.d("activitykalifecycle","onviewrestored");


    }

    /**
     * Observes the queue list and stores it in GlobalObject.queueList, using an empty list for
     * null or empty data, then refreshes every adapter row so they reflect the queue.
     */
    public void onReload() {
        mViewModel.getQueueListLiveDataObj().observe(this, new Observer<List<ObjectVideo>>() {
            @Override
            public void onChanged(List<ObjectVideo> objectVideos) {
                if (objectVideos != null && objectVideos.size() > 0) {

                    // The cast expects the LiveData to hold an ArrayList instance.
                    GlobalObject.queueList = (ArrayList<ObjectVideo>) objectVideos;
                    verticalViewRecAdapter.notifyDataSetChanged();
                } else {
                    GlobalObject.queueList = new ArrayList<>();
                    verticalViewRecAdapter.notifyDataSetChanged();
                }



            }
        });
    }

    @Override
    public void notifiedChanged() {
        Log.d("callbackees","called here");
        // The adapter is created in initializeView, so a call before the view exists is ignored.
        if (verticalViewRecAdapter!=null) {
            verticalViewRecAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(boolean isAdded, int position) {
        // Dims the list to 20% and shows the watch-list animation until the view model reports the
        // add or the remove.
        verticalRecView.setAlpha(.2f);
        lottieWatchList.setVisibility(View.VISIBLE);
        // With PREVENT_WHEN_EMPTY the RecyclerView restores its saved scroll state only once the
        // adapter has items.
        verticalViewRecAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
        if (isAdded){
            // The status text is also stored in a static on BottomSheetDialog;
            // setBottomSheetListener must have been called before any click reaches here.
            BottomSheetDialog.watchListStatus = "Added To watchList";
            bottomSheetDialogInterface.showBottomSheet("Added To watchList");
        }else{
            BottomSheetDialog.watchListStatus = "Removed From watchlist";
            bottomSheetDialogInterface.showBottomSheet("Removed From watchlist");
        }
    }

    public void setBottomSheetListener(BottomSheetDialogInterface bottomSheetDialogIFace){
        this.bottomSheetDialogInterface = bottomSheetDialogIFace;
    }

    /**
     * Inner class, so each instance holds a reference to the fragment; it differs from
     * LinearLayoutManager only in onLayoutChildren.
     */
    public class WrapContentLinearLayoutManager extends LinearLayoutManager {
        public WrapContentLinearLayoutManager(Context context) {
            super(context);
        }

        public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public WrapContentLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                // If the data and the adapter are out of step, the exception is logged and that
                // layout pass is left as far as it got, instead of crashing.
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                Log.e("TAG", "meet a IOOBE in RecyclerView");
            }
        }
    }
}
