package com.zenlavex

import android.view.View

internal class BottomSheetHideRunnable(
    private val listener: LockScreenVisibilityListener
) : Runnable {
    /**
     * Runs two seconds after the controller hides, hiding the bottom sheet list.
     */
    public override fun run() {
        listener.activity.binding.bottomsheetView.bottomSheetRv.setVisibility(View.GONE)
    }
}
