/*
 * Shows one browse category: a carousel of featured videos above a vertical list of subcategory
 * rows, both loaded from view models keyed by the url taken from the fragment arguments. In
 * portrait the carousel is a CarouselView fed by an image listener; in landscape it is a
 * ViewPager2 with a dot indicator that slideRunnable advances every 3 seconds while the fragment
 * is resumed. Rows arrive as a list of LiveData, and each row is observed on its own so that one
 * row can redraw without the others. The row list loads only through refreshBrowseDetails, which
 * onCreateView calls when the "tagNew" argument is true. A cast state listener, added in onResume
 * and removed in onPause, shows or hides the media route button, and watchlist add or remove
 * results hide the loading animation that onItemClick shows.
 */
package com.lorvinix.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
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
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.interfaces.AddToWatchListListener;
import com.lorvinix.adapters.CarouselAdapter;
import com.lorvinix.adapters.VerticalViewRecAdapter;
import com.lorvinix.interfaces.CommonFragmentImp;
import com.lorvinix.model.DTM;
import com.lorvinix.model.ObjectVideo;
import com.lorvinix.model.Object_SubCategories;
import com.lorvinix.viewmodel.BrowseDetailsViewModel;
import com.lorvinix.viewmodel.CarouselViewModel;
import com.lorvinix.viewmodel.SelectCategoryViewModel;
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
 * Fragment that serves as the rows adapter's callback and as a common fragment the host activity
 * can refresh, reload or reset through the interface methods below.
 */
public class BrowseDetails extends Fragment implements CommonFragmentImp, AddToWatchListListener {

    private final String TAG = this.getClass().getSimpleName();
    /**
     * Argument key for the feed url that both the carousel and the row list are loaded from; it is
     * read again each time refreshBrowseDetails runs.
     */
    public static final String URL = "URL";
    public static final String TITLE = "title";
    private BrowseDetailsViewModel mViewModel;
    private ConstraintLayout viewLayout, loadingLayout, emptyDataLayout;
    private AppBarLayout appBarLayout;
    private ImageView filmriseLogo;
    private TextView categoryTv, carouselTv;
    /**
     * Tab index read from the arguments and handed to the rows adapter when it is built.
     */
    private int tabPosition;
    String url;
    View view;
    private String tabTitle;
    private RecyclerView verticalRecView;
    private MediaRouteButton mediaRouteButton;
    private Context mContext;
    private NestedScrollView nestedScrollView;
    private ConstraintLayout rootConstraintLayout;
    private Toolbar toolbar;
    private CastContext castContext;
    /** Added to the app-wide cast context on each resume and removed from it on pause. */
    private CastStateListener castStateListener;
    private FrameLayout carouselFrameLayout;
    private ViewPager2 viewPager2;
    private TabLayout tabLayout;
    private CarouselViewModel carouselViewModel;
    SelectCategoryViewModel selectCategoryViewModel;
    private ImageListener imageListener;
    private CarouselView carouselView;
    private ArrayList<ObjectVideo> carouselList;

    private Boolean showCarousel = false;
    /**
     * Drives the landscape carousel auto-advance; onResume posts slideRunnable to it and onPause
     * removes it.
     */
    private Handler slideHandler = new Handler();
    private LottieAnimationView lottieWatchList;

    Boolean isFirstTime = true;

    /**
     * Reset to -1 by loadGrid and raised once for each row update that carries a video list; it is
     * only written to the log.
     */
    int counter = -1;

    private Handler handler;
    private Runnable runnable;
    private VerticalViewRecAdapter verticalViewRecAdapter;
    /**
     * Handed to the rows adapter when it is built; renderDataOnScreen shows the content and hides
     * the loading layout only while this list is non-empty.
     */
    private ArrayList<MutableLiveData<Object_SubCategories>> subCategoriesArrayList;
    private BottomNavigationView bottomNavigationView;

    /**
     * Last page index reported by the portrait carousel's scroll callback.
     */
    private int carouselPosition;
    private Boolean lastCarouselItem=false;

    public static BrowseDetails newInstance() {
        return new BrowseDetails();
    }

