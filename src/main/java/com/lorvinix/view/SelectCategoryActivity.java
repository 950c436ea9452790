/*
 * Lets the user pick a content category before the main dashboard opens. onCreate makes the window
 * fullscreen and keeps the screen on. initializeUi then gets the activity-scoped view models and,
 * only while GlobalObject.displaySelectScreen is set, observes the select-screen data from
 * BrowseDetailsViewModel and builds the tile grid from each non-null emission. Taps on tiles come
 * back through onCategoryClick, which dims the grid, starts a fetch for the tapped url and watches
 * both the stored rows for that url and the view model's empty flag. If rows are present, it
 * starts ExtendedDashBoardActivity and closes this screen; if there are no rows or an empty report
 * arrives, the grid is restored for another pick.
 */
package com.lorvinix.view;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldeto.DynamicSubCategoryAdapter;
import com.airbnb.lottie.LottieAnimationView;
import com.dorridex.datamanager.Selectscreen;
import com.lorvinix.adapters.SubCategoryAdapter;
import com.lorvinix.interfaces.CategorySelectClickListener;
import com.lorvinix.model.Category;
import com.lorvinix.model.Object_SubCategories;
import com.lorvinix.viewmodel.BrowseDetailsViewModel;
import com.lorvinix.viewmodel.CarouselViewModel;
import com.lorvinix.viewmodel.HomeViewModel;
import com.lorvinix.viewmodel.SelectCategoryViewModel;
import com.jalnevia.filmrise.GlobalObject;
import com.jalnevia.filmrise.GlobalParams;
import com.jalnevia.filmrise.R;

import java.util.List;

