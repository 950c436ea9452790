/*
 * Shows one TV show as a vertical list with one row per season. Its arguments carry the selected
 * show, its id and its feed url, which fill fields here and shared GlobalObject statics. loadGrid
 * observes the view model's list of per-season LiveData for that url and replaces the rows on each
 * emission. It then observes each season, so that season's videos update only its own row.
 * Watch-list taps dim the list until the view model reports an add or remove. refresh(Bundle)
 * detaches the old observers, reads the new arguments, resets the adapter and calls loadGrid
 * again, so one fragment can switch between shows.
 */
package com.lorvinix.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.util.Log;
import com.google.android.material.appbar.AppBarLayout;
import com.interfaces.AddToWatchListListener;
import com.lorvinix.adapters.VerticalViewRecAdapter;
import com.lorvinix.interfaces.CommonFragmentImp;
import com.lorvinix.model.DTM;
import com.lorvinix.model.Object_SubCategories;
import com.lorvinix.viewmodel.TVShowViewModel;
import com.jalnevia.filmrise.GlobalObject;
import com.jalnevia.filmrise.MovieFetcher;
import com.jalnevia.filmrise.R;

import java.util.ArrayList;
import java.util.List;

public class TVShowFragment extends Fragment implements CommonFragmentImp, AddToWatchListListener {
    private TVShowViewModel mViewModel;
    private int showId;
    private RecyclerView verticalRecView;
    private VerticalViewRecAdapter verticalViewRecAdapter;
    private ConstraintLayout viewLayout, loadingLayout;
    /**
     * Holds one LiveData per season; the same list object is handed to the adapter and refilled in
     * place.
     */
    private ArrayList<MutableLiveData<Object_SubCategories>> subCategoriesArrayList;
    private final String TAG = this.getClass().getSimpleName();
    private int categoryId;
    private TextView categoryTv;
    private ImageView filmriseLogo;
    private AppBarLayout appBarLayout;
    private FrameLayout frameLayout;
    private LottieAnimationView lottieAnimationView;
    Toolbar toolbar;
    private String url;
    /**
     * Static, so the last selected show is shared by every instance and reachable outside this
     * fragment.
     */
    public static DTM dtm;


