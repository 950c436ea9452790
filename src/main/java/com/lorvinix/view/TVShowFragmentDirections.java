/*
 * Supplies the argument-free navigation action from browse details to the show fragment; the
 * private constructor stops instantiation.
 */
package com.lorvinix.view;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jalnevia.filmrise.R;

public class TVShowFragmentDirections {
    private TVShowFragmentDirections() {
    }


    public static NavDirections actionBrowseDetailsToShowFragment() {
        return new ActionOnlyNavDirections(R.id.action_browseDetails_to_showFragment);
    }
}
