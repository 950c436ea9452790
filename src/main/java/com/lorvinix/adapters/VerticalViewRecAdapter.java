/*
 * Builds a vertical list of category rows, each holding a nested RecyclerView driven by its own
 * RowViewRecAdapter over that row's videos. With exactly one row, that row becomes a titleless
 * grid whose column count follows screen size and orientation; otherwise each row scrolls sideways
 * and is shown or hidden by its title and row type. Each nested list gets a scroll listener that
 * asks its RowViewRecAdapter for more items near the end, gated by the static
 * RowViewRecAdapter.isMoreFetched flag and the row feed's entry in GlobalObject.hasMoreDataMap.
 * replaceAll and notifyItemChanges let the caller swap all rows or one row's videos.
 */
package com.lorvinix.adapters;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.interfaces.AddToWatchListListener;
import com.lorvinix.model.Object_SubCategories;
import com.lorvinix.utility.Utils;
import com.jalnevia.filmrise.GlobalObject;
import com.jalnevia.filmrise.R;

import java.util.ArrayList;

import org.apache.commons.lang3.BooleanUtils;

public class VerticalViewRecAdapter extends RecyclerView.Adapter<VerticalViewRecAdapter.CategoriesViewHolder> {
    /**
     * One field serves all rows: each bind overwrites it, and the scroll listeners read it at
     * scroll time, so they see the value from the latest bind.
     */
    private boolean isGrid = false;
    Context context;
    /**
     * Each row is wrapped in MutableLiveData, and binding reads its current value through
     * getValue.
     */
    ArrayList<MutableLiveData<Object_SubCategories>> subCatList;
    /**
     * Replaced by a new manager on every bind, so each nested list gets its own instance.
     */
    RecyclerView.LayoutManager layoutManager;
    /**
     * Shared by the scroll listeners of every row, as are the three counters below.
     */
    private boolean isScrolling;
    private int currentItems, totalItems, scrolledItems;
    private int categoryId, showId;
    private AddToWatchListListener addToWatchListListener;

    public VerticalViewRecAdapter(ArrayList<MutableLiveData<Object_SubCategories>> subCatList, Context context, int categoryId, int showId, AddToWatchListListener addToWatchListListener) {
        this.subCatList = subCatList;
        this.context = context;
        this.categoryId = categoryId;
        this.showId = showId;
        this.addToWatchListListener = addToWatchListListener;
    }


    @NonNull
    @Override
    public CategoriesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rowViewRec = LayoutInflater.from(parent.getContext()).inflate(R.layout.vertical_rec_view, parent, false);

