/*
 * Shows a list of videos as rows with a title, a landscape thumbnail loaded by Glide behind a
 * shimmer placeholder, and a button that adds the item to or removes it from the shared watch list
 * in GlobalObject.queueList. Tapping a row opens a show screen on the host activity, the video
 * player, or a movie info screen, chosen by the item's type and GlobalObject.showVideoInfo. A
 * watch list change updates the in-memory list and the button icon first, then the repository, and
 * is reported through AddToWatchListListener. notifyTrendingListChanged swaps in a new list and
 * redraws every row.
 */
package com.lorvinix.adapters;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.lorvinix.interfaces.RecentSearchClickListener;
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
import java.util.Locale;

public class TrendingQueryAdapter extends RecyclerView.Adapter<TrendingQueryAdapter.TrendingViewHolder> {

    /**
     * The caller's list is kept by reference, not copied; item count, binding and taps all read
     * it, and notifyTrendingListChanged replaces it.
     */
    ArrayList<ObjectVideo> trendingList;
    /**
     * Set to 1 in the constructor and passed into the DTM handed to the video player.
     */
    private int pageNumber;
    private RecentSearchClickListener recentSearchClickListener;
    private Context mContext;
    AddToWatchListListener mAddToWatchListListener;
    private MainRepository mainRepository;

