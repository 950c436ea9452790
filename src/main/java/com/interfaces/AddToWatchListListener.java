/*
 * Reports a watch-list toggle: whether the item was added, and its position.
 */
package com.interfaces;

public interface AddToWatchListListener {
    void onItemClick(boolean added, int position);
}
