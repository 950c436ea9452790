/*
 * Gives typed access to the playlist bottom sheet's root view and its RecyclerView. With no
 * variables, every data-binding hook is empty, and it never reports pending bindings. Its parent
 * creates it around the included layout's root.
 */
package com.jalnevia.filmrise.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnevia.filmrise.R;

/** Hand-written binding for res/layout/bottomsheet_playlist_layout.xml (no variables). Its root is
 *  bottom_sheet_layout, the view that carries the BottomSheetBehavior. */
public class BottomsheetPlaylistLayoutBinding extends ViewDataBinding {
    @NonNull public final View bottomSheetLayout;
    @NonNull public final RecyclerView bottomSheetRv;

    public BottomsheetPlaylistLayoutBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The root is the sheet itself, so no lookup is needed.
        bottomSheetLayout = root;
        bottomSheetRv = root.findViewById(R.id.bottom_sheet_rv);
        setRootTag(root);
    }

    /**
     * Returns false for any id, so any variable the runtime tries to set is refused.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object variable) { return false; }
    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override protected void executeBindings() { }
}
