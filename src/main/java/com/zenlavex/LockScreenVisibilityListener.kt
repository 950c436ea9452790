/*
 * Reacts to the player controller hiding when the activity has its lock-screen module. If some
 * other view was clicked last, it hides the lock icon. Otherwise it queues a runnable on the
 * activity's handler that hides the bottom sheet list two seconds later.
 */
package com.zenlavex

import android.view.View

import com.google.android.exoplayer2.ui.PlayerControlView

internal class LockScreenVisibilityListener internal constructor(val activity: VideoPlayerActivity) : PlayerControlView.VisibilityListener {
    override fun onVisibilityChange(visibility: Int) {
        if (visibility == View.GONE && activity.hasLockScreenModule) {
            if (activity.lastClickedView != null) {
                if (activity.lastClickedView != activity.binding.lockSceenImg) {
                    activity.binding.lockSceenImg.setVisibility(View.GONE)
                } else {
                    // Clearing every pending callback and message on the handler first leaves a
                    // single delayed hide queued, however often the controller hides.
                    activity.visibilityHandler.removeCallbacksAndMessages(null)
                    val runnable = LockIconBottomSheetHideRunnable(this@LockScreenVisibilityListener)
                    activity.visibilityHandler.postDelayed(runnable, 2000)
                }
            } else {
                activity.visibilityHandler.removeCallbacksAndMessages(null)
                val runnable = NoClickBottomSheetHideRunnable(this@LockScreenVisibilityListener)
                activity.visibilityHandler.postDelayed(runnable, 2000)
            }
        }
    }

}
