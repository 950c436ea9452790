package com.lorvinix.view;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.interfaces.AddToWatchListListener;
import com.lorvinix.adapters.TrendingQueryAdapter;
import com.lorvinix.adapters.WatchListAdapter;
import com.lorvinix.interfaces.CommonFragmentImp;
import com.lorvinix.model.ObjectVideo;
import com.lorvinix.viewmodel.TrendingViewModel;
import com.lorvinix.viewmodel.WatchListViewModel;
import com.jalnevia.filmrise.GlobalObject;
import com.jalnevia.filmrise.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the user's queue as a grid, with a trending grid below it. While the queue is null an
 * empty-state layout with messages is shown instead. Adapters report clicks back here through
 * AddToWatchListListener.
 */
public class WatchListFragment extends Fragment implements AddToWatchListListener, CommonFragmentImp {

    //****************************************** Variable Decalaration ****************************************************

    private RecyclerView watchListRv;
    private RecyclerView trendingRV;
    private ConstraintLayout emptyConstraintLayout;
    private TextView emptyContentTv;
    private TextView addContentLabelTv;
    /**
     * Starts as an empty list so the adapter built in initializeView never gets null on first
     * display.
     */
    private List<ObjectVideo> watchList = new ArrayList<>();
    private List<ObjectVideo> favList;
    private WatchListAdapter adapter;
    private List<ObjectVideo> trendingList;
    private TrendingQueryAdapter trendingAdapter;
    private TrendingViewModel trendingViewModel;
    /**
     * When true, queue updates from the view model skip refreshing the watch list adapter.
     * onItemClick sets it.
     */
    private boolean isItemClicked = false;
    /**
     * Set by the first reload(Boolean): its queue observer stays for the fragment's life, so later
     * calls only ask for the queue again.
     */
    private boolean isQueueObserved = false;
    private LottieAnimationView lottieAnimationView;
    String value;
    private WatchListViewModel viewModel;

    //****************************************** Overridden Methods ****************************************************

// Called when the fragment is created
// View model instance is created here
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the same view model instance is returned across
        // configuration changes while the fragment lives.
        viewModel = ViewModelProviders.of(this).get(WatchListViewModel.class);
    }

// Called to create the fragment's view
// inflater inflates the fragment layout
// container as the view group passed by activity
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Cleared every time the view is built, so readers of this flag know the watch list, not
        // the dashboard, is showing.
        GlobalObject.isFromDashBoard = false;
        View view = inflater.inflate(R.layout.watchlist_fragment, container, false);
        initializeView(view);
        return view;
    }