    /**
     * Reads url, tab position, title and the "tagNew" flag from the arguments before the view is
     * built, so initializeView can set the title. mContext must already be set by onAttach,
     * because the title key is a string resource.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d("activitykalifecycle","oncreateview method");
        Boolean tagNew = false;
        if (getArguments() != null) {
            url = getArguments().getString(URL);
            tabPosition = getArguments().getInt("tab_position");
            tabTitle = getArguments().getString(mContext.getResources().getString(R.string.tabTitle));
            tagNew = getArguments().getBoolean("tagNew");
        }
        subCategoriesArrayList = new ArrayList<>();
        // Scoped to this fragment, so this returns the same view model that onCreate already
        // fetched.
        mViewModel = ViewModelProviders.of(this).get(BrowseDetailsViewModel.class);
        view = inflater.inflate(R.layout.browse_details_fragment, container, false);
        initializeView(view);
        filmriseLogo.setVisibility(View.GONE);

        handler = new Handler();

        // Without this flag no row list is loaded here; the list then waits for an outside call to
        // refreshBrowseDetails.
        if (tagNew) {
            refreshBrowseDetails(getArguments());
        }
        return view;
    }

    /**
     * Runs after onAttach, so mContext is available for the cast lookup.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the shared cast context cannot be obtained, the exception is swallowed and
        // castContext stays null; onResume and onPause both check for that.
        if (GlobalObject.isGooglePlayServiceInstalledandNotTV)
            try {
                castContext = CastContext.getSharedInstance(mContext);
            } catch (Exception e) {

            }
        selectCategoryViewModel=ViewModelProviders.of(this).get(SelectCategoryViewModel.class);
        mViewModel = ViewModelProviders.of(this).get(BrowseDetailsViewModel.class);
        Log.d("activitykalifecycle","oncreate method");
    }

    /**
     * Starts the carousel load, then observes the view model's watchlist results so the animation
     * that onItemClick shows is hidden again.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Log.d("activitykalifecycle","onactivitycreated method");

        if (!isFirstTime) return;
        loadCarousel();

        mViewModel.isQueueItemAdded().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean flag) {
                // An add result hides the animation only when it reports true, while any removal
                // result hides it.
                if (flag) {
                    lottieWatchList.setVisibility(View.GONE);
                }
            }
        });

        mViewModel.isQueueItemRemoved().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean flag) {
                lottieWatchList.setVisibility(View.GONE);
            }
        });
    }


    Observer<List<MutableLiveData<Object_SubCategories>>> mutableSubCategoriesObserver;

    /**
     * Observes in two levels: the outer LiveData emits the list of rows and triggers a full
     * redraw, then each row's own LiveData is observed so a later update redraws only that row.
     */
    private void loadGrid() {
        counter = -1;
        mutableSubCategoriesObserver =  new Observer<List<MutableLiveData<Object_SubCategories>>>() {
            @Override
            public void onChanged(List<MutableLiveData<Object_SubCategories>> mutableLiveDatas) {

                System.out.println(mutableLiveDatas);
                if (mutableLiveDatas != null && mutableLiveDatas.size() > 0) {
                    renderDataOnScreen(mutableLiveDatas);
                    for (int i = 0; i < mutableLiveDatas.size(); i++) {
                        // Copied into a final-style local because the anonymous observer cannot
                        // capture the changing loop variable; each observer therefore keeps the
                        // adapter position of its own row.
                        int index = i;
                        System.out.println("---i---" + i);

                        mutableLiveDatas.get(i).observe(BrowseDetails.this, new Observer<Object_SubCategories>() {
                            @Override
                            public void onChanged(Object_SubCategories object_subCategories) {
                                // Row emissions without a video list are ignored, so a row keeps
                                // its current content until its videos arrive.
                                if (object_subCategories.getObjectVideoList() != null) {
                                    counter++;
                                    System.out.println("---ii---" + counter);
                                    verticalViewRecAdapter.notifyItemChanges(index, object_subCategories);
                                }
                            }
                        });

                    }
                }

            }
        };
        mViewModel.getBrowseLiveMutableSubCategory(url).observe(this,mutableSubCategoriesObserver);
    }


