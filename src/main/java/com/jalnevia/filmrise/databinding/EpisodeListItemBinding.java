/*
 * Binds one episode_list_item row to an ObjectVideo. The constructor looks up the card, image and
 * title views, then marks the binding dirty so that its first pass runs. Each setObjectvideo marks
 * it dirty again and schedules a rebind. executeBindings then writes the video's title and loads
 * its landscape HD image into episodeImg.
 */
package com.jalnevia.filmrise.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalnevia.filmrise.BR;
import com.jalnevia.filmrise.R;
import com.lorvinix.model.ObjectVideo;

/** Hand-written binding for res/layout/episode_list_item.xml (variable objectvideo). */
public class EpisodeListItemBinding extends ViewDataBinding {
    @NonNull public final View episodeCardView;
    @NonNull public final ImageView episodeImg;
    @NonNull public final TextView episodeTitle;
    @Nullable private ObjectVideo objectvideo;
    private boolean dirty = true;

    public EpisodeListItemBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        episodeCardView = root.findViewById(R.id.episode_card_view);
        episodeImg = root.findViewById(R.id.episode_img);
        episodeTitle = root.findViewById(R.id.episode_title);
        setRootTag(root);
        invalidateAll();
    }

    public void setObjectvideo(@Nullable ObjectVideo objectvideo) {
        this.objectvideo = objectvideo;
        synchronized (this) { dirty = true; }
        notifyPropertyChanged(BR.objectvideo);
        requestRebind();
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == BR.objectvideo) { setObjectvideo((ObjectVideo) variable); return true; }
        return false;
    }
    @Override public void invalidateAll() { synchronized (this) { dirty = true; } requestRebind(); }
    /**
     * The flag is read under the same lock that the setters and executeBindings use.
     */
    @Override public boolean hasPendingBindings() { synchronized (this) { return dirty; } }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override protected void executeBindings() {
        synchronized (this) { dirty = false; }
        // A null video clears dirty but writes nothing, so the views keep whatever title and image
        // they last showed until a non-null video is set.
        if (objectvideo == null) return;
        episodeTitle.setText(objectvideo.getTitle());
        ObjectVideo.loadImage(episodeImg, objectvideo.getHdImageLandscape());
    }
}
