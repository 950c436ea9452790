/*
 * Fills a carousel of video items: each page shows the item's xhd image via Glide and, when
 * tapped, logs an event and routes by item type. List-of-list items open the show screen on the
 * hosting dashboard activity, with a DTM and the feed URL in a Bundle. Playlist feed items hand a
 * DTM built from the playlist to VideoPlayerActivity through its companion, then start that
 * activity, or show a toast when the playlist is empty. The context must be an
 * ExtendedDashBoardActivity for the show route to work.
 */
package com.lorvinix.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.lorvinix.model.DTM;
import com.lorvinix.model.ObjectVideo;
import com.lorvinix.view.ExtendedDashBoardActivity;
import com.jalnevia.filmrise.EventTrackingManager;
import com.jalnevia.filmrise.GlobalObject;
import com.jalnevia.filmrise.R;
import com.zenlavex.VideoPlayerActivity;

import java.util.List;

public class CarouselAdapter extends RecyclerView.Adapter<CarouselAdapter.CarouselViewHolder> {
    private List<ObjectVideo> carouselItemList;
    private Context mContext;
    private ViewPager2 viewPager2;

    public CarouselAdapter(Context mContext, List<ObjectVideo> carouselItemList, ViewPager2 viewPager2) {
        this.mContext = mContext;
        this.carouselItemList = carouselItemList;
        this.viewPager2 = viewPager2;
    }

    @Override
    public CarouselViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the stored context rather than the parent's.
        View view = LayoutInflater.from(mContext).inflate(R.layout.carousel_item, parent, false);


        return new CarouselViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CarouselViewHolder holder, final int position) {

        // Used only for the image; the click handler reads the list again by the captured
        // position.
        ObjectVideo carouselItem = carouselItemList.get(position);

        Glide.with(mContext).load(carouselItem.getXhdImageUrl()).into(holder.carouselImageView);
        holder.carouselImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The carousel click is logged with no extra bundle, before any routing.
                EventTrackingManager.getEventTrackingManager(mContext).trackClickedItem("carouselCLicked",null,false,"");

                // First branch: the type matches the list-of-list string, compared without regard
                // to case, and GlobalObject.showVideoInfo is set. getType must be non-null.
                if (carouselItemList.get(position).getType().equalsIgnoreCase(mContext.getResources().getString(R.string.feedTypelistOfList)) && GlobalObject.showVideoInfo) {
                    Bundle bundle = new Bundle();
                    bundle.putString(mContext.getResources().getString(R.string.tabTitle),"Show");
                    // The id must be a decimal string, for example "42" parses to 42; a
                    // non-numeric id throws NumberFormatException at tap time. The pager position
                    // and the feed URL go into the DTM with it.
                    bundle.putSerializable("selectedShow",new DTM(0,0,Integer.parseInt(carouselItemList.get(position).id),position,0,carouselItemList.get(position).feedUrl));
                    bundle.putString("url", carouselItemList.get(position).getFeedUrl());
                    bundle.putBoolean("isFromCarousel",true);
                    bundle.putString(mContext.getResources().getString(R.string.tabTitle),"Show");
                    ((ExtendedDashBoardActivity) mContext).showTvFragment(bundle);
                } else if (carouselItemList.get(position).getType().equalsIgnoreCase(mContext.getResources().getString(R.string.feedTypelistOfList)) && !GlobalObject.showVideoInfo) {
                    // Second branch: the same list-of-list type with showVideoInfo off. It differs
                    // from the first branch only by also storing the parsed id under the showId
                    // key.
                    Bundle bundle = new Bundle();

                    DTM tvShowClicked = new DTM(0,0,Integer.parseInt(carouselItemList.get(position).id),position,0,carouselItemList.get(position).feedUrl);
                    bundle.putSerializable("selectedShow", tvShowClicked);
                    bundle.putInt(mContext.getString(R.string.showId), Integer.parseInt(carouselItemList.get(position).getId()));
                    bundle.putString("url", carouselItemList.get(position).getFeedUrl());
                    bundle.putBoolean("isFromCarousel",true);
                    bundle.putString(mContext.getResources().getString(R.string.tabTitle),"Show");
                    ((ExtendedDashBoardActivity) mContext).showTvFragment(bundle);
                }else if (carouselItemList.get(position).getFeedType().equalsIgnoreCase(mContext.getResources().getString(R.string.feedtypePlayList))) {
                    // Playback needs a non-null playlist with at least one entry.
                    if(carouselItemList.get(position).getPlaylist()!=null&&carouselItemList.get(position).getPlaylist().size()>0){
                        // The DTM takes the first entry's feed URL and the whole playlist.
                        DTM selectedPlaylist = new DTM(0,0,carouselItemList.get(position).getPlaylist().get(0).feedUrl,carouselItemList.get(position).getPlaylist());
                        // The player receives its data through this static setter, not through
                        // Intent extras, so it must be set before startActivity.
                        VideoPlayerActivity.Companion.setDtm(selectedPlaylist);
                        Intent intent=new Intent(mContext,VideoPlayerActivity.class);

                        // A global flag, set before launch, marks this playback as coming from the
                        // carousel path.
                        GlobalObject.isFromCarouselWatchListSearch=true;
                        mContext.startActivity(intent);
                    }else {
                        // A null or empty playlist only shows a short toast, with no navigation.
                        Toast.makeText(mContext,"Hey watch this on Roku TV",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * This method returns the size of the list
     * */
    @Override
    public int getItemCount() {
        // A null list counts as zero pages.
        if (carouselItemList != null)
            return carouselItemList.size();
        return 0;
    }

    /**
     * Holds the single image view that both displays the item and takes the click.
     */
    public class CarouselViewHolder extends RecyclerView.ViewHolder {
        public ImageView carouselImageView;


        public CarouselViewHolder(View view) {
            super(view);


            carouselImageView = view.findViewById(R.id.carousel_image_slider);

        }
    }

}