        return new CategoriesViewHolder(rowViewRec);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoriesViewHolder holder, int position) {
        Object_SubCategories object_subCategories = subCatList.get(position).getValue();
        holder.rowTitleView.setText(object_subCategories.getTitle());
        holder.rowTitleView.setTextColor(Utils.getParseColor(GlobalObject.layout.textColorPrimary()));
        String url = object_subCategories.getFeed();

        // A lone row is shown as a grid that scrolls vertically and hides its title.
        if (subCatList.size() == 1) {
            isGrid = true;
            holder.rowTitleView.setVisibility(View.GONE);
            // A large screen, or an xlarge one in portrait, gives 4 columns. xlarge in landscape
            // gives 5. Any other size gives 2.
            if (GlobalObject.screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE || (GlobalObject.screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)) {
                layoutManager = new GridLayoutManager(context, 4);
            } else if (GlobalObject.screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE || (GlobalObject.screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
                layoutManager = new GridLayoutManager(context, 5);
            } else {
                layoutManager = new GridLayoutManager(context, 2);
            }
            layoutManager.canScrollVertically();
        } else {
            isGrid = false;
            // A row is shown when titled "Recently Watched", when its row type is null, or when
            // the type matches one of these six values ignoring case (for example "GENERAL"); any
            // other type hides both the title and the list.
            if (object_subCategories.getTitle().equals("Recently Watched") || object_subCategories.getRowType() == null || (object_subCategories.getRowType().equalsIgnoreCase("userid")
                    || object_subCategories.getRowType().equalsIgnoreCase("new-qid")
                    || object_subCategories.getRowType().equalsIgnoreCase("nodeid")
                    || object_subCategories.getRowType().equalsIgnoreCase("listoflist")
                    || object_subCategories.getRowType().equalsIgnoreCase("non-click")
                    || object_subCategories.getRowType().equalsIgnoreCase("general"))) {
                holder.rowTitleView.setVisibility(View.VISIBLE);
                // A reused holder may have hidden the list for an earlier row, so it is made
                // visible again here.
                if (holder.subCatRecView.getVisibility() == View.GONE) {
                    holder.subCatRecView.setVisibility(View.VISIBLE);
                }
            } else {
                holder.rowTitleView.setVisibility(View.GONE);
                holder.subCatRecView.setVisibility(View.GONE);
            }

            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            layoutManager.canScrollHorizontally();
        }

        // A new row adapter is made on every bind and receives this row's index, the category and
        // show ids, and the grid flag.
        RowViewRecAdapter rowViewRecAdapter = new RowViewRecAdapter(object_subCategories.getObjectVideoList(), context, object_subCategories.getRowHeight(), object_subCategories.getRowWidth(),
                object_subCategories.getFeed(),
                object_subCategories.getRowType(), categoryId, position, showId, isGrid, addToWatchListListener);
        holder.subCatRecView.setLayoutManager(layoutManager);
        holder.subCatRecView.setAdapter(rowViewRecAdapter);

        rowViewRecAdapter.notifyDataSetChanged();

        // With nested scrolling off, the inner list does not hand its scrolls to the outer
        // vertical list.
        ViewCompat.setNestedScrollingEnabled(holder.subCatRecView, false);
        // ALLOW lets the nested list restore its scroll position as soon as the adapter is set.
        rowViewRecAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.ALLOW);

        // A reused holder drops the listener of the row it showed before, which pages that row.
        holder.subCatRecView.clearOnScrollListeners();
        holder.subCatRecView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isScrolling = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Example for a sideways row: with 10 items, 4 laid out and the first visible at
                // position 6, 4 + 6 equals 10, so the end is reached.
                currentItems = holder.subCatRecView.getLayoutManager().getChildCount();
                totalItems = rowViewRecAdapter.getItemCount();
                if (isGrid) {
                    // In a grid, reaching the last item marks scrolling and takes the first
                    // visible position for the end check below.
                    int lastVisibleItem = ((GridLayoutManager) holder.subCatRecView.getLayoutManager()).findLastVisibleItemPosition();
                    if (lastVisibleItem + 1 == rowViewRecAdapter.getItemCount()) {
                        isScrolling = true;
                        scrolledItems = ((GridLayoutManager) holder.subCatRecView.getLayoutManager()).findFirstVisibleItemPosition();
                    }

                } else {
                    scrolledItems = ((LinearLayoutManager) holder.subCatRecView.getLayoutManager()).findFirstVisibleItemPosition();
                }

                if (isScrolling && (currentItems + scrolledItems == totalItems)) {

                    // The static flag allows one fetch at a time across all rows and is cleared
                    // before the call; BooleanUtils.isFalse is true only for Boolean.FALSE, so a
                    // feed with no map entry still fetches.
                    if (RowViewRecAdapter.isMoreFetched && !BooleanUtils.isFalse(GlobalObject.hasMoreDataMap.get(url))) {
                        RowViewRecAdapter.isMoreFetched = false;
                        rowViewRecAdapter.fetchMoreData();

                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        Log.d("TAG", "onChanged:  count ");
        return subCatList.size();
    }

    public class CategoriesViewHolder extends RecyclerView.ViewHolder {
        TextView rowTitleView;
        RecyclerView subCatRecView;

        public CategoriesViewHolder(@NonNull View rowViewItem) {
            super(rowViewItem);
            rowTitleView = rowViewItem.findViewById(R.id.subCatTitle);
            subCatRecView = rowViewItem.findViewById(R.id.subCatRecView);
        }
    }

    /**
     * The shared list is changed in place and no notify is sent, so the caller must refresh the
     * adapter afterwards.
     */
    public void replaceAll(ArrayList<MutableLiveData<Object_SubCategories>> list) {
        subCatList.clear();
        subCatList.addAll(list);
    }

    public int getLayout() {
        return R.layout.vertical_rec_view;
    }


    /**
     * Only the row's video list is replaced and only that row is redrawn; an empty list skips the
     * update, and a position outside the list throws.
     */
    public void notifyItemChanges(int position, Object_SubCategories object) {
        if (subCatList.size() > 0) {
            subCatList.get(position).getValue().setObjectVideoList(object.getObjectVideoList());
            notifyItemChanged(position);
        }
    }
}
