/*
 * Lists recent search queries, capped at five rows, with each row's text in the current layout's
 * primary text color. A tap goes to the RecentSearchClickListener given through setClickListener,
 * which receives the row view and the query text for that row.
 */
package com.lorvinix.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvinix.interfaces.RecentSearchClickListener;
import com.lorvinix.utility.Utils;
import com.jalnevia.filmrise.GlobalObject;
import com.jalnevia.filmrise.R;

import java.util.ArrayList;

public class RecentQueryAdapter extends RecyclerView.Adapter<RecentQueryAdapter.RecentViewHolder> {
    ArrayList<String> recentqueriesList;
    /**
     * Must be set through setClickListener before the first tap, because onClick calls it without
     * a null check.
     */
    private RecentSearchClickListener recentSearchClickListener;

    public RecentQueryAdapter(ArrayList<String> recentqueriesList) {
        this.recentqueriesList = recentqueriesList;

    }

    @NonNull
    @Override
    public RecentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recent_listitem, parent, false);
        return new RecentViewHolder(view);
    }

    public class RecentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView itemtv;

        public RecentViewHolder(View itemView) {
            super(itemView);

            itemtv = itemView.findViewById(R.id.recent_item_tv);

            // The whole row, not only the text, reacts to taps.
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is read at tap time, so the query passed on matches the row's
            // current place in the adapter rather than its bind-time position.
            recentSearchClickListener.onClick(v, recentqueriesList.get(getAdapterPosition()));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecentViewHolder holder, final int position) {
        holder.itemtv.setText(recentqueriesList.get(position));
        // The color string from GlobalObject.layout is parsed by Utils.getParseColor on every
        // bind, so a theme change shows on the next bind.
        holder.itemtv.setTextColor(Utils.getParseColor(GlobalObject.layout.textColorPrimary()));

    }

    @Override
    public int getItemCount() {
        if (recentqueriesList != null) {
            // Caps the visible rows at five: 3 queries give 3 rows, while 8 give 5, showing only
            // indices 0 to 4.
            if (recentqueriesList.size() < 5) {
                return recentqueriesList.size();
            } else {
                return 5;
            }
        }
        return 0;
    }

    public void setClickListener(RecentSearchClickListener clickListener) {
        this.recentSearchClickListener = clickListener;
    }
}
