// Stand-in for com.synnapps:carouselview (not served by the registry): the members the app calls.
package com.synnapps.carouselview;

import androidx.viewpager.widget.ViewPager;

/** A page listener of the carousel, shaped as the library's indicator interface. */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
    void setViewPager(ViewPager view);

    void setViewPager(ViewPager view, int initialPosition);

    void setCurrentItem(int item);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    void notifyDataSetChanged();
}
