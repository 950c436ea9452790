/*
 * Shows each option of a select screen as a row with an upper-cased title, a tinted circle and a
 * Glide-loaded image, and reports taps to a category listener. onBindViewHolder stores the Option
 * and its position as tags on the row view, and the click handler in Holder reads both back to
 * pick the feed to open. Every tap is sent to event tracking, but it only reaches the listener
 * while isItemsClickable is true. setClickListener has to be called before rows can be tapped,
 * because the handler calls the listener without a null check.
 */
package com.meldeto;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorridex.datamanager.Option;
import com.dorridex.datamanager.Selectscreen;
import com.lorvinix.interfaces.CategorySelectClickListener;
import com.jalnevia.filmrise.EventTrackingManager;
import com.jalnevia.filmrise.GlobalObject;
import com.jalnevia.filmrise.R;

import java.util.ArrayList;
import java.util.List;

public class DynamicSubCategoryAdapter extends RecyclerView.Adapter<DynamicSubCategoryAdapter.Holder> {
    private Context context;
    /**
     * Filled once in the constructor with the screen's options; the adapter has no method to
     * replace them afterwards.
     */
    private List<Option> options = new ArrayList<>();
    private CategorySelectClickListener categorySelectClickListener;
    /**
     * Public flag read on each tap; when false, taps are still tracked but selectedHomeCat and the
     * listener are left untouched.
     */
    public boolean isItemsClickable = true;

    public DynamicSubCategoryAdapter(Context context, Selectscreen selectscreen) {
        this.options.addAll(selectscreen.getOptions());
        this.context = context;

    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_cat_rv, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.categoryNameView.setText(options.get(position).getTitle().toUpperCase());
        // The untagged tag carries the Option and the R.string.tag key carries the bind-time
        // position; the click handler casts them back to Option and Integer, so both must be set
        // on every bind.
        holder.itemView.setTag(options.get(position));
        holder.itemView.setTag(R.string.tag, position);
        // Color.parseColor needs a leading '#', so one is added when missing, e.g. "ff8800"
        // becomes "#ff8800". A missing color is read as "".
        String colorString = options.get(position).getBgColor() == null ? "" : options.get(position).getBgColor().trim();
        if (!colorString.contains("#")) {
            colorString = "#" + colorString;
        }
        System.out.println("----options color ----!" + options.get(position).getBgColor());
        // Tests the raw value rather than the trimmed one; a non-empty color tints the circle,
        // otherwise the fixed #252525 is used, and both branches set the view visible.
        if (!TextUtils.isEmpty(options.get(position).getBgColor())) {
            holder.circularView.setVisibility(View.VISIBLE);
            holder.circularView.getBackground().setColorFilter(Color.parseColor(colorString), PorterDuff.Mode.SRC_IN);
        } else {
            holder.circularView.setVisibility(View.VISIBLE);
            holder.circularView.getBackground().setColorFilter(Color.parseColor("#252525"), PorterDuff.Mode.SRC_IN);
        }
        Glide.with(context).load(options.get(position).getImg()).placeholder(R.drawable.place_holder).into(holder.categoryImageView);
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        View circularView;
        ImageView categoryImageView;
        TextView categoryNameView;

        public Holder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {

                    Option option = (Option) view.getTag();
                    int index = (Integer) view.getTag(R.string.tag);

                    // Tracking runs before the clickable check, so taps are logged even while they
                    // are disabled.
                    EventTrackingManager.getEventTrackingManager(context).trackClickedItem(option.getTitle().toUpperCase(), null, false, "");

                    if(isItemsClickable) {
                        GlobalObject.selectedHomeCat = index;
                        // The feed and carousel flag come from the adapter's list at the tagged
                        // index, while the title comes from the tagged Option; both name the same
                        // entry because the two tags are set together.
                        final String subCatFeed = options.get(index).getSubCategoryFeed();
                        final boolean havingZeroIndexCarousel = options.get(index).isHavingZeroIndexCarousel();
                        categorySelectClickListener.onCategoryClick(subCatFeed, index, option.getTitle(), itemView,havingZeroIndexCarousel);
                    }
                }
            });

            circularView = itemView.findViewById(R.id.circular_view);
            categoryImageView = itemView.findViewById(R.id.categoryImage);
            categoryNameView = itemView.findViewById(R.id.catTitle);
            // The circle gets the circular_shape background once per holder; each bind then only
            // changes its color filter.
            this.circularView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.circular_shape));

        }


    }

    public void setClickListener(CategorySelectClickListener clickListener) {
        this.categorySelectClickListener = clickListener;
    }
}
