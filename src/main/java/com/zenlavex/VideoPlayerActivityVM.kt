/*
 * Backs the video player screen by logging views and watch durations, keeping resume positions and
 * paging in more videos. Logs go to the server through APIRequests and to EventTrackingManager,
 * and resume positions are kept per video in SharedPrefMemory. videoStarted and videoEnded are the
 * logging entry points, and videoEnded also updates the resume map that getSeekTime and
 * getWatchedDuration read. Answers to more-video requests are parsed and published on the LiveData
 * from getMoreVideosList. Queue LiveData comes straight from MainRepository.
 */
package com.zenlavex

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.android.volley.VolleyError
import com.lorvinix.MainRepository
import com.lorvinix.Parser
import com.lorvinix.model.ObjectVideo
import com.lorvinix.volley.Network.APIRequests
import com.lorvinix.volley.Network.NetworkInterface
import com.jalnevia.filmrise.EventTrackingManager
import com.jalnevia.filmrise.GlobalObject
import com.jalnevia.filmrise.SharedPrefMemory

import org.apache.commons.lang3.StringUtils

class VideoPlayerActivityVM(application: Application) : AndroidViewModel(application), NetworkInterface {
    /**
     * Request codes are passed to callServer and come back to getNetworkResponse and
     * getNetworkError, which act only on LOAD_MORE_VIDEOS_REQ_CODE.
     */
    val LOG_VIEW_REQ_CODE = 1
    val LOG_WATCH_REQ_CODE = 2
    val LOG_AD_REQ_CODE = 3
    val LOAD_MORE_VIDEOS_REQ_CODE = 4
    private val isQueueItemRemoved: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()
    private val isQueueItemAdded: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()
    private var moreVideosList: ArrayList<ObjectVideo?>? = null
    lateinit var context: Context
    var apiRequests: APIRequests
    private var mainRepository: MainRepository?
    private var logVideoViewUrl: String? = null
    private var watchedLogUrl: String? = null
    private val sharedPrefMemory: SharedPrefMemory
    private var parser: Parser = Parser()
    /**
     * Maps video id to last watched position. It is loaded from preferences at construction and
     * saved back whole after each change, while getSeekTime only checks it for null and reads the
     * saved copy.
     */
    private var watchedVideoStatus: HashMap<String, Long>?

    init {
        // Context is set first because the repository, request client and preferences below are
        // all built from it.
        this.context = application.applicationContext
        mainRepository = MainRepository.getInstance(context)
        this.apiRequests = APIRequests(context, this)
        sharedPrefMemory = SharedPrefMemory(context, 0, true)
        watchedVideoStatus = sharedPrefMemory.getHashMap()
    }

    /**
     * Delegates to MainRepository; the !! throws if the repository is null, whereas
     * getQueueListLiveDataObj returns null in that case.
     */
    fun getIsQueueItemAdded(): MutableLiveData<Boolean?> {
        return mainRepository!!.getIsQueueItemAdded()
    }

    fun getIsQueueItemRemoved(): MutableLiveData<Boolean?> {
        return mainRepository!!.getIsQueueItemRemoved()
    }

    fun getQueueListLiveDataObj(): MutableLiveData<MutableList<ObjectVideo?>?>? {
        return mainRepository?.getQueueData();
    }

    fun getMoreVideosList(): MutableLiveData<MutableList<ObjectVideo?>?> {
        return liveDataObjectMoreVideos
    }

    private val liveDataObjectMoreVideos: MutableLiveData<MutableList<ObjectVideo?>?> = MutableLiveData<MutableList<ObjectVideo?>?>()

    /** True from a more-videos request until its answer or error arrives. */
    var isFetchingMore: Boolean = false
        private set

    /**
     * Appends the page to a URL that already carries a query: "feed?x=1" with pageNumber 20 gives
     * "feed?x=1&start-index=20". The flag is cleared in getNetworkResponse or getNetworkError.
     */
    fun fetchMoreVideos(url: String, pageNumber: Int) {
        isFetchingMore = true
        val finalUrl = url + "&start-index=" + pageNumber
        apiRequests.callServer(finalUrl, LOAD_MORE_VIDEOS_REQ_CODE)
    }


