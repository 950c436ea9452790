/*
 * Static factories that turn two navigation action IDs from the browse-details screen into
 * NavDirections with no arguments, so callers can pass them straight to a NavController.
 */
package com.lorvinix.view;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jalnevia.filmrise.R;

/**
 * A private constructor keeps this a holder of static factory methods only.
 */
public class BrowseDetailsDirections {
  private BrowseDetailsDirections() {
  }

  /**
   * The destination and any default arguments come from the navigation graph entry for this action
   * ID.
   */
  @NonNull
  public static NavDirections actionBrowseDetailsToPlayListFragment() {
    return new ActionOnlyNavDirections(R.id.action_browseDetails_to_playListFragment);
  }

  @NonNull
  public static NavDirections actionBrowseDetailsToBrowseFragment() {
    return new ActionOnlyNavDirections(R.id.action_browseDetails_to_BrowseFragment);
  }
}
