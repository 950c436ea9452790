/*
 * Shows categories as circular tiles, each with the uppercased title, a circle tinted with the
 * category's hex color and an image loaded through Glide. Tapping a circle logs an analytics event
 * with the category title, then navigates to the browse details destination with the title and
 * position in a Bundle. The list and context come from the constructor, and a null list shows no
 * rows.
 */
package com.lorvinix.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorvinix.model.Category;
import com.lorvinix.utility.Utils;
import com.jalnevia.filmrise.EventTrackingManager;
import com.jalnevia.filmrise.R;

import java.util.List;

public class BrowseAdapter extends RecyclerView.Adapter<BrowseAdapter.BrowseViewHolder> {

    /**
     * Backing list, read again when a tile is tapped, so the tap sends what the list holds at that
     * index at tap time.
     */
    List<Category> browseCategories;
    Context context;

    public BrowseAdapter(List<Category> browseCategories,Context context) {
        this.browseCategories = browseCategories;
        this.context=context;

    }

    @NonNull
    @Override
    public BrowseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_cat_rv, parent, false);
        return new BrowseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BrowseViewHolder holder, int position) {

        // The title must be non-null, since toUpperCase is called on it directly.
        holder.categoryNameView.setText(browseCategories.get(position).getTitle().toUpperCase());

        // The stored color has no leading '#', so one is added here: "1A2B3C" becomes "#1A2B3C".
        // Color.parseColor throws IllegalArgumentException for anything other than six or eight
        // hex digits, so a malformed value fails the bind.
        String colorValue = "#" + browseCategories.get(position).getRGBColor().trim();
        // SRC_IN keeps the circle's shape from the background's alpha and fills it with the
        // category color.
        holder.circularView.getBackground().setColorFilter(Color.parseColor(colorValue), PorterDuff.Mode.SRC_IN);

        // The image field is first resolved through Utils.getDrawable with the context, then
        // loaded by Glide with every cache type stored on disk.
        Glide.with(context).load(Utils.getDrawable(context, browseCategories.get(position).getImageUrl())).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.categoryImageView);


        // New bundles are made on each bind and captured by the listener below, so repeated taps
        // on one bound tile write into the same bundles.
        Bundle args = new Bundle();
        Bundle bundleAnalytics=new Bundle();
        NavHostFragment.create(R.navigation.nav_graph, args);
        // The listener captures the bind-time position, so the tapped category is whatever sits at
        // that index when the tap happens.
        holder.circularView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                bundleAnalytics.putString("categoryTabName",browseCategories.get(position).getTitle());
                EventTrackingManager.getEventTrackingManager(context).trackClickedItem("categoryTabClicked",bundleAnalytics,false,"");
                args.putString(context.getResources().getString(R.string.tabTitle),browseCategories.get(position).getTitle());
                args.putInt(context.getResources().getString(R.string.tabPosition), position);
                // The view must sit inside a navigation host whose graph can reach
                // R.id.browseDetails; otherwise findNavController throws IllegalStateException.
                Navigation.findNavController(v).navigate(R.id.browseDetails, args);

            }


        });


    }

    @Override
    public int getItemCount() {
        if(browseCategories != null) return browseCategories.size();
        return 0;
    }

    /**
     * Caches the three views looked up once per inflated row.
     */
    public class BrowseViewHolder extends RecyclerView.ViewHolder {

        View circularView;


        ImageView categoryImageView;


        TextView categoryNameView;


        public BrowseViewHolder(View itemView) {
            super(itemView);
            circularView=itemView.findViewById(R.id.circular_view);
            categoryImageView=itemView.findViewById(R.id.categoryImage);
            categoryNameView=itemView.findViewById(R.id.catTitle);
            // Gives the circle the shaped background that onBindViewHolder later tints.
            circularView.setBackgroundResource(R.drawable.circular_shape);

        }
    }
}