    /**
     * Builds the view log from LOG_URL with id, actionkey (left empty when blank), userid and the
     * current time as rsgAction, and sends it as LOG_VIEW_REQ_CODE. It then tracks a videoStarted
     * event with title and genre. Exceptions are printed and swallowed.
     */
    private fun logVideoView(vodObj: ObjectVideo) {
        try {
            var mUrl: String =GlobalObject.LOG_URL + "&id=" + vodObj.id
            if (StringUtils.isNotEmpty(vodObj.actionKey)) {
                mUrl = "$mUrl&actionkey=" +vodObj.actionKey
            } else {
                mUrl = "$mUrl&actionkey="
            }
            mUrl = "$mUrl&userid=" + vodObj.uid
            mUrl = mUrl + "&rsgAction=" + System.currentTimeMillis()
            Log.d("loggingdururl", "logVideoView:");
            logVideoViewUrl = mUrl
            apiRequests.callServer(mUrl, LOG_VIEW_REQ_CODE)
            val parms = Bundle()
            parms.putString("videoName", vodObj.title)
            parms.putString("genreName", vodObj.contentGenre)


            EventTrackingManager.getEventTrackingManager(context).trackClickedItem("videoStarted", parms, false, "")

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }




    /**
     * preVodObj is the video that just ended and fills the prev fields, while vodObj is the next
     * one, or null, and fills the current fields. With null, actionkey, id and userid are still
     * sent, all empty.
     */
    fun logVideoDuration(vodObj: ObjectVideo?, preVodObj: ObjectVideo, watchedTime: Long) {
        try {
            run {
                if (vodObj != null) {
                    val param = HashMap<String, String>()
                    param["VIDEO_NAME"] = vodObj.title!!
                    param["videoId"] = vodObj.id!!
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            var mUrl = (GlobalObject.LOG_URL +
                    "&previd=" + preVodObj.id
                    + "&prevtype=" + "post" + "&prevactiontype=video" + "&prevduration=" + preVodObj.runtime
                    + "&prevdurationwatched=" + watchedTime + "&prevuserid=" + preVodObj.uid)
            mUrl = mUrl + "&rsgAction=" + System.currentTimeMillis()
            if (StringUtils.isNotEmpty(preVodObj.actionKey)) {
                mUrl += "&prevactionkey=" + preVodObj.actionKey
            } else {
                mUrl += "&prevactionkey="
            }
            if (vodObj == null) {
                mUrl += "&actionkey=" + "&id=" + "&userid="
            } else {
                mUrl += "&userid=" + vodObj.uid
                if (StringUtils.isNotEmpty(vodObj.actionKey)) {
                    mUrl += "&actionkey=" + vodObj.actionKey
                } else {
                    mUrl += "&actionkey="
                }
                if (StringUtils.isNotEmpty(vodObj.id)) {
                    mUrl += "&id=" + vodObj.id
                } else {
                    mUrl += "&id="
                }
            }
            watchedLogUrl = mUrl
            // When watchedTime exceeds the runtime, as with runtime "300" and watchedTime 310,
            // only a highWatchLogs event is tracked and no server call is made. A null or
            // non-numeric runtime throws here, and the catch then skips the videoCompleted event.
            if (preVodObj.runtime!!.toLong() < watchedTime) {
                val parms = Bundle()
                parms.putString("videoName", preVodObj.title)
                parms.putString("watchTime", watchedTime.toString() + "")
                parms.putString("videoDuration", preVodObj.runtime)
                EventTrackingManager.getEventTrackingManager(context)
                    .trackClickedItem("highWatchLogs", parms, false, "")
            } else {
                apiRequests.callServer(mUrl, LOG_WATCH_REQ_CODE)
            }
            if (vodObj != null) {
                val parms = Bundle()
                parms.putString("videoName", vodObj.title)
                parms.putString("genreName", vodObj.contentGenre)
                parms.putString("videoDuration", watchedTime.toString() + "")
                EventTrackingManager.getEventTrackingManager(context)
                    .trackClickedItem("videoCompleted", parms, false, "")
            }
        } catch (e: Exception) {

            e.printStackTrace()
        }

    }

    /**
     * Returns 0 when no map was loaded, but null when the map lacks this id.
     */
    fun getWatchedDuration(vidObject: ObjectVideo): Long? {
        return if (this.watchedVideoStatus != null) {
            return this.watchedVideoStatus!![vidObject.id]
        } else {
            0L;
        }
    }


    /**
     * Keeps a resume point only for unfinished videos. With runTimeLong 100, a watchedTime of 94
     * is stored under the id, while 95 or more removes the id; every change saves the whole map.
     */
    private fun saveRecentlyWatchMovie(preVodObj: ObjectVideo, watchedTime: Long) {
        Log.d("objectvideo", preVodObj.id.toString());
        try {
            if (watchedTime<preVodObj.runTimeLong-5) {
                if (this.watchedVideoStatus == null) this.watchedVideoStatus = java.util.HashMap<String, Long>()
                if (preVodObj.id != null) {
                    this.watchedVideoStatus!![preVodObj.id!!] = watchedTime;
                    sharedPrefMemory.saveHashMap(this.watchedVideoStatus)
                    Log.d("idwatchtime", " id is ${preVodObj.id.toString()}" + " watch " + "$watchedTime");
                }
            } else {
                if (this.watchedVideoStatus != null) {
                    try {
                        this.watchedVideoStatus!!.remove(preVodObj.id);
                        sharedPrefMemory.saveHashMap(this.watchedVideoStatus)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {

            e.printStackTrace()
        }

    }

    fun videoStarted(vodObj: ObjectVideo) {
        logVideoView(vodObj)
    }

    fun videoEnded(vodObj: ObjectVideo?, prevVodObj: ObjectVideo, watchedTime: Long) {
        logVideoDuration(vodObj, prevVodObj, watchedTime)
        saveRecentlyWatchMovie(prevVodObj, watchedTime);
    }




    /**
     * Only more-video answers are handled, and log answers are ignored. The flag is cleared before
     * parsing, so it is already false if parsing throws.
     */
    override fun getNetworkResponse(response: String?, requestCode: Int, requestId: Int, urlKey: String?) {
        if (requestCode == LOAD_MORE_VIDEOS_REQ_CODE) {
            isFetchingMore = false
            Log.d("response", "morevideos $parser!!.parseVods(response)")
            moreVideosList = parser.parseVods(response)
            // A page that doesn't parse is handed on as an empty one, which ends the paging.
            if (moreVideosList == null) {
                Log.d("no data", "No data is here")
                liveDataObjectMoreVideos.setValue(ArrayList())
            } else {
                liveDataObjectMoreVideos.setValue(moreVideosList)


            }
        }
    }


    /**
     * A paused video resumes at resumedPos unchanged. Otherwise a saved value is used only if the
     * in-memory map exists, the saved map has the id and the runtime exceeds resumeVidMinDuration.
     * The value is scaled by 1000, so a stored 90 returns 90000, and any failed check returns 0.
     */
    fun getSeekTime(
        objectVideo: ObjectVideo,
        isVideoPaused: Boolean,
        resumedPos: Long
    ): Long {

        return if(isVideoPaused){
            resumedPos
        }else{
            if (this.watchedVideoStatus!=null && sharedPrefMemory.getHashMap()
                    .keys.contains(objectVideo.id) && objectVideo.runTimeLong > GlobalObject.resumeVidMinDuration) {
                val millis: Long = sharedPrefMemory.getHashMap()[objectVideo.id]!!
                millis * 1000
            }else 0
        }

    }

    /**
     * A failed page request clears the flag so another page can be requested; errors for log
     * requests are dropped.
     */
    override fun getNetworkError(
        error: VolleyError?,
        requestCode: Int,
        requestId: Int,
        urlKey: String?
    ) {
        if (requestCode == LOAD_MORE_VIDEOS_REQ_CODE) isFetchingMore = false
    }
}
