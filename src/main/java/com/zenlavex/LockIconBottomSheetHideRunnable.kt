package com.zenlavex

import android.view.View

internal class LockIconBottomSheetHideRunnable(
    private val listener: LockScreenVisibilityListener
) : Runnable {
    /**
     * Runs two seconds after the controller hides when the lock icon was the last view clicked,
     * hiding the bottom sheet list.
     */
    public override fun run() {
        listener.activity.binding.bottomsheetView.bottomSheetRv.setVisibility(View.GONE)
    }
}
