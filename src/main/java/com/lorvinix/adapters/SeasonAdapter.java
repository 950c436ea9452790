/*
 * Shows one season's episodes through data binding, and tapping an episode opens
 * `VideoPlayerActivity`. The click handler builds a `DTM` from the global main category, the
 * season number, the show id, the tapped position, the page number, the season URL and the whole
 * episode list, then passes it to the player before starting it. Both `setUpdatedList` overloads
 * swap the list and URL without notifying the RecyclerView, so rows redraw only after a notify
 * call made elsewhere.
 */
package com.lorvinix.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvinix.model.DTM;
import com.lorvinix.model.ObjectVideo;
import com.jalnevia.filmrise.GlobalObject;
import com.jalnevia.filmrise.R;
import com.jalnevia.filmrise.databinding.EpisodeListItemBinding;
import com.zenlavex.MediaPlayer;
import com.zenlavex.VideoPlayerActivity;

import java.util.ArrayList;

public class SeasonAdapter extends RecyclerView.Adapter<SeasonAdapter.SeasonViewHolder> {
    private ArrayList<ObjectVideo> objectVideos;
    private Context context;
    private int pageNumber;
    private String seasonUrl;
    private int seasonNumber;
    private MediaPlayer mediaPlayer;
    private int subcatSize,showId;



    /**
     * The list is kept by reference; `pageNumber` starts at 1 and is never changed here.
     */
    public SeasonAdapter(ArrayList<ObjectVideo> objectVideos, Context context, String seasonUrl, int seasonNumber, int showId) {
        this.objectVideos = objectVideos;
        this.context = context;
        this.pageNumber = 1;
        this.seasonUrl = seasonUrl;
        this.seasonNumber = seasonNumber;
        this.showId = showId;
    }

    @NonNull
    @Override
    public SeasonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        EpisodeListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.episode_list_item, parent, false);
        return new SeasonViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull SeasonViewHolder holder, int position) {
        ObjectVideo objectVideo = objectVideos.get(position);

        holder.episodeListItemBinding.setObjectvideo(objectVideo);
        // Every bind sets the global show flag, so the player treats these items as show episodes.
        GlobalObject.isShow = true;

        // The lambda captures `position` at bind time and reads the fields when clicked, so it
        // uses whatever list and URL were set most recently.
        holder.episodeListItemBinding.episodeCardView.setOnClickListener(v -> {
            DTM dtm = new DTM(GlobalObject.mainCategory, seasonNumber, showId, position, pageNumber, seasonUrl, objectVideos);
            VideoPlayerActivity.Companion.setDtm(dtm);
            Intent newIntent = new Intent(context, VideoPlayerActivity.class);
            context.startActivity(newIntent);
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        if (objectVideos != null) {
            return objectVideos.size();
        } else {
            return 0;
        }
    }

    public void setUpdatedList(ArrayList<ObjectVideo> objectVideoList, String seasonUrl, int seasonNumber) {
        this.seasonUrl = seasonUrl;
        this.objectVideos = objectVideoList;
        this.seasonNumber = seasonNumber;
    }

    /**
     * Leaves `seasonNumber` as it was, for updates that stay within the same season.
     */
    public void setUpdatedList(ArrayList<ObjectVideo> objectVideoList, String seasonUrl) {
        this.seasonUrl = seasonUrl;
        this.objectVideos = objectVideoList;
    }

    public class SeasonViewHolder extends RecyclerView.ViewHolder {
         public EpisodeListItemBinding episodeListItemBinding;


        public SeasonViewHolder(@NonNull EpisodeListItemBinding binding) {
            super(binding.getRoot());
            this.episodeListItemBinding = binding;

        }

    }


}