public class SelectCategoryActivity extends AppCompatActivity implements CategorySelectClickListener {
    private SelectCategoryViewModel selectCategoryViewModel;
    private HomeViewModel homeModel;
    private RecyclerView recyclerView;
    private SubCategoryAdapter subCategoryAdapter;
    private DynamicSubCategoryAdapter dynamicSubCategoryAdapter;
    private LottieAnimationView lottieAnimationView;
    CarouselViewModel carouselViewModel;
    /**
     * Kept as a field so the empty-flag handler set up in onCategoryClick can detach it; each tap
     * replaces it with a new observer.
     */
    Observer<List<Object_SubCategories>> subCategoriesObserver;
    private BrowseDetailsViewModel browseDetailsViewModel;
    public static final String SELECTED_TAB_POSITION = "selectedTabPosition";
    public static final String SELECTED_URL = "selectedUrl";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_catory);
        // FLAG_FULLSCREEN hides the status bar, and FLAG_KEEP_SCREEN_ON stops the display sleeping
        // while this screen is up.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initializeUi();
    }

    private void initializeUi() {
        recyclerView = findViewById(R.id.category_rv);
        lottieAnimationView = findViewById(R.id.loading_anim);
        // ViewModelProviders.of(this) scopes each model to this activity, so the same instances
        // come back after a configuration change.
        selectCategoryViewModel = ViewModelProviders.of(this).get(SelectCategoryViewModel.class);
        homeModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        browseDetailsViewModel = ViewModelProviders.of(this).get(BrowseDetailsViewModel.class);
        // SplashActivity opens this screen only when this flag is true; when it is false, no
        // observer is added here and the grid gets no adapter.
        if(GlobalObject.displaySelectScreen){
            browseDetailsViewModel.getSelectScreen().observe(this, new Observer<Selectscreen>() {
                @Override
                public void onChanged(Selectscreen selectscreen) {
                    // A null emission leaves the current adapter in place rather than clearing the
                    // grid.
                    if(selectscreen!=null) {
                        setAdapter(selectscreen);
                    }
                }
            });
        }


    }

    private void initializeCategoryGrid() {
        recyclerView.setHasFixedSize(true);
        // Large and xlarge screens get 4 columns and every other size gets 2; screenSize holds the
        // size bits stored by SplashActivity.
        if (GlobalObject.screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE || GlobalObject.screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(SelectCategoryActivity.this, 4);
            recyclerView.setLayoutManager(gridLayoutManager);
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(SelectCategoryActivity.this, 2);
            recyclerView.setLayoutManager(gridLayoutManager);
        }
        homeModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        // Each emission rebuilds the grid through the list overload of setAdapter.
        selectCategoryViewModel.getCategoryList().observe(this, new Observer<List<Category>>() {
            @Override
            public void onChanged(List<Category> categories) {
                setAdapter(categories);
            }
        });
    }


    private void setAdapter(List<Category> categories) {
        recyclerView.setHasFixedSize(true);
        // LARGE always passes this first test, so it gets 3 columns in either orientation. XLARGE
        // gets 3 columns in portrait and 5 in landscape, and other sizes get 2. For example, an
        // xlarge tablet held sideways fails this test, matches the next one and gets 5 columns.
        if (GlobalObject.screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE || (GlobalObject.screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(SelectCategoryActivity.this, 3);
            recyclerView.setLayoutManager(gridLayoutManager);
        } else if (GlobalObject.screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE || (GlobalObject.screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(SelectCategoryActivity.this, 5);
            recyclerView.setLayoutManager(gridLayoutManager);
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(SelectCategoryActivity.this, 2);
            recyclerView.setLayoutManager(gridLayoutManager);
        }
        // A fresh adapter is made for each list instead of updating the old one, and this activity
        // is set as its tap listener.
        subCategoryAdapter = new SubCategoryAdapter(categories, this);
        subCategoryAdapter.setClickListener(this);
        recyclerView.setAdapter(subCategoryAdapter);
    }

     private void navigateToHome(){
        // Every emission of the category list starts a fetch for the entry at
        // GlobalObject.selectedHomeCat, so that index must lie within the list or get throws
        // IndexOutOfBoundsException.
        selectCategoryViewModel.getCategoryList().observe(this, new Observer<List<Category>>() {
            @Override
            public void onChanged(List<Category> categories) {
                TextView header = findViewById(R.id.select_content_label);
                header.setText("");
                String url = categories.get(GlobalObject.selectedHomeCat).feed;
                selectCategoryViewModel.fetchSelectedCatData(url,GlobalObject.selectedHomeCat );
                // Dimming to 20% opacity with the animation shown marks the grid as busy until the
                // fetch answers.
                recyclerView.setAlpha(.2f);
                lottieAnimationView.setVisibility(View.VISIBLE);

            }
        });
     }

    /**
     * Both the layout manager and the adapter are rebuilt on every emission. Large and xlarge screens
     * get 4 columns and all others get 2. The click listener is this activity, so taps arrive in
     * onCategoryClick.
     */
    private void setAdapter(Selectscreen selectscreen) {
        recyclerView.setHasFixedSize(true);
        if (GlobalObject.screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE || GlobalObject.screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(SelectCategoryActivity.this, 4);
            recyclerView.setLayoutManager(gridLayoutManager);
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(SelectCategoryActivity.this, 2);
            recyclerView.setLayoutManager(gridLayoutManager);
        }
        dynamicSubCategoryAdapter = new DynamicSubCategoryAdapter(this,selectscreen);
        dynamicSubCategoryAdapter.setClickListener(this);
        recyclerView.setAdapter(dynamicSubCategoryAdapter);
    }

    @Override
    public void onCategoryClick(String url,int position,String title,View view,boolean havingZeroIndexCarousel) {
        // A tile with a null or empty url does nothing: there is no fetch and no dimming.
        if(!TextUtils.isEmpty(url)){
            // Clearing first matters because LiveData hands its current value to a newly added
            // observer; a true left over from an earlier tap would make the handler below restore
            // the grid at once.
            selectCategoryViewModel.isObjectEmpty().setValue(null);
            selectCategoryViewModel.fetchSelectedCatData(url,position);
            lottieAnimationView.setVisibility(View.VISIBLE);
            // Cleared here and set back to true only when the fetch yields no rows or reports
            // empty.
            dynamicSubCategoryAdapter.isItemsClickable = false;
            recyclerView.setAlpha(.2f);
            // The observer is kept in a field so that it can be removed when the fetch reports
            // empty. It removes itself after starting the dashboard.
            subCategoriesObserver = new Observer<List<Object_SubCategories>>() {
                @Override
                public void onChanged(List<Object_SubCategories> subCategories) {
                    // A null value means there is no answer yet, so the observer waits for the
                    // next emission.
                    if(subCategories!=null) {
                        if (subCategories.size()>0) {
                            Intent intent = new Intent();
                            // The chosen position and url go into the GlobalParams singleton
                            // rather than into the intent extras.
                            GlobalParams.getInstance().setSelectCategoryPosition(position);
                            GlobalParams.getInstance().setSelectCategoryUrl(url);
                            intent.setClass(SelectCategoryActivity.this, ExtendedDashBoardActivity.class);
                            startActivity(intent);
                            finish();
                            // Detaching here keeps further emissions for this url, which can still
                            // arrive before the finishing activity stops, from starting the
                            // dashboard a second time.
                            selectCategoryViewModel.getPersistedSubcategories(url).removeObserver(this);
                        } else {
                            // An empty row list restores full opacity and taps and hides the
                            // animation, so another tile can be tried; this observer stays
                            // attached.
                            recyclerView.setAlpha(1);
                            dynamicSubCategoryAdapter.isItemsClickable = true;
                            lottieAnimationView.setVisibility(View.GONE);
                        }
                    }
                }
            };
            selectCategoryViewModel.getPersistedSubcategories(url).observe(this,subCategoriesObserver);
            selectCategoryViewModel.isObjectEmpty().observe(this, new Observer<Boolean>() {
                public void onChanged(Boolean categoriesIsEmpty) {
                    // the value is reset to null before each fetch
                    if (Boolean.TRUE.equals(categoriesIsEmpty)) {
                        dynamicSubCategoryAdapter.isItemsClickable = true;
                        recyclerView.setAlpha(1);
                        // Set to false after handling, so the flag no longer reads true when the
                        // next observer attaches.
                        selectCategoryViewModel.isObjectEmpty().setValue(false);
                        lottieAnimationView.setVisibility(View.GONE);
                        // This tap's rows observer goes, so it cannot open this url after
                        // another tile is picked.
                        selectCategoryViewModel.getPersistedSubcategories(url).removeObserver(subCategoriesObserver);
                    }
                }

            });
            carouselViewModel = ViewModelProviders.of(this).get(CarouselViewModel.class);
        }
    }
    @Override
    public void onBackPressed() {
        // Back brings up the device home screen through an ACTION_MAIN/CATEGORY_HOME intent, then
        // super.onBackPressed finishes this activity.
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);
        super.onBackPressed();
    }

    /**
     * Taps reported through this two-argument overload are ignored.
     */
    @Override
    public void onCategoryClick(String url, int position) {
    }
}
