/*
 * Feeds a RecyclerView row of video tiles from a list of ObjectVideo items, showing a shimmer
 * placeholder while that list is null or empty and a Glide-loaded thumbnail per item otherwise.
 * getItemCount sets isListEmpty, which onBindViewHolder and the thumbnail click handler then read,
 * so the count decides which state a bind draws. Paging runs through fetchMoreData, which sends
 * request code 3 through APIRequests with this adapter as the NetworkInterface; getNetworkResponse
 * appends the parsed page, stores the list in GlobalObject.appData under the row URL and rebinds,
 * while getNetworkError steps the page back. Each view holder wires a watchlist toggle that
 * updates GlobalObject.queueList, MainRepository and the listener, and a thumbnail click that
 * routes by feed type to a show screen, the player, a cast queue popup or a playlist.
 */
package com.lorvinix.adapters;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.facebook.shimmer.ShimmerDrawable;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.interfaces.AddToWatchListListener;
import com.lorvinix.MainRepository;
import com.lorvinix.Parser;
import com.lorvinix.model.DTM;
import com.lorvinix.model.ObjectVideo;
import com.lorvinix.utility.Utilities;
import com.lorvinix.utility.Utils;
import com.lorvinix.view.ExtendedDashBoardActivity;
import com.lorvinix.viewmodel.HomeViewModel;
import com.lorvinix.volley.Network.APIRequests;
import com.lorvinix.volley.Network.NetworkInterface;
import com.jalnevia.filmrise.EventTrackingManager;
import com.jalnevia.filmrise.GlobalObject;
import com.jalnevia.filmrise.R;
import com.zenlavex.VideoPlayerActivity;

import java.util.ArrayList;
import java.util.List;

public class RowViewRecAdapter extends RecyclerView.Adapter<RowViewRecAdapter.MyRowViewHolder> implements NetworkInterface {

    /**
     * This flag is static, so every adapter instance shares it. It is set back to true after each
     * page response or failure arrives.
     */
    public static boolean isMoreFetched = true;
    private Context context;
    private List<ObjectVideo> videosList;
    /**
     * Next start-index that fetchMoreData sends; starts at 1, rises by one per request and falls
     * by one per failed request.
     */
    private int pageNumber;
    private int categoryId;
    private int subCategoryId;
    private int showId;
    /**
     * Thumbnail size in dp from the row settings, defaulting to 170 high by 130 wide; a height
     * greater than the width selects the portrait image in onBindViewHolder.
     */
    private int rowHeight, rowWidth;
    /**
     * Never null after construction, so it can be compared case-insensitively with the non_click
     * and general strings without a check.
     */
    private String rowType;
    private APIRequests apiRequests;
    /**
     * A single placeholder drawable from GlobalObject, reused by every Glide load in this row.
     */
    ShimmerDrawable shimmerDrawable;
    /**
     * Base feed URL of this row: the prefix for page requests and the key into
     * GlobalObject.appData and hasMoreDataMap.
     */
    private String url;
    private ProgressBar progressBar;
    /**
     * Written only by getItemCount; true means the one item shown is a placeholder with no video
     * behind it.
     */
    private boolean isListEmpty = false;
    private MainRepository mainRepository;
    private HomeViewModel homeViewModel;
    private boolean isGrid;
    private AddToWatchListListener addToWatchListListener;

    /**
     * Reused on each video click: cleared and refilled with the items whose type is not the
     * list-of-list feed type, then handed to the player inside a DTM.
     */
    private List<ObjectVideo> movieOnlyList = new ArrayList<>();

    /**
     * Besides storing the row settings, the constructor writes the resolved thumbnail size into
     * GlobalObject, so the most recently built adapter sets those shared values.
     */
    public RowViewRecAdapter(List<ObjectVideo> videosList, Context context, String rowHeight, String rowWidth,
                             String url, String rowType,
                             int categoryId, int subCategoryId, int showId, boolean isGrid, AddToWatchListListener addToWatchListListener)
    {
        this.videosList = videosList;
        this.url = url;
        shimmerDrawable = GlobalObject.getShimmerDrawable();
        this.context = context;
        // Only null falls back to the default; a non-numeric string makes Integer.parseInt throw
        // NumberFormatException from the constructor.
        this.rowHeight = rowHeight != null ? (Integer.parseInt(rowHeight)) : 170;
        this.rowWidth = rowWidth != null ? (Integer.parseInt(rowWidth)) : 130;
        GlobalObject.thumbnailHeight = this.rowHeight;
        GlobalObject.thumbnailWidth = this.rowWidth;
        pageNumber = 1;
        if (rowType == null) {
            this.rowType = "";
        } else {
            this.rowType = rowType;
        }
        mainRepository = MainRepository.getInstance(context);
        // The adapter passes itself as the NetworkInterface, so page responses arrive in
        // getNetworkResponse and failures in getNetworkError.
        apiRequests = new APIRequests(context, this);
        Log.d("called here","adapter refreshed");
        this.categoryId = categoryId;
        this.subCategoryId = subCategoryId;
        this.showId = showId;
        this.isGrid = isGrid;
        this.addToWatchListListener = addToWatchListListener;
    }

