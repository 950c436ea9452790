/*
 * Wraps one ExoPlayer that plays a list of ObjectVideo as a single concatenated media source, with
 * optional SubRip captions. The player is built lazily: the first read of player calls initPlayer,
 * and releasePlayer clears isPlayerLive so the next read builds a new one. Calls that touch
 * exoPlayer, trackSelector or concatingMediaSource need player to have been read first. Otherwise
 * the lateinit properties throw.
 */
package com.zenlavex

import android.content.Context
import android.net.Uri

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MergingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.SingleSampleMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util
import com.lorvinix.model.DTM
import com.lorvinix.model.ObjectVideo

import org.apache.commons.lang3.StringUtils

class MediaPlayerImp: MediaPlayer, AnalyticsListener {

	private lateinit var trackSelector: DefaultTrackSelector
	private var videoList: ArrayList<ObjectVideo>? = null
	private var runTime: Long = 10000
	private var vods: ArrayList<ObjectVideo> = ArrayList()
	private lateinit var context: Context
	private lateinit var exoPlayer: SimpleExoPlayer
	private var dtm: DTM? = null
	private lateinit var concatingMediaSource: ConcatenatingMediaSource
	/**
	 * Set to true only by initPlayer and to false only by releaseMediaPlayer.
	 */
	private var isPlayerLive: Boolean = false

	/**
	 * Leaves context unset, so initPlayer can only work after the three-argument constructor.
	 */
	constructor (): super()

	constructor (context: Context, dtm: DTM, vods: ArrayList<ObjectVideo>) : super() {
		this.context = context
		this.dtm = dtm
		this.vods = vods
	}

	/**
	 * Entries with an empty videoUrl get no media source, so itemPosition counts only playable
	 * entries.
	 */
	override fun playVideo(itemPosition: Int, playbackPos: Long) {
		exoPlayer.seekTo(itemPosition, playbackPos)
		exoPlayer.playWhenReady = true
	}

	override fun play() {
		exoPlayer.playWhenReady = true
	}

	override fun pause() {
		exoPlayer.playWhenReady = false
	}

	/**
	 * The first read, and the first after releasePlayer, runs initPlayer, which builds and prepares
	 * a new player, track selector and playlist. Other reads return that player.
	 */
	override val player: SimpleExoPlayer
		get() {
			if (!isPlayerLive) initPlayer()
			return exoPlayer
		}

	override fun releasePlayer() {
		releaseMediaPlayer()
	}

	/**
	 * stop comes before release. Clearing the flag makes the next player read rebuild from vods.
	 */
	private fun releaseMediaPlayer() {
		exoPlayer.stop()
		exoPlayer.release()
		isPlayerLive = false
	}

	/**
	 * The argument must be an ArrayList at runtime, or the cast throws. prepare replaces the
	 * current timeline. If getMediaSource returns null, the !! throws NullPointerException.
	 */
	override fun playNextRowList(nextRowList: List<ObjectVideo>) {
		vods = nextRowList as ArrayList<ObjectVideo>
		concatingMediaSource = ConcatenatingMediaSource(getMediaSource(nextRowList)!!)
		exoPlayer.prepare(concatingMediaSource)
	}

	override fun setRepeatMode(isRepeatMode: Boolean) {
		if (isRepeatMode) {
			exoPlayer.repeatMode = Player.REPEAT_MODE_ALL
		} else {
			exoPlayer.repeatMode = Player.REPEAT_MODE_OFF
		}
	}

