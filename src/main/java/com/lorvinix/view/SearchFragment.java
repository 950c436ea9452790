/*
 * Runs a search screen made of a SearchView, a grid of results, a list of recent queries kept in
 * shared preferences, and a grid of trending videos. Typed text is debounced for two seconds and
 * submitted text is searched at once. Both paths reach getDatafromserver, which logs the query,
 * puts it at the front of recentQueries and asks SearchViewModel for results. Results and errors
 * return through LiveData observers that switch which views are visible. Clearing the text,
 * pressing back, refresh and closeSearch each return to the recent and trending views. Watch-list
 * taps dim both grids until the view model reports an add or remove.
 */
package com.lorvinix.view;

import android.app.SearchManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.interfaces.AddToWatchListListener;
import com.lorvinix.adapters.RecentQueryAdapter;
import com.lorvinix.adapters.SearchViewAdapter;
import com.lorvinix.adapters.TrendingQueryAdapter;
import com.lorvinix.interfaces.CommonFragmentImp;
import com.lorvinix.interfaces.RecentSearchClickListener;
import com.lorvinix.model.ObjectVideo;
import com.lorvinix.viewmodel.SearchViewModel;
import com.lorvinix.viewmodel.TrendingViewModel;
import com.jalnevia.filmrise.CustomArrayList;
import com.jalnevia.filmrise.GlobalObject;
import com.jalnevia.filmrise.R;
import com.jalnevia.filmrise.SharedPrefMemory;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang3.StringUtils;

/**
 * This class is to handle all the search operations
 * and also the trending and recent search
 */
