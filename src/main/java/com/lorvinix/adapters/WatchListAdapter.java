/*
 * Binds watch-list videos into rows, each with a title, a landscape thumbnail that shimmers while
 * it loads, and a floating button that adds the item to the shared queue or removes it.
 * onBindViewHolder sets the button's visibility and icon from GlobalObject.queueList and the
 * global flags, then attaches two click handlers. The thumbnail handler routes by item type to a
 * playlist fragment, the video player or a show fragment. The button handler updates the shared
 * queue, the repository, the listener and event tracking. notifyDataSetHasChanged swaps in a new
 * backing list and triggers a full rebind.
 */
package com.lorvinix.adapters;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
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

/**
 *
 * This adapter class displays the user's watch list items
 */
public class WatchListAdapter extends RecyclerView.Adapter<WatchListAdapter.FavouriteViewHolder>{

    /**
     * Rows to display. The list is kept by reference, so changes the caller makes to it appear on
     * the next bind.
     */
    private List<ObjectVideo> favList;
    private Context context;
    private MainRepository repository;
    /**
     * When true, the button toggles an item into or out of the queue. When false, a click can only
     * remove an item that is already queued.
     */
    boolean isFromPlayList;
    /**
     * Set to 1 in the constructor and never changed. It is passed as the page argument of the DTM
     * when a show is opened.
     */
    private int pageNumber;

    /**
     * Scratch list rebuilt on every thumbnail click. It holds favList minus list-of-list entries,
     * and its contents and indexes feed the player's DTM.
     */
    private List<ObjectVideo> moviesOnlyList=new ArrayList<>();
    /**
     * Second scratch list, used only on pre-N devices to filter without removeIf.
     */
    private List<ObjectVideo> moviesList=new ArrayList<>();


    /**
     * Called after a queue change through onItemClick, always with -1 as the second argument.
     */
    AddToWatchListListener mAddToWatchListListener;

    public WatchListAdapter(List<ObjectVideo> favList, Context context, AddToWatchListListener addToWatchListListener, boolean isFromPlayList) {
        this.favList = favList;
        this.context = context;
        this.isFromPlayList = isFromPlayList;
        this.pageNumber = 1;
        this.mAddToWatchListListener = addToWatchListListener;
        // The repository is fetched once here and shared by all rows for their add and remove
        // calls.
        this.repository = MainRepository.getInstance(context);
    }



