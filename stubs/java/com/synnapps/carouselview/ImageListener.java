// Stand-in for com.synnapps:carouselview (not served by the registry): the members the app calls.
package com.synnapps.carouselview;

import android.widget.ImageView;

/** Fills the image of one carousel page. */
public interface ImageListener {
    void setImageForPosition(int position, ImageView imageView);
}
