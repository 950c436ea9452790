/*
 * Binds activity_video_player. The constructor finds each view by id, wraps the two included
 * layouts in their own bindings, tags the root and marks the binding dirty. Setting movie marks it
 * dirty again and asks the runtime to rebind. On the next executeBindings, the title and the info
 * layout's infoView are refreshed from movie. One dirty flag stands for this binding's only
 * variable, and the info layout's pending state is folded into hasPendingBindings and
 * invalidateAll.
 */
package com.jalnevia.filmrise.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.jalnevia.filmrise.BR;
import com.jalnevia.filmrise.R;
import com.lorvinix.model.ObjectVideo;

/** Hand-written binding for res/layout/activity_video_player.xml (variable movie). The two included layouts
 *  get their own bindings; the info layout is bound to the same movie. */
public class ActivityVideoPlayerBinding extends ViewDataBinding {
    @NonNull public final CoordinatorLayout coordinateRoot;
    @NonNull public final AppBarLayout appBarLayout;
    @NonNull public final Toolbar toolbarMediaPlayer;
    @NonNull public final TextView backBtn;
    @NonNull public final TextView movieTitle;
    @NonNull public final FrameLayout rootVideoPlayerWithAdPlayback;
    @NonNull public final PlayerView exoPlayerView;
    @NonNull public final ImageView thumbnailImg;
    @NonNull public final ProgressBar progressView;
    @NonNull public final LinearLayout infoGroup;
    @NonNull public final TextView infoImg;
    @NonNull public final ImageView repeatImg;
    @NonNull public final ImageView captionImg;
    @NonNull public final ImageView watchlistImg;
    @NonNull public final ImageView lockSceenImg;
    @NonNull public final VideoInfoLayoutBinding infoLayout;
    @NonNull public final BottomsheetPlaylistLayoutBinding bottomsheetView;
    @Nullable private ObjectVideo movie;
    private boolean dirty = true;

    public ActivityVideoPlayerBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        coordinateRoot = root.findViewById(R.id.coordinate_root);
        appBarLayout = root.findViewById(R.id.app_bar_layout);
        toolbarMediaPlayer = root.findViewById(R.id.toolbar_media_player);
        backBtn = root.findViewById(R.id.back_btn);
        movieTitle = root.findViewById(R.id.movie_title);
        rootVideoPlayerWithAdPlayback = root.findViewById(R.id.root_video_player_with_ad_playback);
        exoPlayerView = root.findViewById(R.id.exo_player_view);
        thumbnailImg = root.findViewById(R.id.thumbnail_img);
        progressView = root.findViewById(R.id.progress_view);
        infoGroup = root.findViewById(R.id.info_group);
        infoImg = root.findViewById(R.id.info_img);
        repeatImg = root.findViewById(R.id.repeat_img);
        captionImg = root.findViewById(R.id.caption_img);
        watchlistImg = root.findViewById(R.id.watchlist_img);
        lockSceenImg = root.findViewById(R.id.lock_sceen_img);
        // Both child bindings share this bindingComponent. bottomsheetView has no variables, so
        // only infoLayout takes part in the rebinding below.
        infoLayout = new VideoInfoLayoutBinding(bindingComponent, root.findViewById(R.id.info_layout));
        bottomsheetView = new BottomsheetPlaylistLayoutBinding(bindingComponent, root.findViewById(R.id.bottomsheet_view));
        // Marks the root as bound by this binding, so the runtime can find the binding from the
        // view later.
        setRootTag(root);
        invalidateAll();
    }

    public void setMovie(@Nullable ObjectVideo movie) {
        this.movie = movie;
        // dirty is touched only under this object's lock, here and in every other method.
        synchronized (this) { dirty = true; }
        notifyPropertyChanged(BR.movie);
        requestRebind();
    }

    @Nullable public ObjectVideo getMovie() { return movie; }

    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false, which tells the runtime this binding has no such variable. A
        // value that is not an ObjectVideo makes the cast throw.
        if (variableId == BR.movie) { setMovie((ObjectVideo) variable); return true; }
        return false;
    }
    @Override public void invalidateAll() {
        synchronized (this) { dirty = true; }
        infoLayout.invalidateAll();
        requestRebind();
    }
    @Override public boolean hasPendingBindings() {
        // Checks its own flag under the lock, then asks infoLayout outside it.
        synchronized (this) { if (dirty) return true; }
        return infoLayout.hasPendingBindings();
    }
    /**
     * movie is not observed, so changes inside an ObjectVideo do not trigger a rebind; only
     * setMovie does.
     */
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override protected void executeBindings() {
        // Cleared before the views are written, so a setMovie during the writes sets it again and
        // schedules another pass.
        synchronized (this) { dirty = false; }
        // A null movie clears the title.
        movieTitle.setText(movie == null ? null : movie.getTitle());
        // executeBindingsOn makes the included layout bind in this same pass, with the movie just
        // set, instead of waiting for its own rebind.
        infoLayout.setInfoView(movie);
        executeBindingsOn(infoLayout);
    }
}