    @NonNull
    @Override
    public FavouriteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.favourite_list_item, parent , false);
        return new FavouriteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FavouriteViewHolder holder, final int position) {
        // Visibility depends on feedType, while click routing below depends on type. A playlist
        // row, or either global flag, hides the button.
        if(favList.get(position).feedType.equalsIgnoreCase("playlist") || GlobalObject.isFromWatchList || GlobalObject.showVideoInfo){
            holder.addToWatchListBtn.setVisibility(View.GONE);
        }else{
            holder.addToWatchListBtn.setVisibility(View.VISIBLE);
        }

        // When the queue is null or empty, nothing is queued and the add icon is set.
        if (GlobalObject.queueList != null && GlobalObject.queueList.size() > 0) {
            if (GlobalObject.queueList.contains(favList.get(position))) {
                holder.addToWatchListBtn.setImageDrawable(Utilities.getImageFromDrawable(context, "remove_watchlist"));
            } else {
                holder.addToWatchListBtn.setImageDrawable(Utilities.getImageFromDrawable(context, "add_to_watchlist"));
            }
        } else {
            holder.addToWatchListBtn.setImageDrawable(Utilities.getImageFromDrawable(context, "add_to_watchlist"));
        }

        holder.favTitle.setText(favList.get(position).getTitle());

        // A new shimmer is built on every bind and serves as Glide's placeholder until the
        // thumbnail arrives.
        Shimmer shimmer = new Shimmer.AlphaHighlightBuilder()
                .setDuration(800)
                .setBaseAlpha(0.7f)
                .setHighlightAlpha(0.20f)
                .setDirection(Shimmer.Direction.LEFT_TO_RIGHT)
                .setAutoStart(true)
                .build();

        ShimmerDrawable shimmerDrawable = new ShimmerDrawable();
        shimmerDrawable.setShimmer(shimmer);

        Glide.with(context)
                .load(favList.get(position).getHdImageLandscape())
                .placeholder(shimmerDrawable)
                .into(holder.favImage);

        // The title colour comes from the global layout theme and is reapplied on each bind,
        // because recycled views keep their old state.
        holder.favTitle.setTextColor(Utils.getParseColor(GlobalObject.layout.textColorPrimary()));

        // The click reads favList at click time, using the position captured when the row was
        // bound.
        holder.favImage.setOnClickListener(v -> {

            // Keep only playable items, dropping list-of-list entries

            moviesOnlyList.clear();

            // The copy is filtered, not favList, so rows with every type stay visible.
            moviesOnlyList.addAll(favList);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {


                // On API 24+, removeIf filters in place. For favList [post A, listOfList B, post
                // C] this leaves [A, C]; the else branch produces the same result by hand.
                moviesOnlyList.removeIf(videos -> videos.type.equalsIgnoreCase(context.getString(R.string.feedTypelistOfList)));

                Log.d("Size ",""+moviesOnlyList.size());
            } else {

                moviesList.clear();

                // Copies the entries whose type does not match into moviesList, then moves them
                // back, because removing from moviesOnlyList while indexing it would skip
                // elements.
                for (int i=0;i<moviesOnlyList.size();i++){

                    if(!moviesOnlyList.get(i).getType().equalsIgnoreCase(context.getString(R.string.feedTypelistOfList))
                    )
                        moviesList.add(moviesOnlyList.get(i));
                }

                moviesOnlyList.clear();
                moviesOnlyList.addAll(moviesList);

                Log.d("Size ",""+moviesOnlyList.size());
            }

            // Upper-casing with Locale.ROOT lets "post", "Post" and "POST" all match regardless of
            // device language. Types with no matching case do nothing.
            switch (favList.get(position).type.toUpperCase(Locale.ROOT)) {
                case "PLAYLIST": {
                    // Opens the playlist by its feed URL. The context must be an
                    // ExtendedDashBoardActivity, or the cast throws.
                    Bundle bundle = new Bundle();
                    bundle.putString("playListUrl", favList.get(position).getFeedUrl());
                    bundle.putString("rowStyle", "landscape");
                    bundle.putBoolean("fromWatchList",true);
                    ((ExtendedDashBoardActivity) context).showPlayListFragment(bundle);
                }
                break;

                case "POST":
                    // The index is taken in the filtered list, not favList. Clicking C in [A,
                    // B(listOfList), C] gives index 1, and the filtered list itself is handed to
                    // the player with that index.
                    DTM dtm =  new DTM(0,0,0,moviesOnlyList.indexOf(favList.get(position)), 0, moviesOnlyList.get(moviesOnlyList.indexOf(favList.get(position))).feedUrl,(ArrayList<ObjectVideo>) moviesOnlyList);
                    VideoPlayerActivity.Companion.setDtm(dtm);
                    // The flag is set before the player starts, so it is already in place when the
                    // activity reads GlobalObject.
                    GlobalObject.isFromCarouselWatchListSearch = true;
                    Intent intent = new Intent(context, VideoPlayerActivity.class);
                    this.context.startActivity(intent);
                break;

                case "LISTOFLIST":{
                    Bundle bundle = new Bundle();
                    // getId must parse as an int or parseInt throws. Unlike the POST case,
                    // position here is the row's index in the unfiltered favList.
                    bundle.putSerializable("selectedShow", new DTM(0, 0, Integer.parseInt(favList.get(position).getId()),position , pageNumber,favList.get(position).getFeedUrl()));
                    bundle.putInt(context.getString(R.string.showId), Integer.parseInt(favList.get(position).getId()));
                    bundle.putString("url", favList.get(position).getFeedUrl());
                    // The tab title is prefixed with six spaces before the item title.
                    bundle.putString(context.getResources().getString(R.string.tabTitle),"      "+favList.get(position).getTitle());
                    bundle.putBoolean("fromWatchList",true);
                    bundle.putBoolean("isFromCarousel",true);
                    ((ExtendedDashBoardActivity) context).showTvFragment(bundle);

                }
                break;
            }

        });

        // Every tap spins the button once, whichever branch runs next.
        holder.addToWatchListBtn.setOnClickListener(v -> {

            try {
                ObjectAnimator rotate = ObjectAnimator.ofFloat(holder.addToWatchListBtn, View.ROTATION, 0f, 360f).setDuration(800);
                rotate.start();

                // Outside playlist mode, this removal branch is the only one that changes
                // anything.
                if (!isFromPlayList && GlobalObject.queueList != null && GlobalObject.queueList.contains(favList.get(position))) {

                    // Blocks further taps on this button once the item has been removed.
                    holder.addToWatchListBtn.setClickable(false);

                    Snackbar snackbar = Snackbar.make(v, "Removed From Watchlist", Snackbar.LENGTH_SHORT)
                            .setAction("Action", null);
                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(context.getResources().getColor(R.color.snackbarBackground));
                    TextView textView = snackbarView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(context.getResources().getColor(R.color.black));
                    snackbar.show();

                    // The repository and the in-memory queue are both updated so that later binds
                    // show the add icon.
                    repository.removeFromQueueList(favList.get(position).getId(), favList.get(position).feedType);
                    GlobalObject.queueList.remove(favList.get(position));

                    holder.addToWatchListBtn.setImageDrawable(Utilities.getImageFromDrawable(context, "add_to_watchlist"));

                    String action = "";
                    // The action stays empty when the item has no action key.
                    if (!favList.isEmpty() && position <= favList.size() - 1 && !favList.get(position).getActionKey().isEmpty()) {
                        action = favList.get(position).getActionKey();
                    }
                    EventTrackingManager.getEventTrackingManager(context).trackClickedItem("removeFromwatchlist", null, false,action);
                    mAddToWatchListListener.onItemClick(true, -1);
                } else {
                    if (isFromPlayList) {
                        if (GlobalObject.queueList != null && GlobalObject.queueList.contains(favList.get(position))){
                            // In playlist mode, the listener is told (false, -1) before the item
                            // leaves the queue, whereas removal outside playlist mode reports
                            // (true, -1) afterwards.
                            mAddToWatchListListener.onItemClick(false, -1);

                            GlobalObject.queueList.remove(favList.get(position));

                            Snackbar snackbar = Snackbar.make(v, "Removed From Watchlist", Snackbar.LENGTH_SHORT)
                                    .setAction("Action", null);
                            View snackbarView = snackbar.getView();
                            snackbarView.setBackgroundColor(context.getResources().getColor(R.color.snackbarBackground));
                            TextView textView = snackbarView.findViewById(R.id.snackbar_text);
                            textView.setTextColor(context.getResources().getColor(R.color.black));
                            snackbar.show();

                            holder.addToWatchListBtn.setImageDrawable(Utilities.getImageFromDrawable(context, "add_to_watchlist"));
                            repository.removeFromQueueList(favList.get(position).getId(), favList.get(position).feedType);

                            String action = "";
                            if (!favList.get(position).getActionKey().isEmpty()) {
                                action = favList.get(position).getActionKey();
                            }
                            EventTrackingManager.getEventTrackingManager(context).trackClickedItem("removeFromwatchlist", null, false,action);
                        }
                        else{
                            // Creates the queue on first use, so the very first add also works.
                            if (GlobalObject.queueList == null)
                                GlobalObject.queueList = new ArrayList<>();

                            // Inserted at the front, so the newest addition comes first in the
                            // shared queue.
                            GlobalObject.queueList.add(0,favList.get(position));

                            Snackbar snackbar = Snackbar.make(v, "Added to Watchlist", Snackbar.LENGTH_SHORT)
                                    .setAction("Action", null);
                            View snackbarView = snackbar.getView();
                            snackbarView.setBackgroundColor(context.getResources().getColor(R.color.snackbarBackground));
                            TextView textView = snackbarView.findViewById(R.id.snackbar_text);
                            textView.setTextColor(context.getResources().getColor(R.color.black));
                            snackbar.show();

                            holder.addToWatchListBtn.setImageDrawable(Utilities.getImageFromDrawable(context, "remove_watchlist"));
                            repository.addToQueueList(favList.get(position).getId(), favList.get(position).feedType);
                            mAddToWatchListListener.onItemClick(true, -1);

                            String action = "";
                            if (!favList.isEmpty() && position <= favList.size() - 1 && !favList.get(position).getActionKey().isEmpty()) {
                                action = favList.get(position).getActionKey();
                            }
                            EventTrackingManager.getEventTrackingManager(context).trackClickedItem("addedtowatchlist", null, false,action);
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        if (favList!=null){
            return favList.size();
        }
        return 0;
    }

    public void notifyDataListChanged(ArrayList<ObjectVideo> datum) {

    }

    /**
     * Replaces the backing list by reference and redraws every row, which also refreshes the add
     * and remove icons from the current queue.
     */
    public void notifyDataSetHasChanged(List<ObjectVideo> favouriteList){
        this.favList = favouriteList;
        this.notifyDataSetChanged();
    }

    /**
     * Views are looked up once per holder and reused each time the row is recycled.
     */
    public class FavouriteViewHolder extends RecyclerView.ViewHolder{

        ImageView favImage;
        TextView favTitle;
        FloatingActionButton addToWatchListBtn;

        public FavouriteViewHolder(@NonNull View itemView) {
            super(itemView);
            favImage = itemView.findViewById(R.id.fav_thumbnail_img);
            favTitle = itemView.findViewById(R.id.item_fav_title);
            addToWatchListBtn = itemView.findViewById(R.id.add_to_watchlist_btn);
        }
    }

    /**
     * Sizes are in dp before conversion. For example, a 150x100 base on a large screen becomes
     * 190x130 dp. A normal screen keeps the base size, and any unlisted screenSize ignores the base
     * and uses 170x130.
     */
    private void setThumbnailSize(View thumb) {
        // Starts from the global base size. For example, 150 height and 100 width on a small
        // screen become 130 and 75 dp.
        int defaultHeight = GlobalObject.thumbnailHeight;
        int defaultWidth = GlobalObject.thumbnailWidth;

        switch (GlobalObject.screenSize) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                defaultHeight=defaultHeight-20;
                defaultWidth=defaultWidth-25;
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL: {

                Log.d("row",defaultHeight+""+defaultWidth);
            }
            break;

            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                defaultHeight=defaultHeight+40;
                defaultWidth=defaultWidth+30;
                break;

            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                defaultHeight=defaultHeight+50;
                defaultWidth=defaultWidth+40;
                break;

            default:
                defaultHeight=170;
                defaultWidth=130;
        }
        Log.d("TAG", "setThumbnailSize: before "+defaultHeight+"   "+Utilities.dpToPixel(defaultHeight));

        // The thumb must already have layout params, because getLayoutParams returns null
        // otherwise. The dp values are converted to pixels before they are assigned.
        thumb.getLayoutParams().width = Utilities.dpToPixel(defaultWidth);
        thumb.getLayoutParams().height =Utilities.dpToPixel( defaultHeight);

        Log.d("TAG", "setThumbnailSize: "+thumb.getLayoutParams().height);
    }
}
