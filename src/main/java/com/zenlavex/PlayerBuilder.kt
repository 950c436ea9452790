/*
 * Static factory that hides MediaPlayerImp behind the MediaPlayer interface, passing its arguments
 * through unchanged.
 */
package com.zenlavex

import android.content.Context

import com.lorvinix.model.DTM
import com.lorvinix.model.ObjectVideo

class PlayerBuilder {
	companion object {
		fun getMediaPlayer (context: Context, dtm: DTM, vods: ArrayList<ObjectVideo>): MediaPlayer {
			return MediaPlayerImp (context, dtm, vods)
		}
	}
}
