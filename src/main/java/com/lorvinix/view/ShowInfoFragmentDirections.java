/*
 * Supplies the argument-free navigation action from browse details to the show info screen; the
 * private constructor stops instantiation.
 */
package com.lorvinix.view;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jalnevia.filmrise.R;

public class ShowInfoFragmentDirections {
    private ShowInfoFragmentDirections() {
    }

    public static NavDirections actionBrowseDetailsToShowInfo() {
        return new ActionOnlyNavDirections(R.id.action_browseDetails_to_ShowInfo);
    }
}
