package com.zenlavex

import android.view.View

internal class NoClickBottomSheetHideRunnable(
    private val listener: LockScreenVisibilityListener
) : Runnable {
    /**
     * Runs two seconds after the controller hides when no view has been clicked yet, hiding the
     * bottom sheet list.
     */
    public override fun run() {
        listener.activity.binding.bottomsheetView.bottomSheetRv.setVisibility(View.GONE)
    }
}