public class SearchFragment extends Fragment implements
        SearchView.OnQueryTextListener, RecentSearchClickListener, AddToWatchListListener, CommonFragmentImp {
    public static final String EMPTY_TEXT = "";
    private RecentQueryAdapter recentQueryAdapter;
    private DividerItemDecoration itemDecoration;
    /**
     * Static, so onNewIntent can reach it; it holds the SearchView from the latest initializeView,
     * and calling onNewIntent before any view exists throws NullPointerException.
     */
    private static SearchView searchView;
    private CircularProgressView progressView;
    /**
     * Newest first, because each search inserts at index 0; loaded from and saved to shared
     * preferences under "suggestionListLey".
     */
    private CustomArrayList recentQueries;
    private TextView recentlabel;
    private TextView trendingLabel;
    private RecyclerView trendingRV;
    private RecyclerView recentRV;
    private TextView norecentlabeltv;
    private LottieAnimationView errorAnimationView;
    private TextView errorTv;
    private RecyclerView searchResponseRV;
    private RecyclerView.LayoutManager layoutManagersearch;
    private SearchViewAdapter searchViewAdapter;
    private List<ObjectVideo> objectVideoList = new ArrayList<>();
    private Context mContext;
    /**
     * At most one debounce is pending; each text change cancels the previous Timer before a new
     * one is made.
     */
    private Timer timer;
    private ArrayList<ObjectVideo> trendingList;
    private TrendingQueryAdapter trendingAdapter;
    private Button clearBtn;
    private TrendingViewModel trendingViewModel;
    private DividerItemDecoration trendingItemdecoration;
    private SharedPrefMemory sharedPrefMemory;

    private LottieAnimationView lottieWatchList;
    private String query;
    private SearchViewModel searchViewModel;
    /**
     * Set when an item is chosen through onClick(view, query, nid), sent with the next search,
     * then reset to empty.
     */
    private String movieNID = "";
    /**
     * The last query actually sent, compared case-insensitively in getDatafromserver.
     */
    private String searchedText = "";


    public static void onNewIntent(String query) {
        // Passing true submits at once, so the search runs through onQueryTextSubmit without the
        // two second wait.
        searchView.setQuery(query, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trendingViewModel = ViewModelProviders.of(SearchFragment.this).get(TrendingViewModel.class);
        // Requested in onCreate, so trending loads once per fragment instance rather than once per
        // recreated view.
        trendingViewModel.trendingVideo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(getClass().getSimpleName(), "onCreateView: called");
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        // Must run first: it finds every view that the calls below touch, and it sets up the
        // results adapter.
        initializeView(view);
        sharedPrefMemory = new SharedPrefMemory(getContext());
        searchViewModel = ViewModelProviders.of(SearchFragment.this).get(SearchViewModel.class);
        renderTrendingView();
        getDataFromViewModel();
        handleErrorFromViewModal();
        clearSuggestions();
        // Replaces the empty placeholder list made in initializeView; the clear button's listener
        // reads the field when clicked, so it clears this loaded list.
        recentQueries = sharedPrefMemory.getSuggestionsfromSharedpref("suggestionListLey");
        // The adapter is attached to recentRV in onResume, not here.
        recentQueryAdapter = new RecentQueryAdapter(recentQueries);
        return view;
    }

    /**
     * This method is to handle the error if any from the modalview
     */
    private void handleErrorFromViewModal() {
        // An error hides results, recent, trending and the clear button, leaving only the error
        // animation and message.
        searchViewModel.getLiveDataError().observe(SearchFragment.this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                searchResponseRV.setVisibility(View.GONE);
                showErrorviews();
                errorTv.setText(s);
                recentlabel.setVisibility(View.GONE);
                recentRV.setVisibility(View.GONE);
                trendingLabel.setVisibility(View.GONE);
                trendingRV.setVisibility(View.GONE);
                clearBtn.setVisibility(View.GONE);
                norecentlabeltv.setVisibility(View.GONE);
            }
        });
    }

    /**
     * This method is to show if any errors occurs
     */
    private void showErrorviews() {
        // The spinner is hidden so it does not run beside the error message.
        if (progressView.getVisibility() == View.VISIBLE) {
            progressView.setVisibility(View.GONE);
        }
        errorTv.setVisibility(View.VISIBLE);
        errorAnimationView.playAnimation();
        errorAnimationView.setVisibility(View.VISIBLE);
    }

    private void hideErrorViews() {
        errorAnimationView.setVisibility(View.GONE);
        errorAnimationView.pauseAnimation();
        errorTv.setVisibility(View.GONE);
    }

    /**
     * This method is to get the search data through the ViewModal
     */
    private void getDataFromViewModel() {
        // Each result list hides recent, trending and error views and is handed to the adapter, so
        // an empty list shows an empty grid.
        searchViewModel.getLiveObjectVideos().observe(SearchFragment.this, new Observer<List<ObjectVideo>>() {
            @Override
            public void onChanged(List<ObjectVideo> videos) {
                searchResponseRV.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.GONE);
                norecentlabeltv.setVisibility(View.GONE);
                hideRecentandTrendingViews();
                hideErrorViews();
                clearBtn.setVisibility(View.GONE);
                objectVideoList = videos;
                searchViewAdapter.notifyObjectSetChanged(objectVideoList);
            }
        });
    }

    /**
     * Same test that back press and refresh use to decide whether to leave the results.
     */
    public boolean isSearchResponseRVVisible() {
        return searchResponseRV.getVisibility() == View.VISIBLE;
    }

    /**
     * This is to hide the views
     */
    private void hideRecentandTrendingViews() {
        recentRV.setVisibility(View.GONE);
        recentlabel.setVisibility(View.GONE);
        trendingLabel.setVisibility(View.GONE);
        trendingRV.setVisibility(View.GONE);
    }

    /**
     * This is to clear the search history
     */
    private void clearSuggestions() {
        // Empties the list only in memory; shared preferences receive the empty list at the next
        // onPause.
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recentQueries.clear();
                recentQueryAdapter.notifyDataSetChanged();
                clearBtn.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for initializeView's layout managers and adapters and for the Timer callback, which
        // has no other context.
        mContext = context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The layout manager and adapter are set again on every resume.
        recentRV.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recentRV.setLayoutManager(layoutManager);
        // The divider of an earlier resume is taken off, so only one is drawn.
        if (itemDecoration != null) {
            recentRV.removeItemDecoration(itemDecoration);
        }
        itemDecoration = new DividerItemDecoration(recentRV.getContext(),
                layoutManager.getOrientation());
        recentRV.addItemDecoration(itemDecoration);
        recentRV.setAdapter(recentQueryAdapter);
        recentQueryAdapter.setClickListener(this);
    }

    public void initializeView(View view) {

        progressView = view.findViewById(R.id.progress_view);
        recentlabel = view.findViewById(R.id.tv_recent);
        trendingLabel = view.findViewById(R.id.tv_trending);
        trendingRV = view.findViewById(R.id.rv_trending);
        recentRV = view.findViewById(R.id.rv_recent);
        norecentlabeltv = view.findViewById(R.id.no_recent_label);
        errorAnimationView = view.findViewById(R.id.error_imageView);
        errorTv = view.findViewById(R.id.error_text);
        searchResponseRV = view.findViewById(R.id.search_recyclerView);

        // Large and extra-large screens get 4 columns in portrait and 5 in landscape; every other
        // size gets 2, so a normal phone in landscape still shows 2 columns.
        if (((GlobalObject.screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE) || (GlobalObject.screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE))
                && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutManagersearch = new GridLayoutManager(mContext, 4);
        } else if (((GlobalObject.screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE) || (GlobalObject.screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE))
                && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutManagersearch = new GridLayoutManager(mContext, 5);
        } else {
            layoutManagersearch = new GridLayoutManager(mContext, 2);
        }
        searchResponseRV.setLayoutManager(layoutManagersearch);
        searchResponseRV.setHasFixedSize(true);
        searchViewAdapter = new SearchViewAdapter(objectVideoList, mContext, this::onItemClick);
        searchResponseRV.setAdapter(searchViewAdapter);
        // Hides the keyboard on any touch of the results; returning false lets the grid still
        // scroll and take clicks.
        searchResponseRV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                return false;
            }
        });
        // Placeholder until onCreateView loads the saved list.
        recentQueries = new CustomArrayList();
        clearBtn = view.findViewById(R.id.clear);
        searchView = view.findViewById(R.id.searchView_fragment);

        EditText searchEditText = searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(Color.WHITE);
        searchEditText.setHintTextColor(Color.GRAY);

        ImageView voice_search_btn = searchView.findViewById(R.id.search_voice_btn);
        lottieWatchList = view.findViewById(R.id.loading_anim_for_watchlist);
        // Keeps the field expanded instead of collapsing to an icon.
        searchView.setIconifiedByDefault(false);
        searchView.setFocusable(true);
        // Reads the searchable configuration of the hosting activity's component, which voice
        // search and suggestions depend on.
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchView.setOnQueryTextListener(this);
        searchView.setQueryRefinementEnabled(true);

        //custom close button to exit search interface
        ImageView closeButton = view.findViewById(R.id.search_close_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSearch();
            }
        });
    }

    /**
     * This method is to show the recent and trending views
     */
    private void showRecentandTrendingviews() {
        // The clear button is shown even when there are no recent queries.
        progressView.setVisibility(View.GONE);
        recentlabel.setVisibility(View.VISIBLE);
        recentRV.setVisibility(View.VISIBLE);
        clearBtn.setVisibility(View.VISIBLE);
        trendingLabel.setVisibility(View.VISIBLE);
        trendingRV.setVisibility(View.VISIBLE);
        if (trendingAdapter != null) {
            // The adapter exists only after the first trending emission.
            trendingList.size();
            trendingAdapter.notifyDataSetChanged();
        }
    }

    /**
     * This method is to render the trending views
     */
    private void renderTrendingView() {
        trendingRV.setHasFixedSize(true);
        if (((GlobalObject.screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE) || (GlobalObject.screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE))
                && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
            trendingRV.setLayoutManager(gridLayoutManager);
        } else if (((GlobalObject.screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE) || (GlobalObject.screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE))
                && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);
            trendingRV.setLayoutManager(gridLayoutManager);
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
            trendingRV.setLayoutManager(gridLayoutManager);
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // An empty submit is consumed without searching; returning true tells SearchView the
        // submit was handled.
        if (StringUtils.isEmpty(query)) {
            return true;
        }
        getDatafromserver(query, mContext);
        return true;
    }

    @Override
    public boolean onQueryTextChange(final String newText) {
        if (timer != null) {
            timer.cancel();
        }
        // Cleared text returns to recent and trending; the pending search was already cancelled
        // above, and the last query may be searched again.
        if (StringUtils.isEmpty(newText)) {
            resetSearchText();
            hideErrorViews();
            // Restores the recent and trending views and refreshes the recent list, which may have
            // gained entries from earlier searches.
            showRecentandTrendingviews();
            if (searchResponseRV.getVisibility() == View.VISIBLE) {
                searchResponseRV.setVisibility(View.GONE);
            }
            errorAnimationView.setVisibility(View.GONE);
            recentQueryAdapter.notifyDataSetChanged();
            return true;
        }


        // Posting queues the spinner change on the view's UI thread.
        progressView.post(new Runnable() {
            @Override
            public void run() {
                progressView.setVisibility(View.VISIBLE);
            }
        });
        // search only after the user stops typing for a while
        timer = new Timer();
        // Worked case: typing "bat" and then "batm" within 2000 ms cancels the first timer, so
        // only "batm" is searched, 2000 ms after the last keystroke.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own background thread, so the search is handed to the main
                // thread.
                progressView.post(() -> getDatafromserver(newText, mContext));
            }
        }, 2000);

        return true;
    }

    private void getDatafromserver(String query, Context mContext) {
        // A case-insensitive repeat of the last search ("Batman" after "batman") is skipped
        // entirely: no log, no history entry, no request. resetSearchText, also run when the text
        // is cleared, clears searchedText so the repeat can run again.
        if (!query.equalsIgnoreCase(searchedText)) {
            searchViewModel.logSearchKeys(query, mContext);
            // Each new search adds one entry at the front; this method sets no limit on how many
            // are kept.
            recentQueries.add(0, query);
            searchViewModel.searchVideo(query, mContext, movieNID);
            // movieNID applies to a single request only.
            movieNID = "";
            searchedText = query;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saving on pause keeps searches made since the last resume.
        sharedPrefMemory.saveSuggestionstoSharedPref(recentQueries, "suggestionListLey");
    }

    @Override
    public void onClick(View view, String query) {
        // Not submitted, so the text goes through onQueryTextChange and the two second debounce.
        searchView.setQuery(query, false);
    }

    @Override
    public void onClick(View view, String query, String nid) {
        searchView.setQuery(query, false);
        // Set after setQuery, yet the search runs only when the timer fires 2000 ms later, by
        // which point movieNID is set and gets sent with it.
        movieNID = nid;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        trendingViewModel.getLiveDataError().observe(SearchFragment.this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Any trending error shows the same fixed toast; the message from the view model
                // is not displayed.
                Toast.makeText(mContext, "error", Toast.LENGTH_SHORT).show();
            }
        });
        gettrendingData();
        searchViewModel.isQueueItemAdded().observe(SearchFragment.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isItemAdded) {
                // The added observer restores the grids only on true, while the removed observer
                // restores them for any value.
                if (isItemAdded) {
                    trendingRV.setAlpha(1f);
                    searchResponseRV.setAlpha(1f);
                    lottieWatchList.setVisibility(View.GONE);
                }
            }
        });

        searchViewModel.isQueueItemRemoved().observe(SearchFragment.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isItemRemoved) {
                trendingRV.setAlpha(1f);
                searchResponseRV.setAlpha(1f);
                lottieWatchList.setVisibility(View.GONE);
            }
        });

        //back press hides the search results or navigates to the home screen
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (searchResponseRV.getVisibility() == View.VISIBLE) {
                    searchResponseRV.setVisibility(View.GONE);
                    hideErrorViews();
                    showRecentandTrendingviews();
                    // Clearing a non-empty query also runs onQueryTextChange's empty branch, which
                    // resets searchedText.
                    searchView.setQuery("", false);
                } else
                    Navigation.findNavController(view).navigate(R.id.homeFragment);
            }

        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
    }

    /**
     * This method is to observe the trending data
     */
    private void gettrendingData() {
        trendingViewModel.getLiveObjectTrending().observe(SearchFragment.this, new Observer<ArrayList<ObjectVideo>>() {
            @Override
            public void onChanged(ArrayList<ObjectVideo> objectVideos) {
                trendingList = objectVideos;
                // The adapter is created on the first emission and reused afterwards, and receives
                // each new list.
                if (trendingAdapter == null) {
                    trendingAdapter = new TrendingQueryAdapter(trendingList, mContext, SearchFragment.this);
                    trendingAdapter.setClickListener(SearchFragment.this);
                    trendingRV.setAdapter(trendingAdapter);
                } else {
                    trendingRV.setAdapter(trendingAdapter);
                    trendingAdapter.notifyTrendingListChanged(trendingList);
                    trendingAdapter.notifyDataSetChanged();

                }
            }
        });
    }

    @Override
    public void onItemClick(boolean isItemAddedInWatchList, int position) {
        // Undone by the isQueueItemAdded and isQueueItemRemoved observers in onViewCreated.
        trendingRV.setAlpha(0.2f);
        searchResponseRV.setAlpha(0.2f);
        lottieWatchList.setVisibility(View.VISIBLE);
    }

    @Override
    public void refresh() {
        // Observes trending again, then returns from results to recent and trending if results
        // were showing.
        gettrendingData();
        if (searchResponseRV.getVisibility() == View.VISIBLE) {
            searchResponseRV.setVisibility(View.GONE);
            hideErrorViews();
            showRecentandTrendingviews();
            searchView.setQuery("", false);
        }
    }

    private void getQueueList() {
        // A null queue becomes an empty list, so GlobalObject.queueList is never null after an
        // emission; the trending adapter is then given its list again.
        trendingViewModel.getQueueListLiveDataObj().observe(SearchFragment.this, queueList -> {
            if (queueList != null) {
                GlobalObject.queueList = (ArrayList<ObjectVideo>) queueList;
            } else {
                GlobalObject.queueList = new ArrayList<>();
            }
            trendingAdapter.notifyTrendingListChanged(trendingList);
        });
    }

    @Override
    public void closeSearch() {
        hideErrorViews();
        showRecentandTrendingviews();
        // When the field held text, this runs onQueryTextChange's empty branch as well, which
        // resets searchedText so the same query can be searched again.
        searchView.setQuery("", false);
        if (searchResponseRV.getVisibility() == View.VISIBLE) {
            searchResponseRV.setVisibility(View.GONE);
        }
    }


    @Override
    public void resetSearchText() {
        searchedText = "";
    }

    @Override
    public void notifiedChanged() {
        // A change notice makes the fragment observe the queue list and refresh the trending
        // adapter from it.
        getQueueList();
    }

    @Override
    public void loadCarousel() {

    }

    @Override
    public void refresh(Bundle bundle) {

    }
}
