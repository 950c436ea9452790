/*
 * Lists recent search strings, at most five, one text row each, and hands the tapped string to a
 * RecentSearchClickListener. The list passed to the constructor is held by reference, not copied,
 * and setClickListener must be called before any row is tapped.
 */
package com.meldeto;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvinix.interfaces.RecentSearchClickListener;
import com.jalnevia.filmrise.R;

import java.util.ArrayList;

public class RecentQueryAdapter extends RecyclerView.Adapter<RecentQueryAdapter.RecentViewHolder> {
    ArrayList<String> recentqueriesList;
    private RecentSearchClickListener recentSearchClickListener;

    public RecentQueryAdapter(ArrayList<String> recentqueriesList) {
        this.recentqueriesList = recentqueriesList;
    }

    @Override
    public RecentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recent_listitem, parent, false);
        return new RecentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecentViewHolder holder, int position) {
        holder.itemtv.setText(recentqueriesList.get(position));

    }

    @Override
    public int getItemCount() {
        // A null list gives no rows; otherwise the count is capped at five, so a list of 8 queries
        // shows only the first five, indexes 0 to 4.
        if (recentqueriesList != null) {
            if(recentqueriesList.size() < 5) {
                return recentqueriesList.size();
            } else  {
                return 5;
            }
        }
        return 0;
    }

    public class RecentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView itemtv;

        public RecentViewHolder(View itemView) {
            super(itemView);
            this.itemtv = itemView.findViewById(R.id.recent_item_tv);
            itemView.setOnClickListener(this);
        }



        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the row's current index, which is used to look up the
            // string in the same list that was bound.
            recentSearchClickListener.onClick(view, recentqueriesList.get(getAdapterPosition()));
        }
    }

    public void setClickListener(RecentSearchClickListener clickListener) {
        this.recentSearchClickListener = clickListener;
    }


}
