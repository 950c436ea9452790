/*
 * Static factory that wraps one navigation action ID into NavDirections without arguments for
 * passing to a NavController.
 */
package com.lorvinix.view;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jalnevia.filmrise.R;

/**
 * Only static access is possible because the constructor is private.
 */
public class MovieInfoDirections {
  private MovieInfoDirections() {
  }

  @NonNull
  public static NavDirections actionBrowseDetailsToMovieInfo() {
    return new ActionOnlyNavDirections(R.id.action_browseDetails_to_MovieInfo);
  }
}
