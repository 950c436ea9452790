/*
 * Shows one video's details on the info overlay and keeps the views in step with it. The
 * constructor looks up the close, title, runtime, genre and description views under the root, and
 * setInfoView stores the video and marks the binding dirty. The data-binding framework then calls
 * executeBindings, which clears the flag and copies the video's fields into those views. The dirty
 * flag is the only state shared between the setters and the rebind pass, and it is only touched
 * inside blocks synchronized on the binding.
 */
package com.jalnevia.filmrise.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalnevia.filmrise.BR;
import com.jalnevia.filmrise.R;
import com.lorvinix.model.ObjectVideo;

/** Hand-written binding for res/layout/video_info_layout.xml (variable infoView). Its root is info_layout_view. */
public class VideoInfoLayoutBinding extends ViewDataBinding {
    @NonNull public final View infoLayoutView;
    @NonNull public final TextView closeVidBtnInfo;
    @NonNull public final TextView infoTitle;
    @NonNull public final TextView infoRuntime;
    @NonNull public final TextView infoGenre;
    @NonNull public final TextView infoDescription;
    @Nullable private ObjectVideo infoView;
    private boolean dirty = true;

    public VideoInfoLayoutBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        infoLayoutView = root;
        closeVidBtnInfo = root.findViewById(R.id.close_vid_btn_info);
        infoTitle = root.findViewById(R.id.info_title);
        infoRuntime = root.findViewById(R.id.info_runtime);
        infoGenre = root.findViewById(R.id.info_genre);
        infoDescription = root.findViewById(R.id.info_description);
        setRootTag(root);
        // This marks the binding dirty before any video is set, so the first rebind still runs,
        // though it finds no video and leaves the views alone.
        invalidateAll();
    }

    public void setInfoView(@Nullable ObjectVideo infoView) {
        this.infoView = infoView;
        synchronized (this) { dirty = true; }
        notifyPropertyChanged(BR.infoView);
        requestRebind();
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        // A variable of another type under the infoView id throws ClassCastException. Any other id
        // returns false, telling the caller this binding has no such variable.
        if (variableId == BR.infoView) { setInfoView((ObjectVideo) variable); return true; }
        return false;
    }
    @Override public void invalidateAll() { synchronized (this) { dirty = true; } requestRebind(); }
    @Override public boolean hasPendingBindings() { synchronized (this) { return dirty; } }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override protected void executeBindings() {
        synchronized (this) { dirty = false; }
        // With a null video the views keep whatever text they last showed; nothing is cleared.
        if (infoView == null) return;
        infoTitle.setText(infoView.getTitle());
        // The runtime text is written by ObjectVideo.getTimeFormat straight into the view, not
        // through setText here.
        ObjectVideo.getTimeFormat(infoRuntime, infoView.getRuntime());
        infoGenre.setText(infoView.getContentGenre());
        infoDescription.setText(infoView.getDescription());
    }
}