// This initializes all the views
    private void initializeView(View view) {
        // Animation view visibility is set to visible after inflation
        // recyclerViews are initialized
        lottieAnimationView = view.findViewById(R.id.loading_anim);
        lottieAnimationView.setVisibility(VISIBLE);
        trendingRV = view.findViewById(R.id.rv_trending);
        watchListRv = view.findViewById(R.id.watchlist_rv);
        watchListRv.setHasFixedSize(true);

        // Layout manager is set based on screen size
        if (GlobalObject.screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE || (GlobalObject.screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)) {
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
            watchListRv.setLayoutManager(layoutManager);
        } else if (GlobalObject.screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE || (GlobalObject.screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5);
            watchListRv.setLayoutManager(layoutManager);
        } else {
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
            watchListRv.setLayoutManager(layoutManager);
        }

        // Texts views are initialized
        emptyConstraintLayout = view.findViewById(R.id.empty_fav_data_layout);
        emptyContentTv = view.findViewById(R.id.empty_fav_data_tv);
        addContentLabelTv = view.findViewById(R.id.add_fav_data_tv_label);
        favList = GlobalObject.favoriteList;
        // If queue list not empty then initialized to queueList variable
        if (GlobalObject.queueList != null && GlobalObject.queueList.size() > 0) {
            // Both references now point to the same list object, so changes through either one are
            // seen by both.
            watchList = GlobalObject.queueList;
        }
        // Watchlist adapter is initialized with the list
        adapter = new WatchListAdapter(watchList, getContext(), this, false);
        // ViewModel objectr is initialized
        trendingViewModel = ViewModelProviders.of(this).get(TrendingViewModel.class);
        // Helper method to load watchlis
        reload(isItemClicked);
        // Trending videos are fetched
        trendingViewModel.trendingVideo();
        // Trending views are rendered
        renderTrendingView();
        // Trending videos data is collected from view model
        getTrendingDatafromViewModal();
        // Adapter is initialized to the watchlist recyclerviews
        watchListRv.setAdapter(adapter);
    }

    // Method to render trending videos
    private void renderTrendingView() {
        trendingRV.setHasFixedSize(true);
        // Sets spancount for the recyclerview based on the screen size
        if (GlobalObject.screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE || (GlobalObject.screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)) {
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
            trendingRV.setLayoutManager(layoutManager);
        } else if (GlobalObject.screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE || (GlobalObject.screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5);
            trendingRV.setLayoutManager(layoutManager);
        } else {
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
            trendingRV.setLayoutManager(layoutManager);
        }
    }

    // Method to collect trending list from view model
    private void getTrendingDatafromViewModal() {
        // The first emission builds and attaches the adapter and leaves the loading animation
        // visible. Later emissions hide the animation and push the new list into the existing
        // adapter.
        trendingViewModel.getLiveObjectTrending().removeObservers(this);
        trendingViewModel.getLiveObjectTrending().observe(this, new Observer<ArrayList<ObjectVideo>>() {
            @Override
            public void onChanged(ArrayList<ObjectVideo> trendingList) {
                WatchListFragment.this.trendingList = trendingList;
                if (trendingAdapter == null) {
                    lottieAnimationView.setVisibility(VISIBLE);
                    trendingAdapter = new TrendingQueryAdapter(trendingList, getContext(), WatchListFragment.this);
                    trendingRV.setAdapter(trendingAdapter);
                } else {
                    lottieAnimationView.setVisibility(GONE);
                    trendingRV.setAdapter(trendingAdapter);
                    trendingAdapter.notifyTrendingListChanged(trendingList);
                    trendingAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    // Called once the host activity has been created
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so the adapter and all views are already set up when the empty
        // state and observers are applied here.
        super.onActivityCreated(savedInstanceState);
        // Notifies adapter to notify that the datasetchanged
        adapter.notifyDataSetHasChanged(watchList);
        // Checks for emplty watchlist and set visibility accordingly
        if (watchList == null || watchList.size() == 0) {
            emptyConstraintLayout.setVisibility(VISIBLE);
            emptyContentTv.setText(getResources().getString(R.string.empty_watchList_content));
            addContentLabelTv.setText(getResources().getString(R.string.add_content_to_watchlist));
        } else if (watchList.size() > 0) {
            emptyConstraintLayout.setVisibility(GONE);
            watchListRv.setVisibility(VISIBLE);
        }
        // Observes live data about triggering queue item remove and updates the watchlist
        viewModel.isQueueItemRemoved().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean event) {
                watchListRv.setAlpha(1f);
                trendingRV.setAlpha(1);
                lottieAnimationView.setVisibility(GONE);
                reload(event);
            }
        });
        // Observes live data about triggering queue item add and updates the watchlist
        viewModel.isQueueItemAdded().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean event) {
                watchListRv.setAlpha(1f);
                trendingRV.setAlpha(1);
                lottieAnimationView.setVisibility(GONE);
                reload(event);
            }
        });
    }

    // Method to reload all the views
    public void reload() {
        lottieAnimationView.setVisibility(VISIBLE);
        reload(isItemClicked);
        trendingViewModel.trendingVideo();
        renderTrendingView();
        getTrendingDatafromViewModal();
    }

    // method to triggr when a watchlsit item is clicked
    @Override
    public void onItemClick(boolean isClickedOnWatchList, int position) {
        this.isItemClicked = isClickedOnWatchList;
        lottieAnimationView.setVisibility(VISIBLE);
        watchListRv.setAlpha(0.2f);
        trendingRV.setAlpha(0.2f);
    }

    // handles updation of watchlist
    private void reload(Boolean isItemclicked) {
        MutableLiveData<List<ObjectVideo>> queueData = viewModel.getQueueListLiveDataObj();
        if (isQueueObserved) {
            return;
        }
        isQueueObserved = true;
        queueData.observe(this, queue -> {
            if (queue != null && queue.size() > 0) {
                watchList = queue;
                // The flag is the first call's, made as the view is first built and before any
                // click in the watch list.
                if (!isItemclicked) {
                    adapter.notifyDataSetHasChanged(watchList);
                }
                // Requires the view model's list to be an ArrayList at runtime, or this cast
                // throws ClassCastException.
                GlobalObject.queueList = (ArrayList<ObjectVideo>) watchList;
                emptyConstraintLayout.setVisibility(GONE);
                watchListRv.setVisibility(VISIBLE);
                lottieAnimationView.setVisibility(GONE);
            } else {
                watchList = null;
                adapter.notifyDataSetHasChanged(null);
                watchListRv.setVisibility(GONE);
                lottieAnimationView.setVisibility(GONE);
                emptyConstraintLayout.setVisibility(VISIBLE);
                emptyContentTv.setText(getResources().getString(R.string.empty_watchList_content));
                addContentLabelTv.setText(getResources().getString(R.string.add_content_to_watchlist));
                // trendingAdapter stays null until the first trending emission arrives.
                if (trendingAdapter != null) {
                    trendingAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    //this method overridden from interface and it is not using in thhis fragment
    @Override
    public void loadCarousel() {

    }

    //this method overridden from interface and it is not using in thhis fragment
    @Override
    public void closeSearch() {

    }

    //this method overridden from interface and it is not using in thhis fragment
    @Override
    public void refresh(Bundle savedInstance) {

    }

    //this method overridden from interface and it is not using in thhis fragment
    @Override
    public void refresh() {

    }

    //this method overridden from interface and it is not using in thhis fragment
    @Override
    public void notifiedChanged() {

    }

    //this method overridden from interface and it is not using in thhis fragment
    @Override
    public void resetSearchText() {

    }

}
