/*
 * Hands playback from a local video player activity to a Google Cast receiver.
 * createSessionManager must run before createCastSession or endCastSession, because both use
 * mSessionManager. When a session starts, the listener registers this object for messages on
 * NAMESPACE, reads the local player position, and loadRemoteMedia queues every vod of the activity
 * on the receiver, starting the current one at that position. The first status update from the
 * remote client pauses the local player, opens ExpandedControlsActivity and finishes the player
 * activity; the end of a session also finishes it.
 */
package com.dorridex.datamanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;

import com.lorvinix.utility.Utils;
import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.TextTrackStyle;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.jalnevia.filmrise.ExpandedControlsActivity;
import com.zenlavex.VideoPlayerActivity;

import java.io.IOException;

public class CastApplication implements Cast.MessageReceivedCallback
{
  /**
   * Rebuilt on each loadRemoteMedia call, with one item per vod in the same index order as
   * getVods().
   */
  private MediaQueueItem[] queueItems;

  private final String NAMESPACE = "urn:x-cast:com.google.ads.ima.cast";
  private final String TAG = "CastApplication";

  private Context mContext;
  private SessionManager mSessionManager;
  private CastSession mCastSession;
  private VideoPlayerActivity mediaPlayerActivity;
  private Activity mActivity;
  private RemoteMediaClient remoteMediaClient;
  /**
   * Kept in a final field so that the same listener instance that was added can later be removed
   * in endCastSession.
   */
  private final SessionManagerListener mSessionManagerListener =
      new SessionManagerListenerImpl();

  /**
   * The player activity is stored twice: once as the source of the player and the vod list, and
   * once as the Activity that gets started from, finished and has its menu refreshed.
   */
  public CastApplication(Context context, VideoPlayerActivity mediaPlayerActivity)
  {
    this.mContext = context;
    this.mediaPlayerActivity = mediaPlayerActivity;
    this.mActivity = mediaPlayerActivity;
  }

  /**
   * playbackPosition is in milliseconds, as read from the local player. The method returns quietly
   * when there is no session or no remote client.
   */
  private void loadRemoteMedia(long playbackPosition)
  {
    if (mCastSession == null)
    {
      return;
    }
    remoteMediaClient = mCastSession.getRemoteMediaClient();
    if (remoteMediaClient == null)
    {
      return;
    }
      TextTrackStyle textTrackStyle = new TextTrackStyle();
      // A fully transparent background, so only the white text shows.
      textTrackStyle.setBackgroundColor(Color.TRANSPARENT);
      textTrackStyle.setForegroundColor(Color.WHITE);
      remoteMediaClient.setTextTrackStyle(textTrackStyle);
      // A new callback is registered on every load and removes itself after its first status
      // update, so the handoff to expanded controls runs once per load.
      remoteMediaClient.registerCallback(new RemoteMediaClient.Callback() {
        @Override
        public void onStatusUpdated() {
          if (mediaPlayerActivity.getPlayer() != null)
            mediaPlayerActivity.getPlayer().setPlayWhenReady(false);
          Intent intent = new Intent(mediaPlayerActivity.getApplicationContext(), ExpandedControlsActivity.class);
          mActivity.startActivity(intent);
          mActivity.finish();
          remoteMediaClient.unregisterCallback(this);
        }

        @Override
        public void onMetadataUpdated() {
          Log.d("castApplication","onmetaDataUpdated");

        }

        @Override
        public void onQueueStatusUpdated() {
          Log.d("castApplication","onQUEUE");

        }

        @Override
        public void onPreloadStatusUpdated() {
          Log.d("castApplication","onPRE");

        }

        @Override
        public void onSendingRemoteMediaRequest() {
          Log.d("castApplication","onSENDING");

        }

        @Override
        public void onAdBreakStatusUpdated() {
          Log.d("castApplication","onADBREAK");

        }
      });

    queueItems = new MediaQueueItem[mediaPlayerActivity.getVods().size()];
    for (int j = 0; j < mediaPlayerActivity.getVods().size(); j++)
    {
      long playBack;
      // Only the vod that is playing locally resumes mid-way. For example, 83500 ms becomes 83
      // seconds, because integer division drops the fraction; every other item starts at 0.
      if (j == mediaPlayerActivity.getCurrentPlayingVodPosition())
        playBack = playbackPosition / 1000;
      else
        playBack = 0;
      MediaInfo mediaInfo = Utils.buildMediaInfo(mediaPlayerActivity.getVods(), j);
      // With autoplay set, the receiver moves through the queue by itself; the next item is
      // preloaded 20 seconds ahead.
      MediaQueueItem mediaQueueItem = new MediaQueueItem.Builder(mediaInfo)
          .setAutoplay(true).setPreloadTime(20)
          .setStartTime(playBack).build();
      queueItems[j] = mediaQueueItem;
    }
    try {
      // The queue starts at the locally playing index with repeat off and no custom data. Failures
      // are only printed, so the local player keeps its state.
      remoteMediaClient.queueLoad(queueItems, mediaPlayerActivity.getCurrentPlayingVodPosition(), MediaStatus.REPEAT_MODE_REPEAT_OFF, null);
    }catch (Exception e){
      e.printStackTrace();
    }
  }