    /**
     * isGrid picks the layout; both layouts need the ids MyRowViewHolder looks up, since its
     * constructor sets a click listener on add_to_watchlist_btn without a null check.
     */
    @Override
    public MyRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        if(isGrid){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_row_layout, parent, false);
            return new MyRowViewHolder(view);
        }else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_category_rec_view, parent, false);
            return new MyRowViewHolder(view);
        }
    }

    /**
     * Draws one of three states: a placeholder while isListEmpty, nothing further when the list
     * entry is null, and a full tile otherwise.
     */
    @Override
    public void onBindViewHolder(MyRowViewHolder holder, int position)
    {
        GlobalObject.showVideoInfo = false;
        if (GlobalObject.isFromWatchList || GlobalObject.showVideoInfo) {
            holder.addToWatchListBtn.setVisibility(View.GONE);
        }
        // With isListEmpty the only position is 0, the single placeholder slot; the shimmer runs
        // and the title and watchlist button are hidden.
        if (isListEmpty) {
            holder.videoThumbnail.setVisibility(View.INVISIBLE);
            holder.mShimmerFrameLayout.setVisibility(View.VISIBLE);
            holder.mShimmerFrameLayout.startShimmer();
            holder.videoTitle.setVisibility(View.INVISIBLE);
            holder.addToWatchListBtn.setVisibility(View.GONE);
        }
        else if (!videosList.isEmpty()) {
            // A reused holder may still be shimmering from a placeholder bind, so the shimmer is
            // stopped and hidden before the thumbnail is shown.
            holder.mShimmerFrameLayout.stopShimmer();
            holder.mShimmerFrameLayout.setVisibility(View.GONE);

            holder.videoThumbnail.setVisibility(View.VISIBLE);
            ObjectVideo objectVideo = videosList.get(position);
            // A null entry returns after the shimmer is hidden, leaving the title, button and
            // image from whatever this holder showed last.
            if (objectVideo == null) {
                return;
            }

            // The watchlist button is hidden for playlist items and for non-click or general rows.
            // Otherwise it shows, unless opened from the watch list, and its icon shows whether the
            // item is already in queueList. Both are set on each bind, as a holder is reused.
            if(videosList.get(position).feedType.equalsIgnoreCase("playlist") || rowType.equalsIgnoreCase(context.getString(R.string.non_click)) || rowType.equalsIgnoreCase(context.getString(R.string.general))){
                holder.addToWatchListBtn.setVisibility(View.GONE);
            }
            else {
                holder.addToWatchListBtn.setVisibility(GlobalObject.isFromWatchList ? View.GONE : View.VISIBLE);
                if (GlobalObject.queueList != null && GlobalObject.queueList.contains(videosList.get(position))) {
                    holder.addToWatchListBtn.setImageDrawable(Utilities.getImageFromDrawable(context, "remove_watchlist"));
                } else {
                    holder.addToWatchListBtn.setImageDrawable(Utilities.getImageFromDrawable(context, "add_to_watchlist"));
                }
            }
            // Title visibility follows the layout's showicontitle string; any exception here, such
            // as a null layout, is logged and the tile still gets its image below.
            try {
                if (GlobalObject.layout.getShowicontitle().equalsIgnoreCase("true")) {
                    holder.videoTitle.setVisibility(View.VISIBLE);
                    holder.videoTitle.setText(objectVideo.getTitle());
                    holder.videoTitle.setTextColor(Utils.getParseColor(GlobalObject.layout.textColorPrimary()));
                } else {
                    holder.videoTitle.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                Log.d("Exception", e + "");
            }
            // The signature changes once a day, so cached thumbnails are refreshed daily
            Glide.with(holder.itemView.getContext())
                    .load(rowHeight > rowWidth ? objectVideo.getHdImagePortrait() : objectVideo.getHdImageLandscape())
                    .placeholder(shimmerDrawable)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .thumbnail(.1f)
                    .signature(new ObjectKey(String.valueOf(System.currentTimeMillis() / (24 * 60 * 60 * 1000))))
                    .into(holder.videoThumbnail);

        }
    }

    /**
     * Converts the row size from dp to pixel layout params, adjusted by GlobalObject.screenSize:
     * small subtracts 20 and 25, large adds 40 and 30, xlarge adds 50 and 40, and any other value
     * uses a fixed 170 by 130. For a 170 by 130 row on a large screen the params become
     * dpToPixel(210) high and dpToPixel(160) wide.
     */
    private void setThumbnailSize(View view) {
        int height,width;
        switch (GlobalObject.screenSize)
        {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                height = rowHeight - 20;
                width = rowWidth -25;
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                height = rowHeight;
                width = rowWidth;
                break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                height = rowHeight + 40;
                width = rowWidth + 30;
                break;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                height = rowHeight + 50;
                width = rowWidth + 40;
                break;
            default:
                height = 170;
                width = 130;
                break;
        }
        Log.d("TAG", "setThumbnailSize: before "+height + "   "+ Utilities.dpToPixel(height));

        // The view's existing LayoutParams object is changed in place, so the view must already
        // have params, as an inflated child does.
        view.getLayoutParams().width = Utilities.dpToPixel(width);
        view.getLayoutParams().height = Utilities.dpToPixel(height);
        Log.d("TAG", "setThumbnailSize: "+ view.getLayoutParams().height);
    }

    /**
     * Reports one slot for a null or empty list so the placeholder tile appears, and records that
     * in isListEmpty; for a list of three videos it returns 3 and clears the flag.
     */
    @Override
    public int getItemCount()
    {
        if (Utilities.isEmptyOrNull(videosList)) {
            isListEmpty = true;
            return 1;
        }
        isListEmpty = false;
        return videosList.size();
    }

    /**
     * Only request code 3, the page request from fetchMoreData, is handled; other codes change
     * nothing.
     */
    @Override
    public void getNetworkResponse(String response, int requestCode, int pos, String key) {
        switch (requestCode) {
            case 3:
                if (videosList == null) {
                    videosList = new ArrayList<>();
                }
                // A null parse result marks this URL as having no more pages in
                // GlobalObject.hasMoreDataMap, while any non-null page, even an empty one, is
                // appended.
                ArrayList<ObjectVideo> newData = new Parser().parseVods(response);
                if (newData != null) {
                    if (videosList == null) {
                        videosList = new ArrayList<>();
                    }
                    videosList.addAll(newData);
                } else {
                    GlobalObject.hasMoreDataMap.put(this.url, false);
                }
                // The whole grown list, not just the new page, is stored under the row URL, and
                // the shared flag is reset so another page may be requested.
                GlobalObject.appData.put(this.url, videosList);
                isMoreFetched = true;
                // Every tile is rebound, which also replaces the placeholder once the first page
                // arrives in an empty row.
                notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void getNetworkError(VolleyError volleyError, int requestCode, int pos, String key) {
        // The page that failed is asked again at the next scroll to the row's end.
        pageNumber--;
        // The flag is static, so resetting it here reopens paging for every row, not just this
        // one.
        isMoreFetched = true;
    }

    /**
     * An inner class, so its listeners read the adapter's list, context and repository. Listeners
     * are attached once per holder and read getAdapterPosition at click time, so they act on
     * whatever item the holder shows when tapped.
     */
    public class MyRowViewHolder extends RecyclerView.ViewHolder
    {
        ImageView videoThumbnail;
        TextView videoTitle;
        FloatingActionButton addToWatchListBtn;
        LottieAnimationView lottieAnimationView;
        ConstraintLayout contentLayout;
        ShimmerFrameLayout mShimmerFrameLayout;

        public MyRowViewHolder(View view)
        {
            super(view);
            videoThumbnail = view.findViewById(R.id.vodImg);
            videoTitle = view.findViewById(R.id.vodTitle);
            addToWatchListBtn = view.findViewById(R.id.add_to_watchlist_btn);
            lottieAnimationView = view.findViewById(R.id.loading_anim);
            mShimmerFrameLayout = view.findViewById(R.id.shimmerlayout);

            addToWatchListBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The 800 ms full turn plays on every tap, before the watchlist state changes.
                    ObjectAnimator anim = ObjectAnimator.ofFloat(addToWatchListBtn, "rotation", 0, 360);
                    anim.setDuration(800);
                    anim.start();
                    String type="";
                    // Membership in GlobalObject.queueList decides the direction; contains uses
                    // ObjectVideo's equals, the same test onBindViewHolder uses to pick the icon.
                    if (GlobalObject.queueList != null && GlobalObject.queueList.contains(videosList.get(getAdapterPosition()))) {
                        // On removal the listener gets false with position -1 and the item leaves
                        // the in-memory list before the snackbar, icon, repository call and
                        // tracking event follow.
                        addToWatchListListener.onItemClick(false, -1);
                        GlobalObject.queueList.remove(videosList.get(getAdapterPosition()));
                        String msg = "Removed From Watchlist";
                        Snackbar snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_SHORT)
                                .setAction("Action", null);
                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(context.getResources().getColor(R.color.snackbarBackground));
                        TextView tvSnackbar = sbView.findViewById(R.id.snackbar_text);
                        tvSnackbar.setTextColor(context.getResources().getColor(R.color.black));
                        snackbar.show();
                        addToWatchListBtn.setImageDrawable(Utilities.getImageFromDrawable(context, "add_to_watchlist"));
                        mainRepository.removeFromQueueList(videosList.get(getAdapterPosition()).getId(), videosList.get(getAdapterPosition()).feedType);

                        // getActionKey must return a non-null string here; an empty key leaves the
                        // tracked type as an empty string.
                        if(!videosList.get(getAdapterPosition()).getActionKey().isEmpty())
                        {
                            type = videosList.get(getAdapterPosition()).getActionKey();
                        }
                        EventTrackingManager.getEventTrackingManager(context).trackClickedItem("removeFromwatchlist", null,false, type);
                    } else {
                        // queueList is created on the first add if it is still null.
                        if (GlobalObject.queueList == null) {
                            GlobalObject.queueList = new ArrayList<>();
                        }
                        // Inserting at index 0 keeps the most recent addition at the front of
                        // queueList.
                        GlobalObject.queueList.add(0, videosList.get(getAdapterPosition()));
                        addToWatchListListener.onItemClick(true, -1);
                        String msg = "Added to Watchlist";
                        Snackbar snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_SHORT)
                                .setAction("Action", null);
                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(context.getResources().getColor(R.color.snackbarBackground));
                        TextView tvSnackbar = sbView.findViewById(R.id.snackbar_text);
                        tvSnackbar.setTextColor(context.getResources().getColor(R.color.black));
                        snackbar.show();

                        if(!videosList.get(getAdapterPosition()).getActionKey().isEmpty())
                        {
                            type = videosList.get(getAdapterPosition()).getActionKey();
                        }
                        EventTrackingManager.getEventTrackingManager(context).trackClickedItem("addedtowatchlist",null, false, type);
                        addToWatchListBtn.setImageDrawable(Utilities.getImageFromDrawable(context, "remove_watchlist"));
                        mainRepository.addToQueueList(videosList.get(getAdapterPosition()).getId(), videosList.get(getAdapterPosition()).feedType);
                    }
                }
            });

            videoThumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps on the placeholder are ignored, since position 0 then has no video
                    // behind it.
                    if (context == null || isListEmpty) {
                        return;
                    }
                    if (rowType.equalsIgnoreCase(context.getString(R.string.non_click))) {
                        Toast.makeText(context, "Non Clickable", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The item stays unclickable while the click is handled; the category and
                    // playlist branches set it clickable again.
                    itemView.setClickable(false);

                    int position = getAdapterPosition();

                    // Only the exact lowercase feed types category, video and playlist are handled
                    // by this switch.
                    switch (videosList.get(position).getFeedType()) {
                        case "category":
                            // The show screen opens while GlobalObject.showVideoInfo is false, and
                            // the tapped position and row URL are then stored in GlobalObject for
                            // the show view.
                            EventTrackingManager.getEventTrackingManager(context).trackClickedItem("showClickedOnGrid", null, true, "Category");
                            itemView.setClickable(true);
                            if (!GlobalObject.showVideoInfo) {
                                showTvShowFragment(view, position);
                            } else {
                                showInfoFragment(view, position);
                            }
                            GlobalObject.VideoType = "show";
                            GlobalObject.showIndex = position;
                            GlobalObject.tvShowRowDataUrl = url;
                            break;
                        case "video":
                            boolean isConnected = false;
                            CastSession castSession = null;

                            // The cast lookup runs only when GlobalObject reports Play Services
                            // present on a non-TV device; a connected session sends the row to the
                            // cast queue popup instead of opening the player.
                            if (GlobalObject.isGooglePlayServiceInstalledandNotTV) {
                                CastContext castContext = CastContext.getSharedInstance(context);
                                SessionManager sessionManager = castContext.getSessionManager();
                                castSession = sessionManager.getCurrentCastSession();
                                if (castSession != null) {
                                    isConnected = castSession.isConnected();
                                }
                            }

                            if (castSession != null && isConnected) {
                                // videosList is cast to ArrayList here, so the list given to the
                                // constructor must be an ArrayList when a video is tapped while
                                // casting.
                                MediaInfo mediaInfo = Utils.buildMediaInfo((ArrayList<ObjectVideo>) videosList, position);
                                Utils.showQueuePopup(context, itemView, mediaInfo);

                            } else {

                                if (!GlobalObject.showVideoInfo) {
                                    if (rowType != null && rowType.equalsIgnoreCase(context.getString(R.string.general))) {
                                        VideoPlayerActivity.Companion.setRowTypeGeneral(true);
                                    }
                                    // position stays the index in videosList, not in the filtered
                                    // list: with items video, list-of-list, video and a tap on
                                    // index 2, the DTM gets position 2 and a two-item list.
                                    movieOnlyList.clear();

                                    for (int i = 0; i < videosList.size(); i++) {
                                        if (!videosList.get(i).getType().equalsIgnoreCase(context.getString(R.string.feedTypelistOfList))) {
                                            movieOnlyList.add(videosList.get(i));
                                        }
                                    }
                                    // The player receives the row ids, tapped position, current
                                    // pageNumber, row URL and filtered list through a static
                                    // setter on VideoPlayerActivity's companion rather than
                                    // through the Intent.
                                    DTM dtm = new DTM(categoryId, subCategoryId, showId, position, pageNumber, url, (ArrayList<ObjectVideo>) movieOnlyList);
                                    VideoPlayerActivity.Companion.setDtm(dtm);
                                    GlobalObject.isFromCarouselWatchListSearch = false;
                                    Intent intent = new Intent(context, VideoPlayerActivity.class);
                                    context.startActivity(intent);
                                }
                            }
                            break;
                        // The context must be an ExtendedDashBoardActivity for the cast below; the
                        // bundle carries the playlist URL and a fixed landscape row style.
                        case "playlist":
                            itemView.setClickable(true);
                            Bundle bundle = new Bundle();
                            bundle.putString("playListUrl", videosList.get(position).getFeedUrl());
                            bundle.putString("rowStyle", "landscape");
                            GlobalObject.isFromDashBoard = true;
                            ((ExtendedDashBoardActivity) context).showPlayListFragment(bundle);
                            break;
                    }
                }
            });
        }
    }

    /**
     * Builds the show screen's arguments: the numeric show id parsed from the item id, its feed
     * URL, a DTM describing this row and the item title. getId must hold an integer string or
     * parseInt throws.
     */
    private void showTvShowFragment(View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt(context.getString(R.string.showId), Integer.parseInt(videosList.get(position).getId()));
        bundle.putString("url", videosList.get(position).getFeedUrl());
        bundle.putSerializable("selectedShow", new DTM(categoryId, subCategoryId, showId, position, pageNumber, url));
        bundle.putString(context.getResources().getString(R.string.tabTitle), videosList.get(position).getTitle());
        ((ExtendedDashBoardActivity) context).showTvFragment(bundle);
    }

    /**
     * Builds the same selectedShow DTM as showTvShowFragment, with a fixed Show title.
     */
    private void showInfoFragment(View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putString(context.getResources().getString(R.string.tabTitle), "Show");
        bundle.putSerializable("selectedShow", new DTM(categoryId, subCategoryId, showId, position, pageNumber, url));
    }

    /**
     * Requests the next page by appending start-index and the current pageNumber to the row URL,
     * so the URL must already carry a query string for the & to join; a new row sends
     * start-index=1, then start-index=2.
     */
    public void fetchMoreData() {
        String fetchDataUrl = url + "&start-index=" + pageNumber;
        apiRequests = new APIRequests(context, this);
        apiRequests.callServer(fetchDataUrl, 3);
        // The counter advances as soon as the request is sent; getNetworkError takes it back
        // when the request fails.
        pageNumber++;
    }


}
