/*
 * Shows search results as rows with a thumbnail, a title and a watchlist toggle button, all driven
 * by the current `searchList`. Binding picks the toggle icon from the shared
 * `GlobalObject.queueList`. Tapping the toggle changes that list, saves the change through
 * `MainRepository`, tells the `AddToWatchListListener` and logs an event. Tapping a row filters
 * list-of-list entries out of the results and then, by item type, starts `VideoPlayerActivity`
 * with a `DTM`, opens the movie info fragment, or opens the show fragment. The two fragment
 * branches cast `context` to `ExtendedDashBoardActivity`, so the adapter must be built with that
 * activity as its context.
 */
package com.lorvinix.adapters;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.Shimmer;
import com.facebook.shimmer.ShimmerDrawable;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.interfaces.AddToWatchListListener;
import com.lorvinix.MainRepository;
import com.lorvinix.model.DTM;
import com.lorvinix.model.ObjectVideo;
import com.lorvinix.utility.Utilities;
import com.lorvinix.utility.Utils;
import com.lorvinix.view.ExtendedDashBoardActivity;
import com.jalnevia.filmrise.EventTrackingManager;
import com.jalnevia.filmrise.GlobalObject;
import com.jalnevia.filmrise.R;
import com.zenlavex.VideoPlayerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchViewAdapter extends RecyclerView.Adapter<SearchViewAdapter.SearchViewHolder> {

    /**
     * Holds the caller's list reference as given; `notifyObjectSetChanged` replaces it, and a null
     * list yields zero rows.
     */
    private List<ObjectVideo> searchList;
    /**
     * Used for resources, Glide, starting activities and, on some row clicks, cast to
     * `ExtendedDashBoardActivity`.
     */
    private Context context;
    private MainRepository mainRepository;
    private AddToWatchListListener addToWatchListListener;
    /**
     * Set to 1 in the constructor and never changed here; it is passed into the `DTM` handed to
     * the player.
     */
    private int pageNumber;
    /**
     * Rebuilt on every row click as a copy of `searchList` without list-of-list entries, then
     * given to the player through `DTM`; it is declared as an `ArrayList`, so the cast to
     * `ArrayList` there succeeds.
     */
    private List<ObjectVideo> moviesOnlyList = new ArrayList<>();
    /**
     * Scratch buffer, used only by the filtering path for API levels below 24.
     */
    private List<ObjectVideo> moviesList = new ArrayList<>();

    public SearchViewAdapter(List<ObjectVideo> searchList, Context context, AddToWatchListListener addToWatchListListener) {
        this.searchList = searchList;
        this.context = context;
        this.pageNumber = 1;
        this.mainRepository = MainRepository.getInstance(context);
        this.addToWatchListListener = addToWatchListListener;
    }

    @NonNull
    @Override
    public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.searched_itemlist, parent, false);
        itemView.setBackgroundColor(context.getResources().getColor(R.color.screenbackground));
        return new SearchViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchViewHolder holder, int position) {
        ObjectVideo video = searchList.get(position);

        // A null or non-numeric runtime makes `parseInt` throw; the catch prints the trace so the
        // row still binds.
        try {
            Utils.formatSeconds(Integer.parseInt(searchList.get(position).getRuntime()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The case-insensitive match hides the watchlist button for playlist entries; `feedType`
        // must not be null here.
        if(video.feedType.equalsIgnoreCase("playlist")){
            holder.addToWatchListBtn.setVisibility(View.GONE);
        }else {
            holder.addToWatchListBtn.setVisibility(View.VISIBLE);
        }
        holder.movieTitle.setText(video.getTitle());

        // Built on each bind and used as the Glide placeholder, so an empty thumbnail shimmers
        // until the image arrives.
        Shimmer shimmer = new Shimmer.AlphaHighlightBuilder()// The attributes for a ShimmerDrawable is set by this builder
                .setDuration(800) // how long the shimmering animation takes to do one full sweep
                .setBaseAlpha(0.7f) //the alpha of the underlying children
                .setHighlightAlpha(0.2f) // the shimmer alpha amount
                .setDirection(Shimmer.Direction.LEFT_TO_RIGHT)
                .setAutoStart(true)
                .build();

// This is the placeholder for the imageView
        ShimmerDrawable shimmerDrawable = new ShimmerDrawable();
        shimmerDrawable.setShimmer(shimmer);

        // Loads the landscape HD image into the recycled thumbnail view, and Glide replaces any
        // earlier request on that view.
        Glide.with(context).load(video.getHdImageLandscape()).placeholder(shimmerDrawable).into(holder.thumbImage);

        // Each branch sets an icon because holders are recycled; skipping the reset would leave a
        // "remove" icon from an earlier row on a row that is not queued. Membership uses
        // `List.contains`, so it depends on how `ObjectVideo` defines equality.
        if (GlobalObject.queueList != null && GlobalObject.queueList.size() > 0) {
            if(GlobalObject.queueList.contains(searchList.get(position))){
                holder.addToWatchListBtn.setImageDrawable(Utilities.getImageFromDrawable(context,"remove_watchlist"));
            }else {
                holder.addToWatchListBtn.setImageDrawable(Utilities.getImageFromDrawable(context,"add_to_watchlist"));
            }
        } else {
            holder.addToWatchListBtn.setImageDrawable(Utilities.getImageFromDrawable(context,"add_to_watchlist"));
        }
    }

    @Override
    public int getItemCount() {
        if (searchList != null) {
            return searchList.size();
        }
        return 0;
    }

    /**
     * Swaps in the new list and redraws every row with no diffing; the list is kept by reference,
     * not copied.
     */
    public void notifyObjectSetChanged(List<ObjectVideo> searchList) {
        this.searchList = searchList;
        notifyDataSetChanged();
    }

    /**
     * Looks up its views once and attaches both click handlers, which read `searchList` and the
     * holder position when the click happens.
     */
    public class SearchViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbImage;
        TextView movieTitle;
        FloatingActionButton addToWatchListBtn;

        public SearchViewHolder(@NonNull View itemView) {
            super(itemView);

            movieTitle = itemView.findViewById(R.id.title_tv);
            thumbImage = itemView.findViewById(R.id.thumbnailImageview);

            // The title colour comes from the global layout's primary text colour and is set once
            // per holder, not on each bind.
            movieTitle.setTextColor(Utils.getParseColor(GlobalObject.layout.textColorPrimary()));

            addToWatchListBtn = itemView.findViewById(R.id.add_to_watchlist_btn);
            // The 800 ms spin runs on every tap, whichever way the toggle goes.
            addToWatchListBtn.setOnClickListener(v -> {
                ObjectAnimator animation = ObjectAnimator.ofFloat(addToWatchListBtn, "rotation", 0f, 360f);
                animation.setDuration(800);
                animation.start();

                // Queued items are removed and all others are added, so each tap flips the item's
                // state and its icon.
                if (GlobalObject.queueList != null && GlobalObject.queueList.contains(searchList.get(getAdapterPosition()))) {
                    GlobalObject.queueList.remove(searchList.get(getAdapterPosition()));
                    Snackbar snackbar = Snackbar.make(v, "Removed From Watchlist", Snackbar.LENGTH_SHORT)
                            .setAction("Action", null);
                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(context.getResources().getColor(R.color.snackbarBackground));
                    TextView textView = snackbarView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(context.getResources().getColor(R.color.black));
                    snackbar.show();
                    // Tells the listener about a removal by passing `false` with position -1.
                    addToWatchListListener.onItemClick(false, -1);
                    addToWatchListBtn.setImageDrawable(Utilities.getImageFromDrawable(context, "add_to_watchlist"));
                    // Saves the removal under the item's id and feed type, after the in-memory
                    // list has already changed.
                    mainRepository.removeFromQueueList(searchList.get(getAdapterPosition()).getId(),searchList.get(getAdapterPosition()).feedType);
                    // The event's action key stays empty unless the item has one; `getActionKey`
                    // must not return null.
                    String actionKey = "";
                    if (!searchList.get(getAdapterPosition()).getActionKey().isEmpty()) {
                        actionKey = searchList.get(getAdapterPosition()).getActionKey();
                    }
                    EventTrackingManager.getEventTrackingManager(context).trackClickedItem("removeFromwatchlist", null, false, actionKey);
                } else {
                    //add to queue list
                    if (GlobalObject.queueList == null) {
                        GlobalObject.queueList = new ArrayList<>();
                    }

                    // Inserting at index 0 puts the newest item at the head of the watchlist.
                    GlobalObject.queueList.add(0, searchList.get(getAdapterPosition()));

                    Snackbar snackbar = Snackbar.make(v, "Added to Watchlist", Snackbar.LENGTH_SHORT)
                            .setAction("Action", null);
                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(context.getResources().getColor(R.color.snackbarBackground));
                    TextView textView = snackbarView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(context.getResources().getColor(R.color.black));
                    snackbar.show();

                    addToWatchListBtn.setImageDrawable(Utilities.getImageFromDrawable(context, "remove_watchlist"));
                    // Saves the add under the same id and feed type pair that the remove path
                    // uses.
                    mainRepository.addToQueueList(searchList.get(getAdapterPosition()).getId(),searchList.get(getAdapterPosition()).feedType);
                    // Tells the listener about an add by passing `true` with position -1.
                    addToWatchListListener.onItemClick(true, -1);
                    String actionKey = "";
                    if (!searchList.get(getAdapterPosition()).getActionKey().isEmpty()) {
                        actionKey = searchList.get(getAdapterPosition()).getActionKey();
                    }
                    EventTrackingManager.getEventTrackingManager(context).trackClickedItem("addedtowatchlist", null, false, actionKey);
                }

            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Rebuilt from the current results on each click, so the indexes reflect the
                    // latest `searchList`.
                    moviesOnlyList.clear();
                    moviesOnlyList.addAll(searchList);

                    // API 24 and above filter in place with `removeIf`; older versions copy the
                    // kept items into `moviesList` and copy them back. Both give the same filtered
                    // list.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        moviesOnlyList.removeIf(model -> model.type.equalsIgnoreCase(context.getString(R.string.feedTypelistOfList)));
                    } else {
                        moviesList.clear();
                        for (int i = 0; i < moviesOnlyList.size(); i++) {
                            if (!moviesOnlyList.get(i).getType().equalsIgnoreCase(context.getString(R.string.feedTypelistOfList))) {
                                moviesList.add(moviesOnlyList.get(i));
                            }
                        }

                        moviesOnlyList.clear();
                        moviesOnlyList.addAll(moviesList);

                        Log.d("Size ", "" + moviesOnlyList.size());

                    }

                    // Uppercasing with `Locale.ROOT` lets "post" and "Post" both match "POST"
                    // whatever the device locale. Types matching no case do nothing.
                    switch (searchList.get(getAdapterPosition()).getType().toUpperCase(Locale.ROOT)) {
                        case "RECIPE":
                        case "POST":
                            // The player receives the item's index in the filtered list. For
                            // example, if the results are [A list-of-list, B post] and B at
                            // adapter position 1 is tapped, `moviesOnlyList` is [B] and the `DTM`
                            // gets index 0.
                            if (!GlobalObject.showVideoInfo) {
                                DTM dtm = new DTM(moviesOnlyList.indexOf(searchList.get(getAdapterPosition())), pageNumber, moviesOnlyList.get(moviesOnlyList.indexOf(searchList.get(getAdapterPosition()))).feedUrl, (ArrayList<ObjectVideo>) moviesOnlyList);
                                VideoPlayerActivity.Companion.setDtm(dtm);
                                Intent newIntent = new Intent(context, VideoPlayerActivity.class);
                                // The flag is set before the activity starts, so the player can
                                // read it when it opens.
                                GlobalObject.isFromCarouselWatchListSearch = true;
                                context.startActivity(newIntent);
                            } else {
                                // Unlike the player branch, the info fragment receives the
                                // unfiltered adapter position.
                                DTM dtm = new DTM(getAdapterPosition(), 0, "");
                                Bundle bundle = new Bundle();
                                bundle.putSerializable(context.getString(R.string.selectedList), dtm);
                                ((ExtendedDashBoardActivity) context).showMovieInfoFragment(bundle);


                            }
                            break;

                        // The id must be numeric because `Integer.parseInt` is used on it for both
                        // the `DTM` and the `showId` extra; any other value throws.
                        case "LISTOFLIST":

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("selectedShow", new DTM(0, 0, Integer.parseInt(searchList.get(getAdapterPosition()).getId()), getAdapterPosition(), 0, searchList.get(getAdapterPosition()).getFeedUrl()));
                            bundle.putInt(context.getString(R.string.showId), Integer.parseInt(searchList.get(getAdapterPosition()).getId()));
                            bundle.putString("url", searchList.get(getAdapterPosition()).getFeedUrl());
                            bundle.putString(context.getResources().getString(R.string.tabTitle), "      "+searchList.get(getAdapterPosition()).getTitle());
                            // These flags mark the opened show screen as coming from neither the
                            // watchlist nor a caller other than the carousel path.
                            bundle.putBoolean("fromWatchList", false);
                            bundle.putBoolean("isFromCarousel", true);

                          ((ExtendedDashBoardActivity) context).showTvFragment(bundle);
                            break;

                    }
                }
            });
        }
    }

}
