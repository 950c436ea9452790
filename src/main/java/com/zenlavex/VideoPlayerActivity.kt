/*
 * Plays a list of videos full-screen with an ExoPlayer, inside an activity that takes its list,
 * start position, page URL and row ids from the static dtm. onCreate reads that state, builds the
 * mediaPlayer wrapper, wires the click, touch and lock-icon handling, and observes extra pages
 * from the view model. onStart attaches the wrapper's player, plays the current index from a
 * view-model seek time and rebuilds the horizontal bottom-sheet playlist. onStop saves the
 * position and releases the player. The player callbacks keep currentPlayingVodPosition,
 * objectVideo and previousVideoPositionNumber in step with the player's window index, report video
 * starts and ends to the view model, and ask for the next page or the next row. vods and
 * bottomSheetList are one shared list, so every index into either one is a player window index.
 */
package com.zenlavex

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Menu
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GestureDetectorCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dorridex.datamanager.CastApplication
import com.google.android.exoplayer2.DefaultControlDispatcher
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lorvinix.MainRepository
import com.lorvinix.adapters.BottomSheetPlaylistAdapter
import com.lorvinix.model.DTM
import com.lorvinix.model.ObjectVideo
import com.lorvinix.utility.Utilities
import com.lorvinix.view.ExtendedDashBoardActivity
import com.lorvinix.view.SplashActivity
import com.jalnevia.filmrise.EventTrackingManager
import com.jalnevia.filmrise.GlobalObject
import com.jalnevia.filmrise.MovieFetcher
import com.jalnevia.filmrise.MovieFetcherInterface
import com.jalnevia.filmrise.R
import com.jalnevia.filmrise.Router
import com.jalnevia.filmrise.SharedPrefMemory
import com.jalnevia.filmrise.databinding.ActivityVideoPlayerBinding

import java.util.ArrayList
import java.util.HashMap

import org.apache.commons.lang3.BooleanUtils
import org.apache.commons.lang3.StringUtils

class VideoPlayerActivity : AppCompatActivity(), Player.EventListener, View.OnClickListener, MovieFetcherInterface {

    /**
     * Last visible adapter position in the bottom-sheet list. Only the scroll listener updates it.
     */
    private var lastItemPosition: Int = 1
    /**
     * Item count of the bottom-sheet adapter, refreshed on each scroll. onPlayerStateChanged
     * fetches more when the current window index + 1 equals it, so before any scroll it is still 1
     * and window 0 already triggers a fetch.
     */
    private var itemsCount: Int = 1
    private var isPreparing: Boolean = true
    /**
     * Window index of the video last reported as started; -1 means none. onTracksChanged reports
     * the end of this video when the window changes, and nextRowData resets it to -1 for a new
     * list.
     */
    private var previousVideoPositionNumber: Int = -1
    private var midAdPositionList: ArrayList<Long> = ArrayList()
    /**
     * True after setRepeatModes picks REPEAT_MODE_ONE. While it is true, onPositionDiscontinuity
     * leaves the wrapper's repeat mode alone. A seek to a neighbouring window sets it back to
     * false.
     */
    private var isRepeat: Boolean = false
    /**
     * Created with the activity on the main thread, so the one-second UI tick runs on the main
     * looper.
     */
    private val mHandler: Handler = Handler()
    /**
     * The UI tick currently scheduled on mHandler. onPause and onDestroy remove it, and each
     * onResume replaces it.
     */
    private var runnable: Runnable? = null
    /**
     * Built in onCreate from dtm and vods. playVideo, playNextRowList and updatePlayList choose
     * what the player plays, and onStart reads its player.
     */
    private lateinit var mediaPlayer: MediaPlayer
    /**
     * The playlist, indexed the same way as the player's windows. Other classes can read it, but
     * only this activity replaces it (in onCreate and nextRowData).
     */
    lateinit var vods: ArrayList<ObjectVideo>
        private set
    /**
     * Index in vods of the video shown in binding.movie and the adapter highlight.
     * playSelectedVideo can briefly store -1.
     */
    var currentPlayingVodPosition: Int = 0
    /**
     * The last non-null view passed to onClick.
     */
    var lastClickedView: View? = null
    private var mainRepository: MainRepository? = null
    /**
     * Kept equal to vods[currentPlayingVodPosition] when the position changes. It feeds the seek
     * time, the thumbnail and the watchlist toggle.
     */
    private lateinit var objectVideo: ObjectVideo
    /**
     * Player position in ms taken at a transition or state change. 0 selects the loading look
     * (thumbnail and progress) over the player view.
     */
    private var playBackPosition: Long = 0
    private lateinit var scaleGestureDetector: ScaleGestureDetector

    /**
     * Taken from mediaPlayer.player on every onStart; pauseVideo releases it through the wrapper
     * on stop.
     */
    private var player: SimpleExoPlayer? = null
    private lateinit var videoPlayerActivityVM: VideoPlayerActivityVM;

    /**
     * Flipped by the info icon, and cleared by the UI tick when the controls hide while the info
     * layout is showing.
     */
    private var isInfoLayoutVisible: Boolean = false
    private var currentPlayingPlayList: List<ObjectVideo>? = null
    /**
     * Row id used for next-row fetches. It is pre-incremented for each fetchRowNext and then
     * replaced by the subCatId that nextRowData receives.
     */
    private var subCategoryId: Int = 0;
    private var categoryId: Int = 0;
    private var videoStarted: Boolean = false
    /**
     * Seconds played in the current window, e.g. 95,400 ms gives 95. The one-second tick refreshes
     * it, and onTracksChanged passes it to videoEnded.
     */
    private var videoWatchedTime: Long = 0
    /**
     * True from pauseVideo until the next onStart. It is passed to getSeekTime so that the saved
     * resumedPosition can be used.
     */
    private var videoPaused: Boolean = false
    private var lastVideoPosition: Int = 0
    private var showId: Int = 0
    /**
     * Player position in ms saved by pauseVideo. onResume drops it to 0 once it reaches the
     * video's runtime in seconds.
     */
    private var resumedPosition: Long = 0

    /**
     * Set only when isGooglePlayServiceInstalledandNotTV holds, and each use below checks the same
     * flag first.
     */
    private lateinit var mCastApplication: CastApplication
    /**
     * Counted on automatic transitions and on seeks to a neighbouring window.
     */
    private var numberOfVideoWatched: Int = 0

