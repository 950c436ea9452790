/*
 * Playback operations a screen needs, from starting an item to captions, repeat mode and changing
 * the playlist.
 */
package com.zenlavex

import com.google.android.exoplayer2.SimpleExoPlayer
import com.lorvinix.model.ObjectVideo

interface MediaPlayer {

    val player: SimpleExoPlayer

    /**
     * itemPosition is an index into the built playlist; playbackPos is in milliseconds.
     */
    fun playVideo(itemPosition:Int, playbackPos: Long)

    fun play()

    fun pause()

    fun releasePlayer()

    fun playNextRowList(nextRowList: List<ObjectVideo>)

    fun setRepeatMode(isRepeatMode: Boolean)

    fun captions(isCaptionOff: Boolean)

    fun updatePlayList(updatedVideoList: List<ObjectVideo>)

}
