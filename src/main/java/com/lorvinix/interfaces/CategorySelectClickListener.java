/*
 * Reports a chosen category's feed and position, optionally with its title, item view and carousel
 * flag.
 */
package com.lorvinix.interfaces;

import android.view.View;

public interface CategorySelectClickListener {
    void onCategoryClick(String feed, int position);

    void onCategoryClick(String feed, int position, String title, View itemView, boolean havingZeroIndexCarousel);
}