    private var watchedVideoStatus: HashMap<String, Long>? = null
    internal lateinit var binding: ActivityVideoPlayerBinding
    private lateinit var mDetector: GestureDetectorCompat;

    /**
     * Backing list of the bottom-sheet adapter. It is the same object as vods, so appending a page
     * extends both.
     */
    private var bottomSheetList: ArrayList<ObjectVideo> = ArrayList()
    private lateinit var bottomSheetRv: RecyclerView
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    /**
     * Next page to request for url. It goes up after each request and returns to 1 for a new row.
     */
    private var pageNumber: Int = 1
    private var isPreviousClicked: Boolean = false
    /**
     * Key into GlobalObject.hasMoreDataMap and the base for page requests. nextRowData replaces
     * it.
     */
    private var url: String = ""
    /**
     * Loaded from the subtitle preference on start, flipped by the caption icon, and written back
     * on stop.
     */
    private var isCaptionsOff = false
    /**
     * True when the current video has no caption path. The UI tick then keeps the caption icon
     * hidden even while the controls show.
     */
    private var captionIconVisibility: Boolean = false;
    private lateinit var sharedPrefMemory: SharedPrefMemory
    private lateinit var bottomSheetPlaylistAdapter: BottomSheetPlaylistAdapter
    /**
     * True while the controls are unlocked. onResume and onPlayerStateChanged reapply the lock or
     * unlocked state from it.
     */
    private var showUnlocked: Boolean = true;


    /**
     * Read in onCreate to decide whether the lock icon, its timer and the root touch listener are
     * installed. Changing it later does not add or remove them.
     */
    internal var hasLockScreenModule: Boolean = true
    /**
     * Passed to fetchRowNext so the fetcher can run this activity's back handling.
     */
    var commonActivityAction: CommonActivityAction = object : CommonActivityAction {
        override fun onBackPressed() {
            this@VideoPlayerActivity.onBackPress();
        }
    }

