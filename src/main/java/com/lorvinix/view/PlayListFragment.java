/*
 * Shows a playlist's videos in a two-column grid, and dims that grid behind a loading layout while
 * a watch-list change is pending. A host calls refreshPlayList with a bundle holding the playlist
 * URL and two flags. The URL goes to the view model, and the playlist LiveData then fills the
 * adapter. A tap reported through onItemClick shows the loading layout. When the view model
 * signals that a queue item was added or removed, the layout is hidden and reload observes the
 * queue list again, copying it into GlobalObject.queueList. Both refreshPlayList and reload use
 * playListViewModel, which is only assigned in onActivityCreated.
 */
package com.lorvinix.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.interfaces.AddToWatchListListener;
import com.lorvinix.adapters.WatchListAdapter;
import com.lorvinix.interfaces.CommonFragmentImp;
import com.lorvinix.model.ObjectVideo;
import com.lorvinix.viewmodel.PlayListViewModel;
import com.jalnevia.filmrise.GlobalObject;
import com.jalnevia.filmrise.R;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is to show the list of videos in Playlist
 */
public class PlayListFragment extends Fragment implements AddToWatchListListener, CommonFragmentImp {

    private RecyclerView recyclerView;
    /**
     * Starts empty and is overwritten from the bundle in refreshPlayList; Bundle.getString yields
     * null when the key is absent.
     */
    private String playListUrl = "";
    private PlayListViewModel playListViewModel;
    /**
     * Replaced by each playlist emission and each non-null queue emission.
     */
    private List<ObjectVideo> objectVideoList;
    private WatchListAdapter adapter;
    private ConstraintLayout viewLayout;
    private ConstraintLayout loadingLayout;
    private LottieAnimationView lottieAnimationView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v2_playlist_fragment, container, false);
        initializeViews(view);
        return view;
    }

    /**
     * This method is to initialise the view
     *
     * @param view this is the view object
     */
    private void initializeViews(View view) {
        recyclerView = view.findViewById(R.id.playlist_rv);
        viewLayout = view.findViewById(R.id.view_layout);
        loadingLayout = view.findViewById(R.id.loading_layout);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The adapter receives objectVideoList as it is at this moment; later playlists are passed
        // to it through notifyDataSetHasChanged in refreshPlayList.
        adapter = new WatchListAdapter(objectVideoList, getContext(), this, true);
        recyclerView.setAdapter(adapter);

    }

    /**
     * This is the override method to attach the ViewModal with the activity
     *
     * @param savedInstanceState bundle object
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ViewModelProviders.of(this) scopes the view model to this fragment, so it and its
        // LiveData outlive configuration changes.
        playListViewModel = ViewModelProviders.of(this).get(PlayListViewModel.class);
        // Both observers undo what onItemClick did (alpha 0.2 and the loading layout), whatever
        // the Boolean value, and then reload the queue.
        playListViewModel.isQueueItemRemoved().observe(PlayListFragment.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isItemRemoved) {
                recyclerView.setAlpha(1f);
                loadingLayout.setVisibility(View.GONE);
                reload(isItemRemoved);
            }
        });

        playListViewModel.isQueueItemAdded().observe(PlayListFragment.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isItemAdded) {
                recyclerView.setAlpha(1f);
                loadingLayout.setVisibility(View.GONE);
                reload(isItemAdded);
            }
        });
    }

    private void reload(Boolean isChanged) {
        // Asks for the queue again; its observer replaces the one of the last call.
        MutableLiveData<List<ObjectVideo>> queueData = playListViewModel.getQueueListLiveDataObj();
        queueData.removeObservers(PlayListFragment.this);
        queueData.observe(PlayListFragment.this, queueList -> {
            if (queueList != null) {
                objectVideoList = queueList;
                // The cast requires the view model to emit an ArrayList; any other List type
                // throws ClassCastException here.
                GlobalObject.queueList = (ArrayList<ObjectVideo>) queueList;
                loadingLayout.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onItemClick(boolean isInWatchlist, int position) {
        // The grid stays dimmed to 20% and covered until the view model's added or removed signal
        // arrives in onActivityCreated's observers.
        loadingLayout.setVisibility(View.VISIBLE);
        recyclerView.setAlpha(0.2f);
    }

    @Override
    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void closeSearch() {

    }

    @Override
    public void notifiedChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void refresh(Bundle bundle) {

    }

    public void refreshPlayList(Bundle bundle) {

        loadingLayout.setVisibility(View.VISIBLE);
        // setArguments throws IllegalStateException once the fragment's state has been saved, so
        // this must run while the fragment is active.
        this.setArguments(bundle);
        // With a null bundle, playListUrl and both global flags keep their earlier values;
        // getBoolean gives false for missing keys.
        if (this.getArguments() != null) {
            playListUrl = this.getArguments().getString("playListUrl");
            GlobalObject.isFromCarouselWatchListSearch = this.getArguments().getBoolean("isFromCarousel");
            GlobalObject.isFromWatchList = this.getArguments().getBoolean("fromWatchList");
        }
        // The feed URL is handed over before getPlayListVideos is read.
        playListViewModel.addFeedUrl(playListUrl);
        // Asks for the playlist; its observer replaces the one of the last playlist opened.
        LiveData<ArrayList<ObjectVideo>> playListVideos = playListViewModel.getPlayListVideos();
        playListVideos.removeObservers(PlayListFragment.this);
        playListVideos.observe(PlayListFragment.this, new Observer<ArrayList<ObjectVideo>>() {
            @Override
            public void onChanged(ArrayList<ObjectVideo> objectVideos) {
                objectVideoList = objectVideos;
                // A null emission leaves the loading layout showing, but the adapter is still
                // notified with the null list.
                if (objectVideoList != null) {
                    loadingLayout.setVisibility(View.GONE);
                    viewLayout.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
                adapter.notifyDataSetHasChanged(objectVideoList);
            }
        });
    }

    @Override
    public void loadCarousel() {

    }

    @Override
    public void resetSearchText() {

    }
}
