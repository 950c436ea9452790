/*
 * Shows a row of round category buttons and reports which one the user picks. The constructor
 * copies the given categories and appends a synthetic SKIP entry, so SKIP is always last. Binding
 * uppercases the title, tints the circle with the category's hex colour and loads its drawable by
 * name. A click logs an analytics event chosen by fixed position. If `isItemsClickable` is true,
 * the click also stores the chosen index in `GlobalObject.selectedHomeCat` and passes that
 * category's feed to the listener, which `setClickListener` must have set first.
 */
package com.lorvinix.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorvinix.interfaces.CategorySelectClickListener;
import com.lorvinix.model.Category;
import com.lorvinix.utility.Utils;
import com.jalnevia.filmrise.EventTrackingManager;
import com.jalnevia.filmrise.GlobalObject;
import com.jalnevia.filmrise.R;

import java.util.ArrayList;
import java.util.List;

public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.Holder> {

    /**
     * A separate list, so the adapter holds its own copy of the caller's categories plus SKIP.
     */
    private List<Category> categories = new ArrayList<>();
    private CategorySelectClickListener categorySelectClickListener;
    private Context context;
    /**
     * Public so the owner can turn selection off; events are still logged while it is false.
     */
    public boolean isItemsClickable = true;

    public SubCategoryAdapter(List<Category> categories, Context context) {
        this.categories.addAll(categories);
        // The SKIP entry sets no feed; a click on it is redirected to index 0, so its own feed is
        // never read.
        Category category = new Category();
        category.title = "SKIP";
        category.setImageUrl("cat_skip");
        // Stored without '#'; bind adds the prefix.
        category.setRGBColor("FED501");
        this.categories.add(category);

        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_cat_rv, parent, false);
        return new SubCategoryAdapter.Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.categoryNameView.setText(categories.get(position).title.toUpperCase());
        // The stored hex is trimmed and prefixed, so "FED501" becomes "#FED501".
        // `Color.parseColor` throws on a malformed value.
        String color = "#" + categories.get(position).getRGBColor().trim();
        // `SRC_IN` paints the colour only where the circle shape is opaque, keeping its round
        // outline.
        holder.circularView.getBackground().setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN);

        // The image name is resolved to a local drawable by `Utils.getDrawable` before Glide loads
        // it.
        Glide
                .with(context)
                .load(Utils.getDrawable(context, categories.get(position).getImageUrl()))
                .into(holder.categoryImageView);

    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    //interface for click listener callback
    public void setClickListener(CategorySelectClickListener categorySelectClickListener) {
        this.categorySelectClickListener = categorySelectClickListener;
    }

    public class Holder extends RecyclerView.ViewHolder {

        ImageView categoryImageView;
        TextView categoryNameView;
        View circularView;

        public Holder(@NonNull View itemView) {
            super(itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Event names follow fixed positions, not category contents; a position above
                    // 7 logs no event.
                    switch (getAbsoluteAdapterPosition()) {
                        case 0:
                            EventTrackingManager.getEventTrackingManager(context).trackClickedItem("moviesAndTvSelected", null, false, "");
                            break;
                            case 1:
                                EventTrackingManager.getEventTrackingManager(context).trackClickedItem("learningSelected", null, false, "");
                                break;
                            case 2:
                                EventTrackingManager.getEventTrackingManager(context).trackClickedItem("age0to2Selected", null, false, "");
                                break;
                        case 3:
                            EventTrackingManager.getEventTrackingManager(context).trackClickedItem("age2to4Selected", null, false, "");
                            break;
                        case 4:
                            EventTrackingManager.getEventTrackingManager(context).trackClickedItem("age4to6Selected", null, false, "");
                            break;
                        case 5:
                            EventTrackingManager.getEventTrackingManager(context).trackClickedItem("boys6to10Selected", null, false, "");
                            break;
                        case 6:
                            EventTrackingManager.getEventTrackingManager(context).trackClickedItem("girls6to10Selected", null, false, "");
                            break;
                        case 7:
                            EventTrackingManager.getEventTrackingManager(context).trackClickedItem("skipSelected", null, false, "");
                            break;
                    }
                    if (isItemsClickable) {
                        // the trailing SKIP item selects the first category
                        GlobalObject.selectedHomeCat = getAbsoluteAdapterPosition()!=categories.size()-1?getAbsoluteAdapterPosition():0;
                        String feed=categories.get(GlobalObject.selectedHomeCat).feed;
                        // The feed is read from the stored index, so SKIP delivers the first
                        // category's feed. A null listener here would throw.
                        categorySelectClickListener.onCategoryClick(feed,GlobalObject.selectedHomeCat);
                    }
                }
            });
            circularView = itemView.findViewById(R.id.circular_view);

            categoryImageView = itemView.findViewById(R.id.categoryImage);
            categoryNameView = itemView.findViewById(R.id.catTitle);

            // The circle shape is set once per holder; bind later applies the colour tint to this
            // background.
            circularView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.circular_shape));
        }
    }
}