    /**
     * Replaces all rows, redraws the list, and hides the portrait carousel in landscape, where the
     * ViewPager2 takes its place.
     */
    private void renderDataOnScreen(List<MutableLiveData<Object_SubCategories>> mutableLiveDatas) {

        // The adapter receives a new list holding the same LiveData items, not the list instance
        // the view model emitted.
        ArrayList<MutableLiveData<Object_SubCategories>> observerArrayList = new ArrayList<>();
        observerArrayList.addAll(mutableLiveDatas);

        verticalViewRecAdapter.replaceAll(observerArrayList);
        verticalViewRecAdapter.notifyDataSetChanged();
        verticalRecView.setVisibility(View.VISIBLE);
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            carouselView.setVisibility(View.GONE);
        } else {
            carouselView.setVisibility(View.VISIBLE);
        }

        // The loading layout and the pending handler callback are cleared only when the list
        // shared with the adapter is non-empty; otherwise the loading layout set visible in
        // initializeView stays up.
        if (subCategoriesArrayList.size() > 0) {
            viewLayout.setVisibility(View.VISIBLE);
            if (subCategoriesArrayList.size() > 0) {
                if (emptyDataLayout.getVisibility() == View.VISIBLE) emptyDataLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                handler.removeCallbacks(runnable);
            }

        }
    }


    /**
     * Looks up every view, wires the row adapter and the portrait carousel, and sets up the
     * toolbar shading. It depends on tabTitle, tabPosition and mContext already being set, and on
     * the host activity having a nav_view.
     */
    private void initializeView(View view) {
        carouselList = new ArrayList<>();
        bottomNavigationView = getActivity().findViewById(R.id.nav_view);
        appBarLayout = view.findViewById(R.id.appbar_layout);
        filmriseLogo = view.findViewById(R.id.filmrise_logo);
        categoryTv = view.findViewById(R.id.category_tv);
        emptyDataLayout = view.findViewById(R.id.empty_data_layout);
        loadingLayout = view.findViewById(R.id.loading_layout);
        loadingLayout.setVisibility(View.VISIBLE);
        viewLayout = view.findViewById(R.id.view_layout);
        verticalRecView = view.findViewById(R.id.vertical_rv);
        carouselView = view.findViewById(R.id.carouselView);
        mediaRouteButton = view.findViewById(R.id.media_route_button);
        if (GlobalObject.isGooglePlayServiceInstalledandNotTV)
            CastButtonFactory.setUpMediaRouteButton(mContext, mediaRouteButton);
        // Raised so the app bar draws above the scrolling content beneath it.
        appBarLayout.bringToFront();
        categoryTv.setText(tabTitle);
        nestedScrollView = view.findViewById(R.id.nested_scrollview);
        toolbar = view.findViewById(R.id.toolbar_dash);
        carouselTv = view.findViewById(R.id.carousel_tv);
        rootConstraintLayout = view.findViewById(R.id.root_view_layout);

        LinearLayoutManager verticalLinearLayoutManager = new LinearLayoutManager(getContext());
        verticalRecView.setHasFixedSize(true);
        verticalRecView.setLayoutManager(verticalLinearLayoutManager);
        subCategoriesArrayList = new ArrayList<>();
        // The fragment itself is passed as the adapter's callback, which is how onItemClick and
        // refresh reach this class.
        verticalViewRecAdapter = new VerticalViewRecAdapter(subCategoriesArrayList, getContext(), tabPosition,0,this);
        verticalRecView.setAdapter(verticalViewRecAdapter);

        //carousel
        imageListener = new ImageListener() {
            @Override
            public void setImageForPosition(int position, ImageView imageView) {


                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Shimmer shimmer = new Shimmer.AlphaHighlightBuilder().setDuration(800)           // how long the shimmering animation takes to do one full sweep
                        .setBaseAlpha(0.70f)
                        .setHighlightAlpha(0.20f)
                        .setDirection(Shimmer.Direction.LEFT_TO_RIGHT)
                        .setAutoStart(true)
                        .build();
                ShimmerDrawable shimmerDrawable = new ShimmerDrawable();
                shimmerDrawable.setShimmer(shimmer);
                Glide.with(mContext).load(carouselList.get(position).getXhdImageUrl()).placeholder(shimmerDrawable).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTrackingManager.getEventTrackingManager(mContext).trackClickedItem("carouselCLicked", null,false,"");
                        // Items of the list-of-list type open the show screen through the host
                        // activity, which must be an ExtendedDashBoardActivity or the cast fails.
                        // The showVideoInfo flag decides whether the show id is also put in the
                        // bundle.
                        if (carouselList.get(position).getType().equalsIgnoreCase(mContext.getResources().getString(R.string.feedTypelistOfList)) && GlobalObject.showVideoInfo) {
                            Bundle bundle = new Bundle();
                            bundle.putString(mContext.getResources().getString(R.string.tabTitle), "Show");
                            // The item id must parse as an integer, or parseInt throws a
                            // NumberFormatException before any navigation happens.
                            bundle.putSerializable("selectedShow", new DTM(0, 0, Integer.parseInt(carouselList.get(position).id), position, 0,carouselList.get(position).feedUrl));
                            bundle.putString("url", carouselList.get(position).getFeedUrl());
                            bundle.putBoolean("isFromCarousel", true);
                            bundle.putString(mContext.getResources().getString(R.string.tabTitle), "Show");
                            ((ExtendedDashBoardActivity) mContext).showTvFragment(bundle);
                        } else if (carouselList.get(position).getType().equalsIgnoreCase(mContext.getResources().getString(R.string.feedTypelistOfList)) && !GlobalObject.showVideoInfo) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("selectedShow", new DTM(0, 0, Integer.parseInt(carouselList.get(position).id), position, 0,carouselList.get(position).feedUrl));
                            bundle.putInt(mContext.getString(R.string.showId), Integer.parseInt(carouselList.get(position).getId()));
                            bundle.putString("url", carouselList.get(position).getFeedUrl());
                            bundle.putBoolean("isFromCarousel", true);
                            bundle.putString(mContext.getResources().getString(R.string.tabTitle), "Show");
                            ((ExtendedDashBoardActivity) mContext).showTvFragment(bundle);
                        } else if (carouselList.get(position).getFeedType().equalsIgnoreCase(mContext.getResources().getString(R.string.feedtypePlayList))) {
                            if (carouselList.get(position).getPlaylist() != null && carouselList.get(position).getPlaylist().size() > 0) {
                                DTM selectedMedia = new DTM(0, 0, carouselList.get(position).getPlaylist().get(0).feedUrl, carouselList.get(position).getPlaylist());
                                VideoPlayerActivity.Companion.setDtm(selectedMedia);
                                Intent intent = new Intent(mContext, VideoPlayerActivity.class);
                                GlobalObject.isFromCarouselWatchListSearch =true;
                                mContext.startActivity(intent);
                            } else {
                                Toast.makeText(mContext, "Hey watch this on Roku TV", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });

                // Uses the scroll callback to keep the caption under the carousel in step with the
                // page being shown; the other indicator callbacks do nothing here.
                carouselView.addOnPageChangeListener(new PageIndicator() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                carouselTv.setText(carouselList.get(position).title);
                                carouselPosition = position;
                    }

                    @Override
                    public void onPageSelected(int position) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }

                    @Override
                    public void notifyDataSetChanged() {

                    }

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
                });
            }

        };

        carouselView.setImageListener(imageListener);

        bottomNavigationView.setVisibility(View.VISIBLE);
        carouselFrameLayout = view.findViewById(R.id.frame_layout);
        // Stays hidden until loadCarousel receives a non-empty list.
        carouselFrameLayout.setVisibility(View.GONE);
        viewPager2 = view.findViewById(R.id.carousel_viewpager);
        tabLayout = view.findViewById(R.id.dot_indicator);
        carouselView.setFillColor(mContext.getResources().getColor(R.color.white));
        carouselView.setPageColor(mContext.getResources().getColor(R.color.dark_grey));
        // Nested scrolling is switched off on the scroll view, the carousel and the list, so the
        // outer NestedScrollView scrolls the page as one piece and reports offsets to the toolbar
        // listener below.
        nestedScrollView.setNestedScrollingEnabled(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            carouselView.setNestedScrollingEnabled(false);
        }
        verticalRecView.setNestedScrollingEnabled(false);

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int baseColor = Color.parseColor("#000000");
                float alpha = scrollY;
                int color = baseColor;
                if (scrollY < 256) {
                    // The alpha byte follows the scroll offset, so the toolbar darkens as content
                    // scrolls under it. For example, scrollY = 128 gives 0x80FFFFFF & 0xFF000000 =
                    // 0x80000000, which is half-transparent black. The scrollY < 256 guard matters:
                    // 256 << 24 overflows to 0, which would turn the bar fully transparent. Past
                    // 255 the bar stays opaque black.
                    color = baseColor & (Math.round(alpha) << 24 | 0x00ffffff);
                }

                // setBackgroundColor replaces the color, so the alpha is set again after each
                // change. ColorDrawable scales the color's own alpha by it: at scrollY = 128 the
                // alpha becomes 128 × 201 >> 8 = 100, and past 255 it tops out at 255 × 201 >> 8 =
                // 200.
                toolbar.setBackgroundColor(color);
                toolbar.getBackground()
                        .setAlpha(200);
            }
        });
        lottieWatchList = view.findViewById(R.id.loading_anim_for_watchlist);
    }

    /**
     * Drops any pending callback on the loading handler before the fragment goes away.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("activitykalifecycle","onDestroy method");
        if (runnable != null){
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * mContext is stored here first, because onCreate, onCreateView, the click handlers and the
     * view model observers all read it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.d("activitykalifecycle","onattach method");
        mContext = context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Moves the landscape carousel on by one page and wraps to the first page after the last. With
     * 5 items and current page 4, 4 + 1 == 5, so it goes to 0. It does not repost itself; the
     * page-change callback set in loadCarousel posts it again after each page change.
     */
    private Runnable slideRunnable = new Runnable() {
        @Override
        public void run() {
            try{
            if (viewPager2!=null) {

                if (carouselList!=null && viewPager2.getCurrentItem() + 1 == carouselList.size() ) {
                    viewPager2.setCurrentItem(0);
                } else {
                    viewPager2.setCurrentItem(viewPager2.getCurrentItem() + 1);
                }
            }
            }catch (Exception e){

            }
        }

    };

    /**
     * Restarts the 3 second carousel timer and adds a fresh cast state listener each time the
     * fragment becomes visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        slideHandler.postDelayed(slideRunnable, 3000);
        Log.d("activitykalifecycle","onresume method");

        if (GlobalObject.isGooglePlayServiceInstalledandNotTV)
            if (castContext != null) {
                castContext.addCastStateListener(castStateListener = new CastStateListener() {
                    @Override
                    public void onCastStateChanged(int state) {
                        // The route button is hidden only when no cast devices are found and shown
                        // for every other state; a connected state is also reported to event
                        // tracking.
                        if (state == CastState.NO_DEVICES_AVAILABLE) {
                            if (mediaRouteButton != null)
                                mediaRouteButton.setVisibility(View.GONE);
                        } else {
                            if (mediaRouteButton != null)
                                mediaRouteButton.setVisibility(View.VISIBLE);
                        }
                        if (CastState.CONNECTED == state) {
                            EventTrackingManager.getEventTrackingManager(mContext).trackClickedItem("chromecastconnected", null,false,"");
                        }
                    }
                });
            }
    }

    /**
     * Stops the carousel timer and removes the same listener instance that onResume added, so no
     * listener is left on the shared cast context.
     */
    @Override
    public void onPause() {
        super.onPause();
        slideHandler.removeCallbacks(slideRunnable);
        if (castContext != null)
            castContext.removeCastStateListener(castStateListener);
        Log.d("activitykalifecycle","onpause method");
        Log.d("activitykalifecycle","onpause method");
    }


    @Override
    public void onStart() {
        super.onStart();
        Log.d("activitykalifecycle","onstart method");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("activitykalifecycle","onstop method");
    }

    @Override
    public void closeSearch() {

    }

    @Override
    public void refresh(Bundle bundle) {

    }

    /**
     * Separate from the loading handler so that clearing it affects only pending refreshes.
     */
    Handler refreshHandler = new Handler();
    /**
     * Debounces reloads: each call cancels any refresh still waiting and schedules a new one 200
     * ms out. Two calls 100 ms apart therefore give one reload, 300 ms after the first call. The
     * bundle becomes the fragment's arguments and must carry the URL key, because both loads below
     * read url.
     */
    public void refreshBrowseDetails(Bundle bundle) {
        refreshHandler.removeCallbacksAndMessages(null);
        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setArguments(bundle);
                tabPosition = getArguments().getInt("tab_position");
                tabTitle = getArguments().getString(mContext.getResources().getString(R.string.tabTitle));
                url = getArguments().getString(URL);
                categoryTv.setText(tabTitle);
                loadCarousel();
                loadGrid();
            }
        }, 200);

    }


    @Override
    public void resetSearchText() {

    }

    /**
     * Redraws every row without fetching data again.
     */
    @Override
    public void refresh() {
        Log.d("called","browsedetails");
        verticalViewRecAdapter.notifyDataSetChanged();
    }

   /**
    * Observes the carousel list for the current url. A non-empty list fills carouselList and sets
    * up the form that matches the orientation; an empty or null list hides every carousel view and
    * moves the row list up to the top.
    */
   @Override
   public void loadCarousel() {
        carouselViewModel = ViewModelProviders.of(this).get(CarouselViewModel.class);
        carouselViewModel.getCarouselList(url).observe(this, new Observer<ArrayList<ObjectVideo>>() {
            @Override
            public void onChanged(ArrayList<ObjectVideo> objectVideos) {
                if (objectVideos != null && objectVideos.size() != 0) {
                    carouselFrameLayout.setVisibility(View.VISIBLE);
                    showCarousel = true;
                    // Cleared and refilled rather than replaced, because the image listener,
                    // slideRunnable and the landscape adapter all read this same list instance.
                    carouselList.clear();
                    carouselList.addAll(objectVideos);
                    // Setting the page count is what makes CarouselView call the image listener
                    // for each page.
                    carouselView.setPageCount(carouselList.size());
                    if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        viewPager2.setAdapter(new CarouselAdapter(mContext, carouselList, viewPager2));
                        // Turning off clipping and keeping 3 pages offscreen lets neighbouring
                        // pages show at the edges; child 0 is the pager's inner RecyclerView,
                        // whose overscroll glow is turned off.
                        viewPager2.setClipToPadding(false);
                        viewPager2.setClipChildren(false);
                        viewPager2.setOffscreenPageLimit(3);
                        viewPager2.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
                        CompositePageTransformer compositePageTransformer = new CompositePageTransformer();
                        // Adds a 20 pixel gap between adjacent pages.
                        compositePageTransformer.addTransformer(new MarginPageTransformer(20));
                        compositePageTransformer.addTransformer(new ViewPager2.PageTransformer() {
                            @Override
                            public void transformPage(View page, float position) {

                                //do nothing
                            }
                        }); // this will animate the page when scroll.. currently do nothing

                        viewPager2.setPageTransformer(compositePageTransformer);

                        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

                            @Override
                            public void onPageSelected(int position) {
                                super.onPageSelected(position);
                                // Each page change, manual or automatic, restarts the 3 second
                                // timer, which keeps the auto-advance going and stops it from
                                // jumping right after a swipe.
                                slideHandler.removeCallbacks(slideRunnable);
                                slideHandler.postDelayed(slideRunnable, 3000);
                            }

                        });

                        // The empty configurer still gives one tab per page, so the TabLayout
                        // works as a dot indicator.
                        new TabLayoutMediator(tabLayout, viewPager2, (tab, position) -> {

                        }).attach();

                        carouselView.setVisibility(View.GONE);
                        viewPager2.setVisibility(View.VISIBLE);
                        tabLayout.setVisibility(View.VISIBLE);
                    } else {
                        carouselView.setVisibility(View.VISIBLE);
                        viewPager2.setVisibility(View.GONE);
                        // In portrait the row list is pinned under the carousel frame.
                        ConstraintSet constraintSet = new ConstraintSet();
                        constraintSet.clone(viewLayout);
                        constraintSet.connect(R.id.vertical_rv, ConstraintSet.TOP, R.id.frame_layout, ConstraintSet.BOTTOM, 0);
                        constraintSet.applyTo(viewLayout);
                    }

                } else {
                    carouselFrameLayout.setVisibility(View.GONE);
                    carouselView.setVisibility(View.GONE);
                    viewPager2.setVisibility(View.GONE);
                    setConstraintsToTop();
                    showCarousel = false;
                }
            }

            // Pins the row list to the top of its parent when there is no carousel to sit under.
            private void setConstraintsToTop() {
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(viewLayout);
                constraintSet.connect(R.id.vertical_rv, ConstraintSet.TOP, R.id.view_layout, ConstraintSet.TOP, 0);
                constraintSet.applyTo(viewLayout);
            }
        });
    }

    /**
     * Full redraw of the rows, the same as refresh().
     */
    @Override
    public void notifiedChanged() {
        verticalViewRecAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(boolean isAdded, int position) {
        lottieWatchList.setVisibility(View.VISIBLE);
    }
}