	/**
	 * trackSelector is built before the player because the builder takes it, and captions later
	 * changes its parameters. The playlist repeats by default.
	 */
	private fun initPlayer() {
		trackSelector = DefaultTrackSelector()
		exoPlayer = SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).build()
		concatingMediaSource = ConcatenatingMediaSource(getMediaSource(vods)!!)
		exoPlayer.prepare(concatingMediaSource)
		isPlayerLive = true
		exoPlayer.repeatMode = Player.REPEAT_MODE_ALL
	}

	/**
	 * The new parameters come from a fresh builder, so they replace any that were set earlier.
	 */
	override fun captions(isCaptionOff: Boolean) {
		// Renderer index 2 is the text renderer
		trackSelector.setParameters(DefaultTrackSelector.ParametersBuilder().setRendererDisabled(2, isCaptionOff).build())
	}

	/**
	 * Adds the new items at the end as one child source. vods is not changed, so a rebuild after
	 * releasePlayer leaves them out.
	 */
	override fun updatePlayList(updatedVideoList: List<ObjectVideo>) {
		concatingMediaSource.addMediaSource(getMediaSource(updatedVideoList)!!)
	}

	/**
	 * Only the exact format "mp4" is played as a progressive file; any other value, including
	 * null, is treated as HLS. For example, with [mp4 A, empty-url B, hls C] the result has two
	 * sources: index 0 is A and index 1 is C. One source is returned bare. Zero or several sources
	 * are wrapped in a ConcatenatingMediaSource. Any exception returns null.
	 */
	private fun getMediaSource(objectVideoList: List<ObjectVideo>): MediaSource? {
		return try {
			val list = ArrayList<MediaSource>()
			val userAgent = Util.getUserAgent(context, "Filmrise")
			val dataSourceFactory: DataSource.Factory = DefaultHttpDataSourceFactory(userAgent)
			for (i in objectVideoList.indices) {
				if (StringUtils.isNotEmpty(objectVideoList[i].videoUrl)) {
					val videoUrl: String = objectVideoList[i].videoUrl
					when (objectVideoList[i].streamFormat) {
						"mp4" -> {
							val ccPath: String = objectVideoList[i].ccPath
							list.add(buildMP4MediaSource(dataSourceFactory, videoUrl, ccPath))
						}
						else -> {
							val ccPath: String = objectVideoList[i].ccPath
							list.add(buildHLSMediaSource(dataSourceFactory, videoUrl, ccPath))
						}
					}
				}
			}
			if (list.size == 1) {
				list[0]
			} else {
				ConcatenatingMediaSource(*list.toTypedArray())
			}
		} catch (e: Exception) {
			e.printStackTrace()
			null
		}
	}

	/**
	 * A non-blank ccPath is loaded through the same HTTP factory as a single SubRip sample and
	 * merged with the video so both play on one timeline.
	 */
	private fun buildHLSMediaSource(hlsSourceFac: DataSource.Factory, url: String, ccPath: String): MediaSource {
		val hlsMediaSourceFactory = HlsMediaSource.Factory(hlsSourceFac)
		val mediaSource = hlsMediaSourceFactory.createMediaSource(Uri.parse(url))
		return if (StringUtils.isNotBlank(ccPath)) {
			// Format id "0" and language "En" are fixed for every caption track. C.TIME_UNSET
			// leaves the caption duration unknown.
			val textFormat = Format.createTextSampleFormat("0", MimeTypes.APPLICATION_SUBRIP, Format.NO_VALUE, "En")
			val textMediaSource = SingleSampleMediaSource.Factory(hlsSourceFac).createMediaSource(Uri.parse(ccPath), textFormat, C.TIME_UNSET)
			MergingMediaSource(mediaSource, textMediaSource)
		} else {
			mediaSource
		}
	}

	/**
	 * Same caption handling as buildHLSMediaSource, but the video is loaded as a progressive
	 * stream.
	 */
	private fun buildMP4MediaSource(defaultDataSourceFactory: DataSource.Factory, url: String, ccPath: String): MediaSource {
		val mediaSource = ProgressiveMediaSource.Factory(defaultDataSourceFactory).createMediaSource(Uri.parse(url))
		return if (StringUtils.isNotBlank(ccPath)) {
			val textFormat = Format.createTextSampleFormat("0", MimeTypes.APPLICATION_SUBRIP, Format.NO_VALUE, "En")
			val textMediaSource = SingleSampleMediaSource.Factory(defaultDataSourceFactory).createMediaSource(Uri.parse(ccPath), textFormat, C.TIME_UNSET)
			MergingMediaSource(mediaSource, textMediaSource)
		} else {
			mediaSource
		}
	}
}
