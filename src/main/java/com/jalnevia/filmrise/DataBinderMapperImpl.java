/*
 * Maps layout ids to the hand-written binding classes for the data-binding runtime, which reaches
 * this class through androidx.databinding.DataBinderMapperImpl. It maps only two layouts. Any
 * other id gives null, so a new layout bound through this runtime needs its own line here.
 */
package com.jalnevia.filmrise;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalnevia.filmrise.databinding.ActivityVideoPlayerBinding;
import com.jalnevia.filmrise.databinding.EpisodeListItemBinding;

/** Written by hand in place of the generated mapper: layout id -> binding class. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_video_player) return new ActivityVideoPlayerBinding(component, view);
        if (layoutId == R.layout.episode_list_item) return new EpisodeListItemBinding(component, view);
        // No binding for any other layout id.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null; // only for layouts whose root is <merge>; none here
    }

    @Override
    public int getLayoutId(String tag) {
        // Gives 0 for every tag, so a lookup of a layout by its tag finds none.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Turns BR ids back into the variable names used in the layouts. Unknown ids give null.
        switch (id) {
            case BR._all: return "_all";
            case BR.infoView: return "infoView";
            case BR.movie: return "movie";
            case BR.objectvideo: return "objectvideo";
            default: return null;
        }
    }
}