    public static TVShowFragment newInstance() {
        return new TVShowFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.browse_details_fragment, container, false);
        if (getArguments() != null) {
            // selectedShow must hold a DTM whenever arguments exist, because its getters run
            // without a null check. The show's position and ids, along with the carousel and
            // watch-list origin flags, are copied into GlobalObject statics.
            dtm = (DTM) getArguments().getSerializable("selectedShow");
            GlobalObject.tvShowPosition = dtm.getPosition();
            GlobalObject.mainCategory = dtm.getCategoryId();
            GlobalObject.mainSubcategory = dtm.getSubCatId();
            GlobalObject.isFromCarouselWatchListSearch = getArguments().getBoolean("isFromCarousel");
            showId = getArguments().getInt(getString(R.string.showId));
            url = getArguments().getString("url");
            GlobalObject.isFromWatchList = getArguments().getBoolean("fromWatchList");
        }
        // Runs here, before onActivityCreated, because loadGrid and the observers there use the
        // views and the adapter this creates.
        initializeView(view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // loadGrid comes first because it assigns mViewModel, which the two observers below
        // dereference.
        loadGrid();

        //For hiding the loading anim
        mViewModel.isQueueItemAdded().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isQueueItemAdded) {
                // Only a true value hides the animation; false leaves the list dimmed.
                if (isQueueItemAdded) {
                    verticalRecView.setAlpha(1);
                    lottieAnimationView.setVisibility(View.GONE);
                }
            }
        });

        mViewModel.isQueueItemRemoved().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isVideoRemoved) {
                // Any emission, true or false, restores the list.
                verticalRecView.setAlpha(1);
                lottieAnimationView.setVisibility(View.GONE);
            }
        });

    }

    private void loadGrid() {
        // The model is scoped to this fragment, so refresh gets the same instance back.
        mViewModel = ViewModelProviders.of(this).get(TVShowViewModel.class);
        mViewModel.getShowLiveMutableSubCategory(url).observe(this, new Observer<List<MutableLiveData<Object_SubCategories>>>() {
            @Override
            public void onChanged(List<MutableLiveData<Object_SubCategories>> objectSubCategories) {
                if (objectSubCategories != null) {
                    renderDataOnScreen(objectSubCategories);
                    // The season count and the seasons' present values are published to
                    // MovieFetcher statics on every list emission.
                    MovieFetcher.tvSeasons = objectSubCategories.size();
                    // Each entry is whatever its season LiveData holds right now, which is null
                    // for a season with no value yet; the whole list is null when there are no
                    // seasons.
                    MovieFetcher.tvSeasonsList = mutableLiveDataToNonMutable(objectSubCategories);
                    viewLayout.setVisibility(View.VISIBLE);
                    if (objectSubCategories.size() > 0) {
                        for (int i = 0; i < objectSubCategories.size(); i++) {
                            // Each callback captures its own index, so a season that loads later
                            // updates only its own row. With three seasons, indexes 0, 1 and 2 map
                            // to rows 0, 1 and 2.
                            final int seasonIndex = i;
                            objectSubCategories.get(i).observe(TVShowFragment.this, new Observer<Object_SubCategories>() {
                                @Override
                                public void onChanged(Object_SubCategories subCategories) {
                                    // Emissions whose video list is still null are skipped, and
                                    // that row is left as it was.
                                    if (subCategories.getObjectVideoList() != null) {
                                        verticalViewRecAdapter.notifyItemChanges(seasonIndex, subCategories);
                                        System.out.println("XX_____size----" + subCategories.getObjectVideoList().size());
                                    }
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    private void renderDataOnScreen(List<MutableLiveData<Object_SubCategories>> tvShowSeasons) {
        viewLayout.setVisibility(View.VISIBLE);
        // The list is emptied and refilled in place, so the list handed to the adapter in
        // initializeView or refresh is the one holding the new seasons.
        subCategoriesArrayList.clear();
        subCategoriesArrayList.addAll(tvShowSeasons);
        verticalViewRecAdapter.notifyDataSetChanged();
        // With zero seasons, the loading layout stays on screen while the view layout is shown.
        if (tvShowSeasons.size() > 0) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null rather than an empty list when the input is empty.
     */
    public ArrayList<Object_SubCategories> mutableLiveDataToNonMutable(List<MutableLiveData<Object_SubCategories>> mutableLiveDataList) {
        if (mutableLiveDataList.size() > 0) {
            ArrayList<Object_SubCategories> nonMutableList = new ArrayList<Object_SubCategories>();
            for (int i = 0; i < mutableLiveDataList.size(); i++) {
                nonMutableList.add(mutableLiveDataList.get(i).getValue());
            }
            return nonMutableList;
        }
        return null;
    }

    private void initializeView(View view) {
        lottieAnimationView = view.findViewById(R.id.loading_anim_for_watchlist);
        categoryTv = view.findViewById(R.id.category_tv);
        // Reuses the shared browse-details layout: its category label, app bar, logo and frame are
        // hidden, and the loading layout shows until seasons arrive.
        categoryTv.setVisibility(View.GONE);
        appBarLayout = view.findViewById(R.id.appbar_layout);
        appBarLayout.setVisibility(View.GONE);
        filmriseLogo = view.findViewById(R.id.filmrise_logo);
        filmriseLogo.setVisibility(View.GONE);
        frameLayout = view.findViewById(R.id.frame_layout);
        frameLayout.setVisibility(View.GONE);
        toolbar = view.findViewById(R.id.toolbar);
        loadingLayout = view.findViewById(R.id.loading_layout);
        loadingLayout.setVisibility(View.VISIBLE);
        viewLayout = view.findViewById(R.id.view_layout);
        verticalRecView = view.findViewById(R.id.vertical_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        verticalRecView.setHasFixedSize(true);
        verticalRecView.setLayoutManager(linearLayoutManager);
        subCategoriesArrayList = new ArrayList<>();
        verticalViewRecAdapter = new VerticalViewRecAdapter(subCategoriesArrayList, getContext(), categoryId, showId, this);
        verticalRecView.setAdapter(verticalViewRecAdapter);
    }

    @Override
    public void closeSearch() {

    }

    @Override
    public void resetSearchText() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding clears isShow and the carousel/watch-list origin flag; refresh sets isShow back
        // to true.
        if (hidden) {
            GlobalObject.isShow = false;
            if (GlobalObject.isFromCarouselWatchListSearch) {
                GlobalObject.isFromCarouselWatchListSearch = false;
            }
        }
    }

    @Override
    public void refresh() {

    }

    @Override
    public void refresh(Bundle bundle) {
        Log.d("called", "calledtvvv");
        // The last show's list and seasons stop writing into this screen before the next show
        // is observed.
        mViewModel.getShowLiveMutableSubCategory(url).removeObservers(this);
        // Season observers are removed one by one because they were added to each season's
        // LiveData, not to the list's.
        for (MutableLiveData<Object_SubCategories> season : subCategoriesArrayList) {
            season.removeObservers(this);
        }
        // The new bundle replaces the arguments, and its fields are read the same way as in
        // onCreateView.
        setArguments(bundle);
        if (getArguments() != null) {
            dtm = (DTM) getArguments().getSerializable("selectedShow");
            GlobalObject.tvShowPosition = dtm.getPosition();
            GlobalObject.mainCategory = dtm.getCategoryId();
            GlobalObject.mainSubcategory = dtm.getSubCatId();
            GlobalObject.isFromCarouselWatchListSearch = getArguments().getBoolean("isFromCarousel");
            showId = getArguments().getInt(getString(R.string.showId));
            url = getArguments().getString("url");
            GlobalObject.isFromWatchList = getArguments().getBoolean("fromWatchList");
        }
        GlobalObject.isShow = true;

        subCategoriesArrayList.clear();
        // A new adapter is built so it receives the new showId; it shares the emptied list.
        verticalViewRecAdapter = new VerticalViewRecAdapter(subCategoriesArrayList, getContext(), categoryId, showId, this);
        verticalRecView.setAdapter(verticalViewRecAdapter);
        loadingLayout.setVisibility(View.VISIBLE);
        viewLayout.setVisibility(View.GONE);
        // loadGrid observes the list for the new url and adds fresh season observers.
        loadGrid();
        verticalViewRecAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadCarousel() {

    }

    @Override
    public void notifiedChanged() {
        verticalViewRecAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(boolean isItemAdded, int position) {
        // Dims the list and shows the animation while a watch-list change is pending; the
        // isQueueItemAdded and isQueueItemRemoved observers undo this.
        verticalRecView.setAlpha(0.2f);
        lottieAnimationView.setVisibility(View.VISIBLE);
    }
}