    /**
     * Runs lockRunnable. onDestroy clears it.
     */
    var lockHandler: Handler = Handler();
    var lockRunnable: Runnable = object : Runnable {
        override fun run() {
            val lockImg: ImageView = binding.lockSceenImg;
            if (lockImg.visibility == View.VISIBLE) {
                val playerView: PlayerView = binding.exoPlayerView
                if (!playerView.isControllerVisible) {
                    lockImg.visibility = View.GONE;
                }
            }
            // This reposts every 3000 ms until onDestroy removes it. The lock icon hides on a tick
            // only if the player controls are also hidden.
            lockHandler.postDelayed(this, 3000);
        }
    }
    /**
     * Holds the delayed hiding of the bottom-sheet list that lockControls posts. lockControls
     * clears it before posting, and onDestroy clears it.
     */
    internal val visibilityHandler: Handler = Handler();


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before anything below touches views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_player);
        // Moves the app bar to the top of its parent's drawing order, so the toolbar stays above
        // the player.
        binding.appBarLayout.bringToFront();
        mainRepository = MainRepository.getInstance(this)
        videoPlayerActivityVM =
                ViewModelProviders.of(this).get(VideoPlayerActivityVM::class.java)
        this.window.setFlags(
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Keeps the screen on while this window is visible during playback.
        this.window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomsheetView.bottomSheetLayout)
        bottomSheetRv = binding.bottomsheetView.bottomSheetRv;
        sharedPrefMemory = SharedPrefMemory(this, 0, true)


        if (GlobalObject.isFromWatchList) {
            EventTrackingManager.getEventTrackingManager(this).trackClickedItem(
                    "playedfromwatchlist",
                    null,
                    false,
                    ""
            )
        }
        setSupportActionBar(binding.toolbarMediaPlayer)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        // Any exception while reading dtm or building the player shows a toast and closes the
        // activity.
        try {
            vods = dtm.videoArrayList;
            bottomSheetList = vods
            currentPlayingVodPosition = dtm.position;
            url = dtm.url
            // The DTM's page; lists handed over with page 0 (carousel, watch list, deep link) start at 1 as before.
            pageNumber = dtm.pageNumber.coerceAtLeast(1)
            // finish() does not stop onCreate. With an empty list or an out-of-range position, the
            // vods index below throws into the catch, which shows the toast and calls finish
            // again.
            if (vods.size > 0) {
                if (currentPlayingVodPosition >= vods.size) {
                    finish();
                }
            } else {
                finish();
            }
            categoryId = dtm.categoryId
            subCategoryId = dtm.subCatId
            showId = dtm.showId;
            binding.movie = vods[currentPlayingVodPosition]
            // Built before objectVideo is set; onStart later asks this wrapper to play
            // currentPlayingVodPosition.
            mediaPlayer = PlayerBuilder.getMediaPlayer(this, dtm, vods);
            objectVideo = vods[currentPlayingVodPosition]
        } catch (e: Exception) {
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show()
            finish()
        }

        bottomSheetBehaviorCallbacks();

        binding.infoImg.setOnClickListener(this)
        binding.repeatImg.setOnClickListener(this)
        binding.captionImg.setOnClickListener(this)
        binding.watchlistImg.setOnClickListener(this);
        binding.infoLayout.closeVidBtnInfo.setOnClickListener(this);
        binding.backBtn.setOnClickListener(this);

        // The lock icon and its 3-second hide timer are installed only with the lock module.
        // Without it the icon stays gone.
        if (hasLockScreenModule) {
            binding.lockSceenImg.setOnClickListener(this)
            initLockThread();
            // On each ACTION_DOWN the lock icon appears. The event is still passed to the view,
            // and when v is null the result null != false makes the listener report it as
            // consumed.
            binding.coordinateRoot.setOnTouchListener(object : View.OnTouchListener {

                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    if (event?.action == MotionEvent.ACTION_DOWN) {
                        handleLockVisibility();
                    }
                    return v?.onTouchEvent(event) != false;
                }

            })
        } else {
            binding.lockSceenImg.visibility = View.GONE;
        }

        (videoPlayerActivityVM.getMoreVideosList() as androidx.lifecycle.LiveData<List<ObjectVideo>>).observe(this, Observer<List<ObjectVideo>> {
            if (!it.isEmpty()) {
                // bottomSheetList and vods are the same list object since onCreate, so appending
                // here also extends vods. nextRowData points both at the new row's list.
                this.bottomSheetList.addAll(it)
                bottomSheetPlaylistAdapter.notifyDataSetChanged()
                mediaPlayer.updatePlayList(it)
            } else {
                // An empty page marks url as exhausted. BooleanUtils.isFalse(false) is true, so
                // the scroll and player-state checks stop calling fetchMoreVideos.
                GlobalObject.hasMoreDataMap[url] = false;
            }

        })

        // Cast is set up only on devices with Play services that are not TVs; all later cast calls
        // check the same flag.
        if (GlobalObject.isGooglePlayServiceInstalledandNotTV) {
            mCastApplication = CastApplication(this, this)
            mCastApplication.createSessionManager()
        }

        if (GlobalObject.isFromWatchList) {
            EventTrackingManager.getEventTrackingManager(this)
                .trackClickedItem("playedfromwatchlist", null, false, null);
            binding.watchlistImg.visibility = View.GONE
        }
    }

    /**
     * Sends touches that reach the activity to the scale detector created in onStart, and always
     * reports them as consumed.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        scaleGestureDetector.onTouchEvent(event)
        return true
    }

    /**
     * Rebuilt on every onStart with the shared list and the current position. The list is scrolled
     * to that position so the playing item is in view.
     */
    private fun setBottomSheetPlayList() {
        bottomSheetRv.setHasFixedSize(true);
        bottomSheetRv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        bottomSheetPlaylistAdapter =
                BottomSheetPlaylistAdapter(bottomSheetList, currentPlayingVodPosition, this)
        bottomSheetRv.adapter = bottomSheetPlaylistAdapter;
        bottomSheetPlaylistAdapter.notifyDataSetChanged()
        bottomSheetRv.scrollToPosition(currentPlayingVodPosition);
        // Each start comes here again, so the listener of an earlier start goes first.
        bottomSheetRv.clearOnScrollListeners()
        bottomSheetRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val childCount: Int = (bottomSheetRv.layoutManager as LinearLayoutManager).childCount;
                itemsCount = (bottomSheetRv.layoutManager as LinearLayoutManager).itemCount;
                lastItemPosition =
                        (bottomSheetRv.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // Fetches when the last item is visible, e.g. 20 items with last visible 19 gives
                // 20 == 19 + 1. A missing map entry gives isFalse(null) == false, so the fetch
                // still runs.
                if ((itemsCount == lastItemPosition + 1) && (!BooleanUtils.isFalse(
                            GlobalObject.hasMoreDataMap[url]
                        ))
                ) {
                    fetchMoreVideos();
                }
            }


        })
    }

    /**
     * Called by the bottom-sheet scroll listener and by onPlayerStateChanged when the end of the
     * list is reached.
     */
    private fun fetchMoreVideos() {
        // One page at a time: scroll and player callbacks that come before its answer ask nothing.
        if (videoPlayerActivityVM.isFetchingMore) return
        EventTrackingManager.getEventTrackingManager(this)
                .trackClickedItem(
                        "fetchMoreItemsOnGrid",
                        null,
                        true,
                        ""
                )
        videoPlayerActivityVM.fetchMoreVideos(url, pageNumber);
        // The page number advances after the request, so the first request asks for the page that
        // onCreate took from the DTM.
        pageNumber++;
    }

    /**
     * Hides the player controls while the sheet is expanded, dragging, settling or hidden, and
     * shows them when it is collapsed or half-expanded.
     */
    private fun bottomSheetBehaviorCallbacks() {
        bottomSheetBehavior.setBottomSheetCallback(object :
                BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_COLLAPSED && bottomSheetBehavior.state != BottomSheetBehavior.STATE_HALF_EXPANDED) {
                    binding.exoPlayerView.hideController()
                } else {
                    binding.exoPlayerView.showController();
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
    }


    /**
     * Adds the cast route button only where cast was set up in onCreate.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.expanded_controller, menu);
        if (GlobalObject.isGooglePlayServiceInstalledandNotTV) {
            CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.media_route_menu_item)
        }
        return true;
    }

    override fun onStart() {
        super.onStart()
        Log.d("LifeCycle", "OnStart is called");
        // isRowTypeGeneral is shared across instances; onBackPress clears it.
        if (isRowTypeGeneral) {
            binding.watchlistImg.visibility = View.GONE;
        }
        // Read again on every start, because pauseVideo released the player through the wrapper on
        // the previous stop.
        player = mediaPlayer.player;
        scaleGestureDetector = ScaleGestureDetector(
            this,
            MyOnScaleGestureListener(
                this,
                binding.exoPlayerView
            )
        );

        // The stored preference is applied to both the icon and the wrapper before playback
        // starts.
        isCaptionsOff = sharedPrefMemory.subtitlePreference;
        updateCaption();

        // The listener is added on every start, and pauseVideo then releases the player it was
        // added to.
        player!!.addListener(this)
        // This dispatcher tracks each play and pause toggle and then does the default dispatch.
        binding.exoPlayerView.setControlDispatcher(PlayerControlDispatcher(this));
        binding.exoPlayerView.setPlayer(player)
        binding.exoPlayerView.setOnClickListener(this)
        binding.exoPlayerView.setControllerVisibilityListener(PlayerControlView.VisibilityListener { })

        // videoPaused is still true here after a stop, so the seek time can come from
        // resumedPosition. It is cleared at the end, so onResume, which runs next, skips its own
        // seekTo.
        val seekTime: Long = videoPlayerActivityVM.getSeekTime(objectVideo, videoPaused, resumedPosition);
        mediaPlayer.playVideo(currentPlayingVodPosition, seekTime)
        // Reports a start for the window the player is now on, which is normally
        // currentPlayingVodPosition.
        videoPlayerActivityVM.videoStarted(vods[player!!.currentWindowIndex])
        this.setBottomSheetPlayList();
        videoPaused = false

    }

    override fun onResume() {
        super.onResume();

        videoStarted = false
        if (GlobalObject.isGooglePlayServiceInstalledandNotTV) {
            mCastApplication.createCastSession()
        }

        // resumedPosition is in ms and runtime is compared in seconds: 7,200,000 ms gives 7200,
        // which against a runtime of 7200 resets the position to 0.
        if ((resumedPosition / 1000) >= objectVideo.runtime.toLong()) {
            resumedPosition = 0
        }
        // onStart has already cleared videoPaused, so this seek is skipped after a normal stop and
        // start.
        if (videoPaused) player!!.seekTo(currentPlayingVodPosition, resumedPosition)
        videoPaused = false

        // Reapplies the lock state, because showUnlocked survives a pause while the controller
        // setting is set again here.
        if (hasLockScreenModule) {
            if (showUnlocked) {
                showUnlockControls();
            } else {
                lockControls();
            }
        }


        // onPause removed the previous tick, so exactly one tick chain runs from here on.
        initUiThread();
        // Hides the status and navigation bars. Immersive-sticky mode lets a swipe show them only
        // for a short time.
        window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        // Registered on each onResume. When the flag is true, the inner observer takes the queue
        // LiveData and does nothing with its values.
        videoPlayerActivityVM.getIsQueueItemRemoved().observe(
                this,
                Observer {
                    run {
                        if (it == true) {
                            videoPlayerActivityVM
                                .getQueueListLiveDataObj()!!
                                .observe(
                                    this@VideoPlayerActivity,
                                    Observer<List<ObjectVideo?>?> { }
                                )
                        }
                    }
                })

        videoPlayerActivityVM.getIsQueueItemAdded().observe(
                this,
                Observer {
                    run {
                        if (it == true) {
                            videoPlayerActivityVM
                                .getQueueListLiveDataObj()!!
                                .observe(
                                    this@VideoPlayerActivity,
                                    Observer<List<ObjectVideo?>?> { }
                                )
                        }
                    }
                })
    }

    /**
     * Posts lockRunnable once after 3 s, and the runnable then reposts itself. Callers that may
     * already have a chain running clear lockHandler first.
     */
    fun initLockThread() {
        lockHandler.postDelayed(lockRunnable, 3000)
    }

    /**
     * Each tick syncs the overlay (caption icon, watchlist, info group, bottom sheet) to whether
     * the player controls are showing. runOnUiThread runs the first tick at once when called on
     * the main thread.
     */
    private fun initUiThread() {
        runnable = object : Runnable {
            override fun run() {
                val playerView: PlayerView = binding.exoPlayerView
                if (playerView.isControllerVisible) {
                    if (captionIconVisibility) {
                        binding.captionImg.visibility = View.GONE
                    } else {
                        binding.captionImg.visibility = View.VISIBLE
                    }
                    watchlistBtnVisibility();
                    binding.infoGroup.visibility = View.VISIBLE
                    binding.bottomsheetView.bottomSheetLayout.visibility = View.VISIBLE
                } else {
                    binding.infoGroup.visibility = View.GONE
                    binding.watchlistImg.visibility = View.GONE
                    // The sheet stays visible while it is expanded or being dragged, even with the
                    // controls hidden.
                    if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED && bottomSheetBehavior.state != BottomSheetBehavior.STATE_DRAGGING)
                        binding.bottomsheetView.bottomSheetLayout.visibility = View.GONE
                    if (binding.captionImg.visibility == View.VISIBLE) {
                        binding.captionImg.visibility = View.GONE
                    }
                    if (binding.infoLayout.infoLayoutView.visibility == View.VISIBLE) {
                        isInfoLayoutVisible = false
                    }
                }
                // Needs a non-null player, which is why the tick only runs between onResume and
                // onPause.
                videoWatchedTime = player!!.currentPosition / 1000
                // The runnable reposts itself every 1000 ms until onPause removes it from
                // mHandler; onResume starts a new one.
                mHandler.postDelayed(runnable as Runnable, 1000)
            }
        }

        runOnUiThread(runnable)
    }


    /**
     * The watchlist button is shown only for rows where isRowTypeGeneral is false.
     */
    private fun watchlistBtnVisibility() {
        if (!isRowTypeGeneral) {
            binding.watchlistImg.visibility = View.VISIBLE;
        } else {
            binding.watchlistImg.visibility = View.GONE;
        }
    }

    /**
     * Throws if called before the first onStart has assigned the player.
     */
    fun getPlayer(): SimpleExoPlayer = player!!

    /**
     * Indexes with dtm.position, the start position handed in, not currentPlayingVodPosition, and
     * uses whatever list vods holds now.
     */
    val currentMovie: ObjectVideo
        get() = vods[dtm.position]

    /**
     * Only the UI tick stops here. The lock timer keeps running until onDestroy.
     */
    override fun onPause() {
        super.onPause()
        if (runnable != null) mHandler.removeCallbacks(runnable as Runnable)
    }

    /**
     * The position is read before releasePlayer and the view is detached from the player first.
     * The next onStart can then resume from resumedPosition with a fresh player.
     */
    private fun pauseVideo() {
        mediaPlayer.pause();
        videoPaused = true;
        resumedPosition = player!!.currentPosition
        binding.exoPlayerView.setPlayer(null)
        mediaPlayer.releasePlayer()
        if (GlobalObject.isGooglePlayServiceInstalledandNotTV) {
            mCastApplication.endCastSession()
        }

        // Every stop keeps the captions choice in the subtitle preference, which the next
        // onStart reads into isCaptionsOff.
        sharedPrefMemory.subtitlePreference = isCaptionsOff;
    }


    override fun onStop() {
        super.onStop()
        pauseVideo();
    }


    override fun onDestroy() {
        super.onDestroy()
        if (runnable != null) mHandler.removeCallbacks(runnable as Runnable)
        lockHandler.removeCallbacksAndMessages(null)
        visibilityHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Runs the shared back handling, which reports the video end and routes deep links, before the
     * default back action.
     */
    override fun onBackPressed() {
        this.onBackPress();
        super.onBackPressed()
    }


    /**
     * Returns "" when the position is past the end, e.g. position 5 with 5 videos gives 5 <= 4,
     * which is false. It also returns "" when indexing throws, as with position -1.
     */
    fun getCurrentVideoActionKey(): String {
        var uniqueVideoActionKey: String = ""
        try {
            if (this.currentPlayingVodPosition <= vods.size - 1) {
                uniqueVideoActionKey =
                        vods[this.currentPlayingVodPosition].getActionKey();
            }
        } catch (e: java.lang.Exception) {
        }
        return uniqueVideoActionKey;
    }

    /**
     * Tracks the error, shows a toast for source, renderer and unexpected types only, and then
     * asks the player to prepare again with retry().
     */
    override fun onPlayerError(error: ExoPlaybackException) {
        EventTrackingManager.getEventTrackingManager(applicationContext).trackClickedItem(
                "videoErrorState",
                null,
                true,
                getCurrentVideoActionKey()
        );
        when (error.type) {
            ExoPlaybackException.TYPE_SOURCE -> Toast.makeText(
                    this,
                    "Unable to load video , make sure your internet is properly working",
                    Toast.LENGTH_SHORT
            ).show()
            ExoPlaybackException.TYPE_RENDERER -> Toast.makeText(
                    this,
                    " Something went wrong in rendering te video",
                    Toast.LENGTH_SHORT
            ).show()
            ExoPlaybackException.TYPE_UNEXPECTED -> Toast.makeText(
                    this,
                    " unexpected error",
                    Toast.LENGTH_SHORT
            ).show()
        }
        player!!.retry();
    }

    override fun onPositionDiscontinuity(reason: Int) {
        Log.d("oncalled", "onposidis");
        // Registers a fresh observer that ignores its values on every discontinuity.
        videoPlayerActivityVM.getQueueListLiveDataObj()!!.observe(
                this,
                Observer<List<ObjectVideo?>?> { }
        )
        // When not in repeat-one, the wrapper gets setRepeatMode(false) only on window 0 of a
        // multi-video list. With three videos, window 0 gives false and window 2 gives true; a
        // single video gives true.
        if (!isRepeat) {
            if (player!!.currentWindowIndex == 0 && vods.size > 1) {
                mediaPlayer.setRepeatMode(false);
            } else if (!isRepeat) {
                mediaPlayer.setRepeatMode(true);
            }
        }
        when (reason) {
            Player.DISCONTINUITY_REASON_AUTO_TRANSITION -> {
                Log.d("oncalled", "discperiod");
                // Syncs the shown video when a carousel, watch-list or search list moves from its
                // last item to another window, or when a single video restarts. The adapter
                // highlight moves with it.
                if ((GlobalObject.isFromCarouselWatchListSearch && currentPlayingVodPosition + 1 == vods.size && currentPlayingVodPosition != player!!.currentWindowIndex) || (vods.size == 1 && currentPlayingVodPosition == previousVideoPositionNumber)) {
                    currentPlayingVodPosition = player!!.currentWindowIndex // position of the current window
                    objectVideo = vods[currentPlayingVodPosition]
                    binding.movie = objectVideo
                    bottomSheetPlaylistAdapter.notifyPlayListDataSetChanged(
                            vods,
                            currentPlayingVodPosition
                    )
                }
                //fetch current row next
                if (GlobalObject.playlistSwitchingStrategy != "default" && !GlobalObject.isFromCarouselWatchListSearch && ((currentPlayingVodPosition + 1 == vods.size && currentPlayingVodPosition != player!!.currentWindowIndex) || (vods.size == 1 && player!!.nextWindowIndex == 0))) {
                    Log.d("nextrow ", "nextrow");
                    // Reached when the strategy is not "default", the list was not opened from a
                    // carousel, watch list or search, and the last video moved on, or a single
                    // video would repeat. Asks for the row after subCategoryId; nextRowData later
                    // swaps in that row and plays index 0.
                    MovieFetcher.getMovieFetcher()
                        .fetchRowNext(
                            this,
                            ++subCategoryId,
                            categoryId,
                            this,
                            0,
                            currentPlayingVodPosition,
                            mediaPlayer,
                            commonActivityAction
                        )
                    // Returns so the old list is not played again while the next row loads.
                    return

                }
                // Starts the window the player moved to and updates objectVideo, binding.movie and
                // the highlight before the seek time below is worked out for the new video.
                playSelectedVideo(player!!.currentWindowIndex)
                val seekTime: Long = videoPlayerActivityVM.getSeekTime(objectVideo, videoPaused, resumedPosition)
                numberOfVideoWatched++
                currentPlayingVodPosition = player!!.currentWindowIndex // position of the current window
                player!!.seekTo(seekTime)
                // the same window started again: report it as ended and restart from the beginning
                if (player!!.currentWindowIndex == previousVideoPositionNumber) {
                    // The watched time is the full runtime, since the video played to its end
                    // before starting again.
                    videoPlayerActivityVM.videoEnded(
                            null,
                            vods[player!!.currentWindowIndex],
                            vods[player!!.currentWindowIndex].runtime.toLong()
                    )
                    player!!.seekTo(0)
                }
                // The thumbnail uses the banner ad image when one is set, and the video's
                // landscape image otherwise.
                if (GlobalObject.bannerAdImage == null || GlobalObject.bannerAdImage == "") {
                    Glide.with(this).load(objectVideo.hdImageLandscape)
                            .into(binding.thumbnailImg)
                } else {
                    Glide.with(this).load(GlobalObject.bannerAdImage)
                            .into(binding.thumbnailImg)
                }
                playBackPosition = player!!.currentPosition
                // At position 0 the loading look shows: thumbnail, progress and black background,
                // with the player view and overlay gone. Any other position shows the normal
                // player view.
                if (playBackPosition == 0L) {
                    binding.bottomsheetView.bottomSheetLayout.visibility = View.GONE
                    binding.infoGroup.visibility = View.GONE
                    binding.watchlistImg.visibility = View.GONE
                    binding.movieTitle.visibility = View.GONE
                    binding.thumbnailImg.visibility = View.VISIBLE
                    binding.progressView.visibility = View.VISIBLE
                    binding.rootVideoPlayerWithAdPlayback.setBackgroundColor(Color.BLACK)
                    binding.exoPlayerView.visibility = View.GONE
                } else {
                    binding.bottomsheetView.bottomSheetLayout.visibility = View.VISIBLE
                    binding.movieTitle.visibility = View.VISIBLE
                    binding.infoGroup.visibility = View.VISIBLE
                    watchlistBtnVisibility();
                    binding.thumbnailImg.visibility = View.GONE
                    binding.progressView.visibility = View.GONE
                    binding.rootVideoPlayerWithAdPlayback.setBackgroundColor(Color.TRANSPARENT)
                    binding.exoPlayerView.visibility = View.VISIBLE
                }
            }
            Player.DISCONTINUITY_REASON_SEEK -> {
                Log.d("oncalled", "disseek");
                // A seek that lands one window back counts as the previous icon, and one window
                // ahead as the next icon, e.g. position 4 to window 3 tracks
                // "videoPrevIconClicked".
                if ((currentPlayingVodPosition - 1) == player!!.currentWindowIndex) {
                    EventTrackingManager.getEventTrackingManager(applicationContext)
                            .trackClickedItem(
                                    "videoPrevIconClicked",
                                    null,
                                    true,
                                    getCurrentVideoActionKey()
                            )
                }

                if (currentPlayingVodPosition + 1 == player!!.currentWindowIndex) {
                    EventTrackingManager.getEventTrackingManager(applicationContext)
                            .trackClickedItem(
                                    "videoNextIconClicked",
                                    null,
                                    true,
                                    getCurrentVideoActionKey()
                            )
                }

                // Same sync as for automatic transitions, applied after a seek.
                if ((GlobalObject.isFromCarouselWatchListSearch && currentPlayingVodPosition + 1 == vods.size && currentPlayingVodPosition != player!!.currentWindowIndex) || (vods.size == 1 && currentPlayingVodPosition == previousVideoPositionNumber)) {
                    currentPlayingVodPosition = player!!.currentWindowIndex // position of the current window
                    objectVideo = vods[currentPlayingVodPosition]
                    binding.movie = objectVideo
                    bottomSheetPlaylistAdapter.notifyPlayListDataSetChanged(
                            vods,
                            currentPlayingVodPosition
                    )
                }

                //fetch current row next
                if (GlobalObject.playlistSwitchingStrategy != "default" && !GlobalObject.isFromCarouselWatchListSearch && ((currentPlayingVodPosition + 1 == vods.size && currentPlayingVodPosition != player!!.currentWindowIndex) || (vods.size == 1 && player!!.nextWindowIndex == 0))) {
                    // Same next-row request as for automatic transitions, with the same
                    // conditions, triggered here by a seek.
                    Log.d("nextrow ", "nextrow");
                    MovieFetcher.getMovieFetcher()
                            .fetchRowNext(
                                    this,
                                    ++subCategoryId,
                                    categoryId,
                                    this,
                                    0,
                                    currentPlayingVodPosition,
                                    mediaPlayer,
                                    commonActivityAction
                            );
                    return
                } else if (currentPlayingVodPosition - 1 == player!!.currentWindowIndex || currentPlayingVodPosition + 1 == player!!.currentWindowIndex) {
                    // Moving one window back or ahead clears isRepeat and its icon, then plays the
                    // new window and counts it as watched.
                    isRepeat = false
                    binding.repeatImg.setImageDrawable(resources.getDrawable(R.drawable.vid_ico_repeat_off))
                    playSelectedVideo(player!!.currentWindowIndex)

                    videoPlayerActivityVM.getSeekTime(objectVideo, false, resumedPosition)
                    currentPlayingVodPosition = player!!.currentWindowIndex // position of the current window
                    numberOfVideoWatched++
                }

                // Each seek registers an observer that copies the queue into
                // GlobalObject.queueList. It shows the added or plus icon depending on whether
                // objectVideo is in that queue.
                videoPlayerActivityVM.getQueueListLiveDataObj()!!.observe(
                    this,
                    object : Observer<List<ObjectVideo?>?> {
                        override fun onChanged(objectVideos: List<ObjectVideo?>?) {
                            if (objectVideos != null) {
                                GlobalObject.queueList = objectVideos as ArrayList<ObjectVideo>
                                if (GlobalObject.queueList != null && GlobalObject.queueList
                                        .contains(objectVideo)
                                ) {
                                    binding.watchlistImg.setImageDrawable(
                                        Utilities.getImageFromDrawable(
                                            applicationContext,
                                            "vid_ico_added"
                                        )
                                    )
                                } else {
                                    binding.watchlistImg.setImageDrawable(
                                        Utilities.getImageFromDrawable(
                                            applicationContext,
                                            "vid_icon_plus"
                                        )
                                    )
                                }
                            } else {
                                GlobalObject.queueList =
                                    ArrayList<ObjectVideo>()
                            }
                        }
                    })
            }
        }
    }

    // Player.EventListener callback: updates the caption icon for the current window
    // and reports the end of the previous video and the start of the new one.
    override fun onTracksChanged(
            trackGroups: TrackGroupArray,
            trackSelections: TrackSelectionArray
    ) {
        // The window index is used directly as an index into vods, so the list and the player
        // playlist must have the same order and length.
        Log.d("oncalled", "ontrack");
        var videoObj: ObjectVideo? = vods[player!!.currentWindowIndex] // video object of current window

        // check if there is no subtitle file path for videos then hide caption icon
        if (StringUtils.isBlank(videoObj?.getCcPath())) {
            binding.captionImg.visibility = View.GONE
            // Tells the UI tick to keep the caption icon hidden while the controls are showing.
            captionIconVisibility = true;
        } else {
            binding.captionImg.visibility = View.VISIBLE
            captionIconVisibility = false
        }
        // onPlayerStateChanged also moves previousVideoPositionNumber to the current window, so
        // this start and end report runs only when this callback is first to see the new index.
        if (previousVideoPositionNumber != player!!.currentWindowIndex) {
            // At -1 no video has been reported as started, so there is no end to report.
            if (previousVideoPositionNumber >= 0) {
                videoPlayerActivityVM.videoEnded(
                        vods[currentPlayingVodPosition],
                        vods[previousVideoPositionNumber],
                        videoWatchedTime
                )
            }
            previousVideoPositionNumber = player!!.currentWindowIndex
            videoStarted = true

            videoPlayerActivityVM
                    .videoStarted(vods[player!!.currentWindowIndex])
        }
    }


    // default method of Player.EventListener for player
    // mostly set custom UI of player controlling here
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // Turns the controller off while buffering and back on in every other state.
        binding.exoPlayerView.useController = playbackState != Player.STATE_BUFFERING

        if (previousVideoPositionNumber != player!!.currentWindowIndex) {
            previousVideoPositionNumber = player!!.currentWindowIndex
        }

        if (hasLockScreenModule) {
            if (showUnlocked) {
                showUnlockControls();
            } else {
                lockControls();
            }
        }

        // Fetches the next page when the player reaches the last loaded item, e.g. 20 items and
        // window 19. The same hasMoreDataMap check as the scroll listener applies.
        if ((itemsCount == (player!!.currentWindowIndex + 1)) && (!BooleanUtils.isFalse(
                    GlobalObject.hasMoreDataMap[url]
                ))
        ) {
            fetchMoreVideos();
        }
        if (GlobalObject.bannerAdImage == null || GlobalObject.bannerAdImage == "") {
            Glide.with(this).load(objectVideo.hdImageLandscape)
                    .into(binding.thumbnailImg)
        } else {
            Glide.with(this).load(GlobalObject.bannerAdImage)
                    .into(binding.thumbnailImg)
        }


        playBackPosition = player!!.currentPosition
        // The loading look shows only while play is requested, the player is buffering and it is
        // still at position 0, which is the start of a video.
        if (playWhenReady && playbackState == Player.STATE_BUFFERING && playBackPosition == 0L) {
            binding.thumbnailImg.visibility = View.VISIBLE;
            binding.bottomsheetView.bottomSheetLayout.visibility = View.GONE
            binding.movieTitle.visibility = View.GONE
            binding.infoGroup.visibility = View.GONE
            binding.watchlistImg.visibility = View.GONE
            binding.progressView.visibility = View.VISIBLE
            binding.exoPlayerView.visibility = View.GONE
        } else {
            binding.bottomsheetView.bottomSheetLayout.visibility = View.VISIBLE
            binding.movieTitle.visibility = View.VISIBLE
            binding.infoGroup.visibility = View.VISIBLE
            watchlistBtnVisibility();
            binding.thumbnailImg.visibility = View.GONE
            binding.progressView.visibility = View.GONE
            binding.exoPlayerView.visibility = View.VISIBLE
        }
    }


    /**
     * Sets the icon and the wrapper's caption state from isCaptionsOff; callers flip or load the
     * flag first.
     */
    private fun updateCaption() {
        binding.captionImg.setImageDrawable(
                resources.getDrawable(
                        if (isCaptionsOff)
                            R.drawable.vid_ico_cc_off
                        else R.drawable.vid_ico_cc_on
                )
        )
        mediaPlayer.captions(isCaptionsOff)

    }

    /**
     * Stores the index before the check, so -1 is kept as the current position and nothing plays.
     * Otherwise it plays that index from the view-model seek time and updates the binding and the
     * highlight.
     */
    fun playSelectedVideo(adapterPosition: Int) {
        currentPlayingVodPosition = adapterPosition
        if (adapterPosition == -1)
            return
        objectVideo = vods[currentPlayingVodPosition]
        mediaPlayer
                .playVideo(
                        currentPlayingVodPosition,
                        videoPlayerActivityVM
                                .getSeekTime(
                                        objectVideo,
                                        videoPaused,
                                        resumedPosition
                                )
                )
        binding.movie = objectVideo;
        bottomSheetPlaylistAdapter.notifyPlayListDataSetChanged(vods, currentPlayingVodPosition);
    }


    /**
     * Collapses the sheet, which through the sheet callback shows the player controls again.
     */
    fun bottomSheetClicked() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED;
    }


    override fun onClick(view: View?) {
        if (view != null) {
            lastClickedView = view;
        }
        when (view) {
            binding.infoImg -> {
                showOrHideInfoLayout()
            }
            binding.repeatImg -> {
                setRepeatModes()
            }
            binding.captionImg -> {
                isCaptionsOff = !isCaptionsOff
                updateCaption();
            }
            // A tap on the player collapses an expanded sheet and brings back the lock icon.
            binding.exoPlayerView -> {
                if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED;
                }
                handleLockVisibility();
            }
            binding.watchlistImg -> {
                addVideoToWatchList(view)
            }
            binding.infoLayout.closeVidBtnInfo -> {
                if (binding.infoLayout.infoLayoutView.visibility == View.VISIBLE)
                    binding.infoLayout.infoLayoutView.visibility = View.GONE
            }
            binding.backBtn -> {
                onBackPress();
            }
            // Switches between locked and unlocked, only when the lock module is present.
            binding.lockSceenImg -> {
                if (hasLockScreenModule) {
                    if (showUnlocked) {
                        lockControls();
                    } else {
                        showUnlockControls();
                    }
                }
            }
        }
    }

    /**
     * The lock timer is restarted when the icon appears, so the first hide check comes a full 3 s
     * later.
     */
    private fun handleLockVisibility() {
        if (hasLockScreenModule) {
            if (binding.lockSceenImg.visibility == View.GONE) {
                lockHandler.removeCallbacksAndMessages(null);
                initLockThread();
                binding.lockSceenImg.visibility = View.VISIBLE;
            }
        }
    }


    /**
     * Turns off the player controller, shows the closed-lock icon, and hides the playlist 2 s
     * later. Earlier pending hides are dropped first, so only one hide is pending.
     */
    private fun lockControls() {
        binding.exoPlayerView.useController = false;
        showUnlocked = false;
        binding.lockSceenImg.setImageResource(R.drawable.ic_baseline_lock_24)
        visibilityHandler.removeCallbacksAndMessages(null);
        visibilityHandler.postDelayed(object : Runnable {
            override fun run() {
                binding.bottomsheetView.bottomSheetRv.visibility = View.GONE;
            }

        }, 2000)

    }

    /**
     * Turns the controller back on, shows the open-lock icon and shows the playlist at once.
     */
    private fun showUnlockControls() {
        binding.exoPlayerView.useController = true;
        showUnlocked = true;
        binding.lockSceenImg.setImageResource(R.drawable.ic_baseline_lock_open_24)
        binding.bottomsheetView.bottomSheetRv.visibility = View.VISIBLE;
    }


    fun onBackPress() {
        // This reports the video at previousVideoPositionNumber as ended, with the current
        // position converted to seconds. At -1 no video has started yet, or a new row was just
        // loaded, so there is none to report.
        if (previousVideoPositionNumber >= 0) videoPlayerActivityVM.videoEnded(
                null, vods[previousVideoPositionNumber],
                player!!.currentPosition / 1000
        )
        // Cleared so the next player launch does not keep hiding the watchlist button.
        isRowTypeGeneral = false
        val router = Router.getRouterInstance();
        // A deep-link start has no screen behind it, so the dashboard is opened and this activity
        // finishes. Other starts notify listeners and go back.
        if (BooleanUtils.isTrue(router.isDeeplink)) {
            router.setRouterNull();
            startActivity(Intent(this, ExtendedDashBoardActivity::class.java).putExtra(SplashActivity.HAS_NULL_SELECT_SCREEN, true));
            finish();
        } else {
            passAction();
            super.onBackPressed();
        }
    }

    /**
     * Sends an in-process local broadcast "custom-event-name" with message "notify". Only
     * receivers registered with LocalBroadcastManager in this app get it.
     */
    fun passAction() {
        val intent = Intent("custom-event-name");
        intent.putExtra("message", "notify");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Switches objectVideo in or out of GlobalObject.queueList, using the list's contains, so
     * equality decides membership. Added videos go to the front. Each change is stored through
     * mainRepository and tracked, while the button spins once over 800 ms.
     */
    private fun addVideoToWatchList(view: View?) {
        val anim = ObjectAnimator.ofFloat(binding.watchlistImg, "rotation", 0f, 360f)
        anim.duration = 800
        anim.start() // rotate 360 degree
        if (GlobalObject.queueList != null && GlobalObject.queueList
                .contains(objectVideo)
        ) {
            GlobalObject.queueList.remove(objectVideo)
            Toast.makeText(this, "Removed from Watchlist", Toast.LENGTH_SHORT).show()
            binding.watchlistImg.setImageDrawable(
                    Utilities.getImageFromDrawable(
                            this,
                            "vid_icon_plus"
                    )
            )
            if (mainRepository != null) {
                mainRepository!!.removeFromQueueList(objectVideo.id, objectVideo.feedType)
            }
            EventTrackingManager.getEventTrackingManager(this)
                    .trackClickedItem(
                            "removeFromwatchlist",
                            null,
                            false,
                            if (objectVideo.getActionKey().length > 0) objectVideo.getActionKey() else ""
                    )
        } else {

            GlobalObject.queueList.add(0, objectVideo)
            Toast.makeText(this, "Added to watchlist", Toast.LENGTH_SHORT).show()
            binding.watchlistImg.setImageDrawable(
                    Utilities.getImageFromDrawable(
                            this,
                            "vid_ico_added"
                    )
            )
            mainRepository!!.addToQueueList(objectVideo.id, objectVideo.feedType)
            EventTrackingManager.getEventTrackingManager(this)
                    .trackClickedItem(
                            "addedtowatchlist",
                            null,
                            false,
                            if (objectVideo.getActionKey().length > 0) objectVideo.getActionKey() else ""
                    )
        }
    }


    /**
     * Cycles between two states: REPEAT_MODE_ONE goes to REPEAT_MODE_ALL with the off icon, and
     * both OFF and ALL go to REPEAT_MODE_ONE with the on icon.
     */
    private fun setRepeatModes() {
        if (player!!.repeatMode != Player.REPEAT_MODE_ALL && player!!.repeatMode != Player.REPEAT_MODE_OFF) {
            isRepeat = false
            binding.repeatImg.setImageDrawable(resources.getDrawable(R.drawable.vid_ico_repeat_off))
            player!!.repeatMode = Player.REPEAT_MODE_ALL
            EventTrackingManager.getEventTrackingManager(applicationContext).trackClickedItem(
                    "repeatTurnedOFFPlayer",
                    null,
                    true,
                    getCurrentVideoActionKey()
            )
        } else {
            isRepeat = true
            binding.repeatImg.setImageDrawable(resources.getDrawable(R.drawable.vid_ico_repeat))
            player!!.repeatMode = Player.REPEAT_MODE_ONE //Set to repeat mode to one
            EventTrackingManager.getEventTrackingManager(applicationContext).trackClickedItem(
                    "repeatTurnedOnPlayer",
                    null,
                    true,
                    getCurrentVideoActionKey()
            )
        }
    }


    /**
     * Flips the flag and tracks the tap, but always makes the info layout visible; its close
     * button hides it.
     */
    private fun showOrHideInfoLayout() {
        isInfoLayoutVisible = !isInfoLayoutVisible;
        EventTrackingManager.getEventTrackingManager(applicationContext)
                .trackClickedItem(
                        "videoInfoIconClicked",
                        null,
                        true,
                        getCurrentVideoActionKey()
                );

        binding.infoLayout.infoLayoutView.visibility = View.VISIBLE
    }


    /**
     * Swaps in a whole new row from the fetcher. Pagination restarts at page 1 for baseUrl.
     * previousVideoPositionNumber goes to -1, so the first track change of the new list reports no
     * end against an old index. The wrapper gets the list before index 0 plays.
     */
    override fun nextRowData(resultMovieList: MutableList<ObjectVideo>, baseUrl: String, subCatId: Int) {
        subCategoryId = subCatId;
        vods = resultMovieList as ArrayList<ObjectVideo>;
        bottomSheetList = vods
        url = baseUrl
        pageNumber = 1
        previousVideoPositionNumber = -1
        currentPlayingVodPosition = 0
        mediaPlayer.playNextRowList(resultMovieList);
        playNextVideo(0);
    }

    private fun fetchAds(adTypeAction: String) {
    }

    /**
     * Plays the given index with the view-model seek time and updates the binding and highlight.
     * Unlike playSelectedVideo it has no -1 check, so the index must be valid in vods.
     */
    fun playNextVideo(adapterPosition: Int) {
        currentPlayingVodPosition = adapterPosition;
        objectVideo = vods[currentPlayingVodPosition]
        mediaPlayer.playVideo(
                currentPlayingVodPosition,
                videoPlayerActivityVM.getSeekTime(objectVideo, videoPaused, resumedPosition)
        )
        binding.movie = objectVideo;
        bottomSheetPlaylistAdapter.notifyPlayListDataSetChanged(vods, currentPlayingVodPosition);
    }

    /**
     * dtm must hold the list, position, URL and row ids before this activity starts, because
     * onCreate reads only this shared object.
     */
    companion object {
        var isRowTypeGeneral: Boolean = false
        var dtm: DTM = DTM()

        fun onBackPress() {
            onBackPress()
        }
    }

    override fun paginationCallBack(
            isPagination: Boolean,
            resultMovieList: MutableList<ObjectVideo>
    ) {

    }

    /**
     * A single callback that lets the row fetcher run this activity's back handling.
     */
    interface CommonActivityAction {
        public fun onBackPressed();
    }


    /**
     * The context must be a VideoPlayerActivity, since each play or pause casts it to get the
     * action key before the default dispatch runs.
     */
    open class PlayerControlDispatcher(val context: Context) : DefaultControlDispatcher() {
        override fun dispatchSetPlayWhenReady(player: Player, playWhenReady: Boolean): Boolean {
            if (playWhenReady) {
                EventTrackingManager.getEventTrackingManager(this.context).trackClickedItem("playVideoPlayer",
                        null, true,
                        (context as VideoPlayerActivity).getCurrentVideoActionKey())
            } else {
                EventTrackingManager.getEventTrackingManager(this.context).trackClickedItem("pauseVideoPlayer",
                        null, true,
                        (context as VideoPlayerActivity).getCurrentVideoActionKey())
            }
            return super.dispatchSetPlayWhenReady(player, playWhenReady)
        }

    }
}
