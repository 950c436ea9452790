/*
 * Shows the browse screen as a grid of category tiles built from the categories held in a
 * fragment-scoped BrowseDetailsViewModel. onCreateView finds the RecyclerView, and
 * onActivityCreated later fills it, so the view must exist before the model data is read. Each
 * category entry becomes an Option inside a Selectscreen, which DynamicSubCategoryAdapter renders
 * with this fragment as its click listener. A tap logs an analytics event and hands a bundle of
 * URL, title and position to the hosting ExtendedDashBoardActivity for navigation. The
 * CommonFragmentImp callbacks are all empty here.
 */
package com.lorvinix.view;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldeto.DynamicSubCategoryAdapter;
import com.dorridex.datamanager.Option;
import com.dorridex.datamanager.Selectscreen;
import com.lorvinix.adapters.BrowseAdapter;
import com.lorvinix.interfaces.CategorySelectClickListener;
import com.lorvinix.interfaces.CommonFragmentImp;
import com.lorvinix.model.Category;
import com.lorvinix.viewmodel.BrowseDetailsViewModel;
import com.lorvinix.viewmodel.BrowseViewModel;
import com.lorvinix.viewmodel.HomeViewModel;
import com.jalnevia.filmrise.EventTrackingManager;
import com.jalnevia.filmrise.GlobalObject;
import com.jalnevia.filmrise.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BrowseFragment extends Fragment implements CategorySelectClickListener, CommonFragmentImp {


    private BrowseViewModel mViewModel;
    private RecyclerView recyclerView;
    private BrowseAdapter browseAdapter;
    /**
     * Created in setAdapter; it reports tile taps back to this fragment through
     * CategorySelectClickListener.
     */
    DynamicSubCategoryAdapter dynamicSubCategoryAdapter;
    private HomeViewModel homeModel;
    private List<Category> categoryList;
    BrowseDetailsViewModel browseDetailsViewModel;

    public static BrowseFragment newInstance() {
        return new BrowseFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(getClass().getSimpleName(), "onCreateView: called");

        View view = inflater.inflate(R.layout.browse_fragment, container, false);
        initializeView(view);
        return view;

    }

    /**
     * Runs from onCreateView, so recyclerView is set before onActivityCreated calls setAdapter.
     */
    private void initializeView(View view) {
        categoryList = new ArrayList<>();
        recyclerView = view.findViewById(R.id.browse_recyclerview);
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Both models are scoped to this fragment with ViewModelProviders.of(this), not to the
        // activity, so their lifetime follows this fragment.
        homeModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        browseDetailsViewModel = ViewModelProviders.of(this).get(BrowseDetailsViewModel.class);

        // When the map is null or empty, no layout manager or adapter is set and the grid stays
        // empty.
        if (browseDetailsViewModel.getCategories() != null && browseDetailsViewModel.getCategories().size() > 0) {
            Selectscreen selectscreen;
            {

                List<Option> optionsList = new ArrayList<>();
                selectscreen = new Selectscreen();

                // One Option is built per map entry, in the map's own iteration order, and each
                // field is read from the entry's current LiveData value.
                for (Map.Entry<String, MutableLiveData<Category>> entry : browseDetailsViewModel.getCategories().entrySet()) {

                    Option option = new Option();
                    option.setTitle(browseDetailsViewModel.getCategories().get(entry.getKey()).getValue().title);
                    option.setSubCategoryFeed(browseDetailsViewModel.getCategories().get(entry.getKey()).getValue().feed);
                    // The root icon is preferred; only when it is null does the tile fall back to
                    // the HD image.
                    if (browseDetailsViewModel.getCategories().get(entry.getKey()).getValue().getRoot_icon() != null)
                        option.setImg(browseDetailsViewModel.getCategories().get(entry.getKey()).getValue().getRoot_icon());
                    else
                        option.setImg(browseDetailsViewModel.getCategories().get(entry.getKey()).getValue().getHd_image());
                    System.out.println("---bgcolorTitle----" + browseDetailsViewModel.getCategories().get(entry.getKey()).getValue().getTitle());
                    System.out.println("---bgcolor----" + browseDetailsViewModel.getCategories().get(entry.getKey()).getValue().getRGBColor());
                    option.setBgColor(browseDetailsViewModel.getCategories().get(entry.getKey()).getValue().getRGBColor());
                    optionsList.add(option);
                }
                // The finished option list is wrapped in a Selectscreen because that is the type
                // the adapter takes.
                selectscreen.setOptions(optionsList);
                setAdapter(selectscreen);
            }

        }
    }

    private void setAdapter(Selectscreen selectscreen) {
        recyclerView.setHasFixedSize(true);

        // Large and xlarge screens get four columns; every other size gets two.
        if (GlobalObject.screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE || GlobalObject.screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
            recyclerView.setLayoutManager(gridLayoutManager);
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
            recyclerView.setLayoutManager(gridLayoutManager);
        }

        // Passing this fragment as the click listener routes tile taps to the onCategoryClick
        // overloads below.
        dynamicSubCategoryAdapter = new DynamicSubCategoryAdapter(getContext(), selectscreen);
        dynamicSubCategoryAdapter.setClickListener(this);
        recyclerView.setAdapter(dynamicSubCategoryAdapter);


    }

    /**
     * These CommonFragmentImp callbacks have empty bodies; nothing in this screen responds to
     * them.
     */
    @Override
    public void loadCarousel() {

    }

    @Override
    public void closeSearch() {

    }

    @Override
    public void resetSearchText() {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void notifiedChanged() {

    }

    @Override
    public void refresh(Bundle bundle) {

    }

    /**
     * This short overload is empty; within this class only the five-argument overload acts on a
     * tap.
     */
    @Override
    public void onCategoryClick(String feed, int position) {

    }


    /**
     * Two bundles are built: one for analytics holding only the tab name, and one with the
     * navigation arguments. For a tile titled "Drama" at position 2, the analytics bundle gets
     * categoryTabName=Drama and args get URL, the tabTitle key set to Drama, and tab_position=2.
     */
    @Override
    public void onCategoryClick(String url, int position, String title, View view, boolean havingZeroIndexCarousel) {

        Bundle bundleAnalytics = new Bundle();
        bundleAnalytics.putString("categoryTabName", title);
        Bundle args = new Bundle();
        EventTrackingManager.getEventTrackingManager(getContext()).trackClickedItem("categoryTabClicked", bundleAnalytics, false, "");
        args.putString("URL", url);
        // The key is the value of the tabTitle string resource; DashboardActivity reads the same
        // key to label the browseDetails and tvshow destinations.
        args.putString(getResources().getString(R.string.tabTitle), title);
        args.putInt("tab_position", position);

        ((ExtendedDashBoardActivity) getContext()).navigateBrowseDetailFragment(args);
    }
}
