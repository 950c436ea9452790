/*
 * Binds video search results into rows showing title, genre, formatted runtime, rating and an HD
 * thumbnail loaded with Glide. The result list is held by reference and is replaced as a whole
 * through notifyObjectSetChanged, which then rebinds every row.
 */
package com.meldeto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorvinix.utility.Utils;
import com.lorvinix.model.ObjectVideo;
import com.jalnevia.filmrise.R;

import java.util.List;

public class SearchViewAdapter extends RecyclerView.Adapter<SearchViewAdapter.SearchViewHolder> {
    private List<ObjectVideo> searchList;
    private Context context;

    public SearchViewAdapter(List<ObjectVideo> searchList, Context context) {
        this.searchList = searchList;
        this.context = context;
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.searched_itemlist, parent, false);
        return new SearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {
        ObjectVideo movie = searchList.get(position);
        // Starts empty so the duration view is cleared when the runtime cannot be read;
        // Integer.valueOf throws for a null or non-numeric runtime, and the catch leaves this
        // value unchanged.
        String movieDuration = "";
        try {
            movieDuration = Utils.formatSeconds(Integer.valueOf(movie.getRuntime()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.movieTitle.setText(movie.getTitle());
        holder.movieGenre.setText(movie.getContentGenre());
        holder.movieTime.setText(movieDuration);
        holder.ratingTv.setText(movie.getAgeAppropriateRating());


        // Each bind starts a new load into the holder's image view, so a recycled row is given the
        // current movie's thumbnail.
        Glide.with(context).load(movie.getHdImageUrl()).into(holder.thumbImage);
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows, so an adapter built with null shows nothing until
        // notifyObjectSetChanged supplies a list.
        if (searchList != null) {
            return searchList.size();
        }
        return 0;
    }

    public class SearchViewHolder extends RecyclerView.ViewHolder {
        TextView movieTitle, movieGenre, movieTime, ratingTv;
        ImageView thumbImage;

        public SearchViewHolder(View itemView) {
            super(itemView);
            this.movieTitle = itemView.findViewById(R.id.title_tv);
            this.thumbImage = itemView.findViewById(R.id.thumbnailImageview);
            this.movieGenre = itemView.findViewById(R.id.genre_tv);
            this.movieTime = itemView.findViewById(R.id.time_tv);
            this.ratingTv = itemView.findViewById(R.id.rating_tv);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        }


    }

    //Update data
    public void notifyObjectSetChanged(List<ObjectVideo> objectVideoList) {
        // The new list replaces the old reference instead of being merged, and
        // notifyDataSetChanged makes RecyclerView rebind all rows since no per-item changes are
        // reported.
        this.searchList = objectVideoList;
        notifyDataSetChanged();
    }
}
