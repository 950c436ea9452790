package com.lorvinix.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jalnevia.filmrise.R;

/**
 * <p>A fragment that shows the current watchlist status as a modal bottom sheet.</p>
 * <p>You can show this modal bottom sheet from your activity like this:</p>
 * <pre>
 *     DialogFragment about = new BottomSheetDialog();
 *     about.show(fragmentManager, "dialog");
 * </pre>
 */
public class BottomSheetDialog extends BottomSheetDialogFragment
{
    private TextView textView;
    /**
     * Read only once, in onCreateView, so set it before show(); changing it later does not update
     * a sheet already on screen.
     */
    public static String watchListStatus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.bottom_sheet_layout_watchlist, container, false);
        textView = view.findViewById(R.id.add_to_watchlist_label);
        // A null status shows an empty label.
        textView.setText(watchListStatus);
        return view;
    }

}
