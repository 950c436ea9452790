package com.zenlavex

import android.content.Context
import android.view.ScaleGestureDetector

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView

/**
 * Pinch zoom of the player: spreading the fingers fills the screen (zoom), pinching them together fits the
 * whole picture again.
 */
class MyOnScaleGestureListener(context: Context, private val playerView: PlayerView) : ScaleGestureDetector.OnScaleGestureListener {

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        if (detector.scaleFactor > 1f) {
            playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        } else if (detector.scaleFactor < 1f) {
            playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        }
        return true
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean = true

    override fun onScaleEnd(detector: ScaleGestureDetector) {
    }
}