  @Override
  public void onMessageReceived(CastDevice castDevice, String namespace,
      String message) {
    Log.d(TAG, "onMessageReceived: " + message);

    // The first comma-separated token is the key, and a message without a comma is its own key.
    // Keys that match no case are only logged above.
    String[] split = message.split(",");
    String key = split[0];
    switch (key) {
      case "onContentResumeRequested":
        Log.e(TAG, "videoAdresuses");
        break;

      case "onContentPauseRequested":
        Log.e(TAG, "videoAdre");
        break;
    }
  }

  /**
   * Send a text message to the receiver
   */
  private void sendMessage(String message) {
    // Failures are reported asynchronously through the callback. A synchronous exception, such as
    // the one thrown when mCastSession is still null, is caught and logged instead.
    try {
      Log.d(TAG, "Sending message: " + message);
      mCastSession.sendMessage(NAMESPACE, message)
          .setResultCallback(new ResultCallback<Status>() {
            @Override
            public void onResult(Status status) {
              if (!status.isSuccess()) {
                Log.e(TAG, "Sending message failed");
              }
            }
          });
    } catch (Exception e) {
      Log.e(TAG, "Exception while sending message", e);
    }
  }

  public SessionManager getmSessionManager()
  {
    return mSessionManager;
  }

  public void createCastSession()
  {
    // Picks up a session that is already running, which may be null. It needs createSessionManager
    // to have run first.
    mCastSession = mSessionManager.getCurrentCastSession();
    mSessionManager.addSessionManagerListener(mSessionManagerListener);
  }

  public void endCastSession()
  {
    mSessionManager.removeSessionManagerListener(mSessionManagerListener);
    mCastSession = null;
  }

  public void createSessionManager()
  {
    mSessionManager = CastContext.getSharedInstance(mContext).getSessionManager();
  }

  private class SessionManagerListenerImpl implements SessionManagerListener
  {
    @Override
    public void onSessionStarted(Session session, String s) {
      mActivity.invalidateOptionsMenu();
      mCastSession = mSessionManager.getCurrentCastSession();
      try {
        mCastSession.setMessageReceivedCallbacks(
            NAMESPACE, CastApplication.this);
      } catch (IOException e) {
        Log.e(TAG, "Exception when creating channel", e);
      }
      mCastSession = mSessionManager.getCurrentCastSession();
      if (mediaPlayerActivity.getPlayer() != null)
      {
        long currentPosition = 0;
        try
        {
          currentPosition = mediaPlayerActivity.getPlayer().getCurrentPosition();
        }catch (Exception ignored)
        {

        }
        // If reading the position threw, the remote queue starts from 0. Nothing is cast when the
        // activity has no player.
        loadRemoteMedia(currentPosition);
      }
    }

    @Override
    public void onSessionStarting(Session session) {
    }

    @Override
    public void onSessionStartFailed(Session session, int i) {
    }

    @Override
    public void onSessionEnding(Session session) {
      Log.d(TAG,"session ending");
    }

    @Override
    public void onSessionEnded(Session session, int i) {
      Log.d(TAG,"session end");
      // When a session ends, the player activity closes instead of resuming local playback.
      mActivity.finish();
    }

    @Override
    public void onSessionResuming(Session session, String s) {
    }

    @Override
    public void onSessionResumed(Session session, boolean b) {
      // A resumed session only refreshes the menu; the media is not reloaded.
      mActivity.invalidateOptionsMenu();
    }

    @Override
    public void onSessionResumeFailed(Session session, int i) {
    }

    @Override
    public void onSessionSuspended(Session session, int i) {
    }
  }
}
