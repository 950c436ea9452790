/*
 * Shows up to five trending videos by title in the same row layout used for recent searches, and
 * sends the tapped video's title and id to a RecentSearchClickListener. setClickListener must be
 * called before rows are tapped, because onClick calls the listener without a null check.
 */
package com.meldeto;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvinix.interfaces.RecentSearchClickListener;
import com.lorvinix.model.ObjectVideo;
import com.jalnevia.filmrise.R;

import java.util.ArrayList;

public class TrendingQueryAdapter extends RecyclerView.Adapter<TrendingQueryAdapter.TrendingViewHolder> {
    ArrayList<ObjectVideo> trendingList;
    private RecentSearchClickListener recentSearchClickListener;

    public TrendingQueryAdapter(ArrayList<ObjectVideo> trendingList) {
        this.trendingList = trendingList;
    }

    @Override
    public TrendingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recent_listitem, parent, false);
        return new TrendingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TrendingViewHolder holder, int position) {
        holder.itemtv.setText(trendingList.get(position).getTitle());

    }

    @Override
    public int getItemCount() {
        // Same cap as the recent list: null gives no rows, and a list of 12 videos shows only the
        // first five.
        if (trendingList != null) {
            if(trendingList.size() < 5) {
                return trendingList.size();
            } else  {
                return 5;
            }
        }
        return 0;
    }

    public class TrendingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView itemtv;

        public TrendingViewHolder(View itemView) {
            super(itemView);
            this.itemtv = itemView.findViewById(R.id.recent_item_tv);
            itemView.setOnClickListener(this);
        }



        @Override
        public void onClick(View view) {
            // Reads the video at the current adapter position twice to pass both its title and id,
            // using the listener's three-argument onClick rather than the two-argument form
            // RecentQueryAdapter calls.
            recentSearchClickListener.onClick(view, trendingList.get(getAdapterPosition()).getTitle(), trendingList.get(getAdapterPosition()).getId());
        }
    }

    public void setClickListener(RecentSearchClickListener clickListener) {
        this.recentSearchClickListener = clickListener;
    }


}