    public TrendingQueryAdapter(ArrayList<ObjectVideo> trendingList, Context context, AddToWatchListListener mAddToWatchListListener) {
        this.trendingList = trendingList;
        this.mContext = context;
        this.mAddToWatchListListener = mAddToWatchListListener;
        pageNumber = 1;
        // The repository is fetched once here and used only to persist watch list additions and
        // removals.
        mainRepository = MainRepository.getInstance(context);
    }
    @NonNull
    @Override
    public TrendingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View recentListItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recent_listitem, parent, false);

        return new TrendingViewHolder(recentListItemView);
    }

    /**
     * A tap anywhere on the row goes to onClick below; the watch list button gets its own listener
     * in onBindViewHolder.
     */
    public class TrendingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView  itemtv;
        ImageView thumbnailImage;
        FloatingActionButton addToWatchListBtn;

        public TrendingViewHolder(View itemView) {
            super(itemView);
            itemtv = itemView.findViewById(R.id.recent_item_tv);
            thumbnailImage = itemView.findViewById(R.id.thumbnailImageview);
            addToWatchListBtn = itemView.findViewById(R.id.add_to_watchlist_btn);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Upper-casing with Locale.ROOT keeps the match against the uppercase labels
            // independent of the device locale; a type other than the three labels below does
            // nothing.
            switch (trendingList.get(getAdapterPosition()).getType().toUpperCase(Locale.ROOT)) {
                case "LISTOFLIST":
                    Bundle bundle = new Bundle();
                    // The item's string id is parsed as an int, so a non-numeric id throws
                    // NumberFormatException before the show screen opens.
                    bundle.putSerializable("selectedShow", new DTM(0, 0, Integer.parseInt(trendingList.get(getAdapterPosition()).getId()), getAdapterPosition(), 0, trendingList.get(getAdapterPosition()).getFeedUrl()));
                    bundle.putInt(mContext.getString(R.string.showId), Integer.parseInt(trendingList.get(getAdapterPosition()).getId()));
                    bundle.putString("url", trendingList.get(getAdapterPosition()).getFeedUrl());
                    bundle.putString(mContext.getResources().getString(R.string.tabTitle), "      " + trendingList.get(getAdapterPosition()).getTitle());
                    bundle.putBoolean("fromWatchList", false);
                    bundle.putBoolean("isFromCarousel", true);
                    ((ExtendedDashBoardActivity) mContext).showTvFragment(bundle);
                    break;

                case "RECIPE":
                case "POST":

                    // With showVideoInfo off the tap plays the video at once; with it on, the info
                    // screen opens instead.
                    if (!GlobalObject.showVideoInfo) {

                        // As in search and the watch list, shows are left out of the player's list
                        // and the index is the tapped video's in what is left.
                        ArrayList<ObjectVideo> moviesOnlyList = new ArrayList<>(trendingList);
                        // Example: for the list [show A, movie B, movie C], tapping C at adapter
                        // position 2 leaves [B, C], so the player receives index 1.
                        moviesOnlyList.removeIf(model -> model.type.equalsIgnoreCase(mContext.getString(R.string.feedTypelistOfList)));
                        // indexOf finds the tapped item through ObjectVideo's equals on the
                        // filtered copy.
                        DTM dtm = new DTM(moviesOnlyList.indexOf(trendingList.get(getAdapterPosition())), pageNumber, trendingList.get(getAdapterPosition()).feedUrl, moviesOnlyList);
                        // The DTM is passed through a static setter on the player rather than the
                        // intent, so it has to be set before startActivity runs.
                        VideoPlayerActivity.Companion.setDtm(dtm);
                        Intent intent = new Intent(mContext, VideoPlayerActivity.class);
                        GlobalObject.isFromCarouselWatchListSearch = true;
                        mContext.startActivity(intent);
                    } else {
                        // Page 0 and an empty URL are passed, and the index is the position in
                        // this adapter's full list, shows included.
                        DTM selectedPostItem = new DTM(getAdapterPosition(), 0, "");
                        Bundle args = new Bundle();
                        args.putSerializable(mContext.getString(R.string.selectedList), selectedPostItem);

                        ((ExtendedDashBoardActivity) mContext).showMovieInfoFragment(args);
                    }
                    break;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull TrendingViewHolder holder, int position) {
        // Both branches set the visibility because holders are reused; otherwise a hidden button
        // would stay hidden on a later non-playlist row.
        if(trendingList.get(position).feedType.equalsIgnoreCase("playlist")){
            holder.addToWatchListBtn.setVisibility(View.GONE);
        }else {
            holder.addToWatchListBtn.setVisibility(View.VISIBLE);
        }
        holder.itemtv.setText(trendingList.get(position).getTitle());
        holder.itemtv.setTextColor(Utils.getParseColor(GlobalObject.layout.textColorPrimary()));
        // A new shimmer is built for each bind: an 800 ms left-to-right sweep with base alpha 0.7
        // and highlight 0.2, starting on its own while Glide loads the image.
        Shimmer shimmer =
                new Shimmer.AlphaHighlightBuilder()
                        .setDuration(800)
                        .setBaseAlpha(0.7f)
                        .setHighlightAlpha(0.2f)
                        .setDirection(Shimmer.Direction.LEFT_TO_RIGHT)
                        .setAutoStart(true)
                        .build();
        ShimmerDrawable shimmerDrawable = new ShimmerDrawable();
        shimmerDrawable.setShimmer(shimmer);
        Glide.with(mContext)
                .load(trendingList.get(position).getHdImageLandscape())
               .placeholder(shimmerDrawable)
                .into(holder.thumbnailImage);

        // The icon follows whether the shared queue already holds this item, as judged by
        // ObjectVideo's equals.
        if(GlobalObject.queueList!=null && GlobalObject.queueList.size()>0 && GlobalObject.queueList.contains(trendingList.get(position))){
            holder.addToWatchListBtn.setImageDrawable(Utilities.getImageFromDrawable(mContext,"remove_watchlist"));
        }else {
            holder.addToWatchListBtn.setImageDrawable(Utilities.getImageFromDrawable(mContext,"add_to_watchlist"));
        }

        // The listener uses the position passed to this bind, not the holder's current adapter
        // position.
        holder.addToWatchListBtn.setOnClickListener(v -> {
            if (GlobalObject.queueList != null && GlobalObject.queueList.contains(trendingList.get(position))) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(holder.addToWatchListBtn, "rotation", 0f, 360f);
                animator.setDuration(800);
                animator.start();
                // The in-memory queue is updated before the repository call below, so screens
                // reading GlobalObject.queueList see the change at once.
                GlobalObject.queueList.remove(trendingList.get(position));
                Snackbar snackbar = Snackbar
                        .make(v, "Removed From Watchlist", Snackbar.LENGTH_SHORT)
                        .setAction("Action", null);
                View sbView = snackbar.getView();
                sbView.setBackgroundColor(mContext.getResources().getColor(R.color.snackbarBackground));
                TextView textView = sbView.findViewById(R.id.snackbar_text);
                textView.setTextColor(mContext.getResources().getColor(R.color.black));
                snackbar.show();
                // Removal and addition both report (true, -1) to the listener.
                mAddToWatchListListener.onItemClick(true, -1);
                holder.addToWatchListBtn.setImageDrawable(Utilities.getImageFromDrawable(mContext,"add_to_watchlist"));
                mainRepository.removeFromQueueList(trendingList.get(position).getId(), trendingList.get(position).feedType);
            } else {
                // The shared queue is created on the first addition if nothing has set it yet.
                if (GlobalObject.queueList == null) {
                    GlobalObject.queueList = new ArrayList<>();
                }
                ObjectAnimator animator = ObjectAnimator.ofFloat(holder.addToWatchListBtn, "rotation", 0f, 360f);
                animator.setDuration(800);
                animator.start();
                // Inserting at index 0 keeps the newest addition first in the queue.
                GlobalObject.queueList.add(0, trendingList.get(position));
                Snackbar snackbar = Snackbar
                        .make(v, "Added to Watchlist", Snackbar.LENGTH_SHORT)
                        .setAction("Action", null);
                View sbView = snackbar.getView();
                sbView.setBackgroundColor(mContext.getResources().getColor(R.color.snackbarBackground));
                TextView textView = sbView.findViewById(R.id.snackbar_text);
                textView.setTextColor(mContext.getResources().getColor(R.color.black));
                snackbar.show();
                holder.addToWatchListBtn.setImageDrawable(Utilities.getImageFromDrawable(mContext,"remove_watchlist"));
                mainRepository.addToQueueList(trendingList.get(position).getId(), trendingList.get(position).feedType);

                // Only additions are sent to event tracking; removals are not.
                EventTrackingManager.getEventTrackingManager(mContext).trackClickedItem("addedtowatchlist",
                        null,
                        false,
                        "");
                mAddToWatchListListener.onItemClick(true, -1);
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        if (trendingList != null) {
            return trendingList.size();
        } else {
            return 0;
        }

    }

    public void setClickListener(RecentSearchClickListener recentSearchClickListener) {
        this.recentSearchClickListener = recentSearchClickListener;
    }
    /**
     * Every row is redrawn because the new list may differ from the old one in any position; the
     * lint warning against a full refresh is suppressed for that reason.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void notifyTrendingListChanged(ArrayList<ObjectVideo> trendingItemVideos) {
        trendingList = trendingItemVideos;
        notifyDataSetChanged();
    }
}
