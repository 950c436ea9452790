/*
 * Reports a clicked search query with its view, optionally with an id.
 */
package com.lorvinix.interfaces;

import android.view.View;

public interface RecentSearchClickListener {
    void onClick(View view, String query);

    void onClick(View view, String query, String id);
}
