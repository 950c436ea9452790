package com.lorvinix.utility;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.TextTrackStyle;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;
import com.lorvinix.model.Layout;
import com.lorvinix.model.ObjectVideo;
import com.jalnevia.filmrise.ExpandedControlsActivity;
import com.jalnevia.filmrise.GlobalObject;
import com.jalnevia.filmrise.QueueDataProvider;
import com.jalnevia.filmrise.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * Utility methods used by the application.
 */
public class Utils {
    private static final String TAG = "Utils";

    public static HashMap<String, Drawable> categoryImages = new HashMap<>();
    private final static boolean DEBUG_FLAG = true; // set this to true to turn on tracing
    /**
     * name space for custom track
     */
    private final static String NAMESPACE = "urn:x-cast:com.google.ads.ima.cast";
    /**
     * duration before video which the sender app would like to be loaded in
     * advance.
     */
    private final static int PRELOAD_TIME_S = 20;

    private static Context mContext;

    public static void logDebug(String TAG, String text) {
        if (DEBUG_FLAG) {
            Log.d(TAG, text);
        }
    }

    //a function to change string of color into int
    public static int getParseColor(String str) {
        Log.d("TAG", "getParseColor: " + str);
        // The input must be hex digits without a leading "#", for example "FF8800".
        // Color.parseColor throws IllegalArgumentException on anything else.
        return Color.parseColor("#" + str);
    }

    public static ColorStateList getSelector() {
        // Each state row pairs with the color at the same index, so both arrays must keep the same
        // order.
        int[][] state = new int[][]{
                new int[]{android.R.attr.state_checked}, // checked
                new int[]{-android.R.attr.state_checked} // unchecked
        };

        // The Layout is created on first use so that its color getters have an object to read
        // from.
        if (GlobalObject.layout == null) {
            GlobalObject.layout = new Layout();
        }

        int[] color = new int[]{
                getParseColor(GlobalObject.layout.getAccentColor()),
                getParseColor(GlobalObject.layout.uncheckedIconColor())
        };
        return new ColorStateList(state, color);
    }

    /**
     * The input is whole seconds. For example, 3725 gives "1h 02m" and 125 gives "02m"; seconds
     * are never shown. Non-numeric input throws NumberFormatException.
     */
    public static String getTimeInterval(String duration) {
        if (duration == null || duration.isEmpty())
            return "";

        long durationAsLong = Long.parseLong(duration);

        long second = (durationAsLong) % 60;
        long minute = (durationAsLong / 60) % 60;
        long hour = durationAsLong / (60 * 60);

        if (hour == 0) {
            return String.format("%02dm", minute, second);
        } else {
            return String.format("%dh %02dm", hour, minute, second);
        }
    }

    public static String getYear(String publishDate) {
        // Month names are parsed in the default locale. Any ParseException gives "".
        SimpleDateFormat publishDataFmt = new SimpleDateFormat("dd MMM yyyy");
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(publishDataFmt.parse(publishDate));
        } catch (ParseException e) {
            return "";
        }
        return String.valueOf(cal.get(Calendar.YEAR));
    }

    /**
     * This does nothing unless a Cast session is connected and has a RemoteMediaClient.
     */
    public static void showQueuePopup(final Context context, View view, MediaInfo media) {
        mContext = context;
        CastSession castSession = CastContext.getSharedInstance(context)
                .getSessionManager().getCurrentCastSession();
        if (castSession == null || !castSession.isConnected()) {
            Log.w(TAG, "showQueuePopup(): not connected to a cast device");
            return;
        }
        final RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
        if (remoteMediaClient == null) {
            Log.w(TAG, "showQueuePopup(): null RemoteMediaClient");
            return;
        }
        TextTrackStyle st = new TextTrackStyle();
        st.setBackgroundColor(Color.WHITE);
        st.setForegroundColor(Color.BLACK);
        remoteMediaClient.setTextTrackStyle(st);

        final QueueDataProvider provider = QueueDataProvider.getInstance(context);
        PopupMenu popup = new PopupMenu(context, view);
        int menuResourceId;
        // A detached or empty queue gets the reduced menu, and the click handler below applies the
        // same split.
        if (provider.isQueueDetached() || provider.getCount() == 0) {
            menuResourceId = R.menu.detached_popup_add_to_queue;
        } else {
            menuResourceId = R.menu.popup_add_to_queue;
        }
        popup.getMenuInflater().inflate(menuResourceId, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                String toastMessage = null;
                MediaQueueItem mediaQueueItem = new MediaQueueItem.Builder(media)
                        .setAutoplay(true).setPreloadTime(PRELOAD_TIME_S).build();
                MediaQueueItem[] mediaQueueItems = new MediaQueueItem[]{mediaQueueItem};
                // In a detached queue the existing items are reloaded with the new media added.
                if (provider.isQueueDetached() && provider.getCount() > 0) {
                    if (item.getItemId() == R.id.action_play_now
                            || item.getItemId() == R.id.action_add_to_queue) {
                        MediaQueueItem[] items = rebuildQueueAndAppend(
                                provider.getItems(), mediaQueueItem);
                        // Using getCount() as the start index begins playback at the entry placed
                        // after the existing items.
                        remoteMediaClient.queueLoad(
                                items,
                                provider.getCount(), //start index
                                MediaStatus.REPEAT_MODE_REPEAT_OFF, //repeat mode
                                null //custom data
                        );
                    } else {
                        return false;
                    }
                } else if (provider.getCount() == 0) {
                    remoteMediaClient.queueLoad(
                            mediaQueueItems,
                            0,
                            MediaStatus.REPEAT_MODE_REPEAT_OFF,
                            null
                    );
                } else { //regular mode, queue is NOT detached
                    int currentItemId = provider.getCurrentItemId();
                    if (item.getItemId() == R.id.action_play_now) {//play now
                        // The new item goes in before the current item id and starts playing at
                        // once.
                        remoteMediaClient.queueInsertAndPlayItem(mediaQueueItem, currentItemId, null);
                    } else if (item.getItemId() == R.id.action_play_next) {
                        //play after the current
                        int index = provider.getPositionByItemId(currentItemId);
                        int nextItemId;
                        // When the current item is last there is no next id to insert before, so
                        // the item is appended instead.
                        if (index == provider.getCount() - 1) {
                            //there is no "next" at the end of the queue
                            // we append to the end of the queue
                            remoteMediaClient.queueAppendItem(mediaQueueItem, null);
                        } else {
                            nextItemId = provider.getItem(index + 1).getItemId();
                            remoteMediaClient.queueInsertItems(mediaQueueItems, nextItemId, null);
                        }
                        toastMessage = context.getString(R.string.queue_item_added_to_play_next);
                    } else if (item.getItemId() == R.id.action_add_to_queue) {//add to queue
                        remoteMediaClient.queueAppendItem(mediaQueueItem, null);
                        toastMessage = context.getString(R.string.queue_item_added_to_queue);
                    } else {
                        return false;
                    }
                }
                // This opens the expanded controls in every mode, including the detached and empty
                // branches.
                if (item.getItemId() == R.id.action_play_now) {
                    // If we are playing now, open the player to show what's playing
                    Intent intent = new Intent(context, ExpandedControlsActivity.class);
                    context.startActivity(intent);
                }
                if (!TextUtils.isEmpty(toastMessage)) {
                    Toast.makeText(context, toastMessage,
                            Toast.LENGTH_SHORT).show();
                }

                return true;
            }
        });
        popup.show();
    }

    /**
     * Returns a queue item array containing new queue items that have a new
     * itemId assigned that can be used for re-inserting the queue. This can be
     * used in a scenario where the queue needs to change and needs to reloaded
     * with a new set of item ids to avoid conflict of item ids in the receiver
     * app.
     *
     * @param queue The queue to get itemIds.
     */
    public static MediaQueueItem[] rebuildQueue(List<MediaQueueItem> queue) {
        // A null or empty queue gives null, not an empty array.
        if (queue == null || queue.isEmpty()) {
            return null;
        }
        MediaQueueItem[] newQueue = new MediaQueueItem[queue.size()];

        for (int i = 0; i < queue.size(); i++) {
            newQueue[i] = rebuildQueueItem(queue.get(i));
        }
        return newQueue;
    }

    /**
     * Returns a queue item array containing new queue items that have a new
     * itemId assigned that can be used for re-inserting the queue. This can be
     * used in a scenario where the queue needs to change and needs to reloaded
     * with a new set of item ids to avoid conflict of item ids in the receiver
     * app. The {@link MediaQueueItem} in lastItem gets appended to end of the
     * list.
     *
     * @param queue    The queue to get itemIds.
     * @param lastItem The last queue item that needs to be appended to
     */
    public static MediaQueueItem[] rebuildQueueAndAppend(List<MediaQueueItem> queue,
                                                         MediaQueueItem lastItem) {
        // With no existing queue the result holds only lastItem.
        if (queue == null || queue.isEmpty()) {
            return new MediaQueueItem[]{lastItem};
        }
        int i;
        MediaQueueItem[] newQueue = new MediaQueueItem[queue.size() + 1];
        for (i = 0; i < queue.size(); i++) {
            newQueue[i] = rebuildQueueItem(queue.get(i));
        }

        // lastItem is appended as given; its item id is not cleared.
        newQueue[queue.size()] = lastItem;
        return newQueue;

    }

    /**
     * Returns a queue item that has a new itemId that can be used for
     * re-inserting the item. This can be used in a scenario where the queue
     * needs to change and needs to reloaded with a new set of item ids to avoid
     * conflict of item ids in the receiver app
     *
     * @param itemToInsert {@link MediaQueueItem} that needs to be rebuilt
     */
    public static MediaQueueItem rebuildQueueItem(MediaQueueItem itemToInsert) {
        // Clearing the id lets the receiver assign a new one, so reloaded items do not collide
        // with ids it already holds.
        return new MediaQueueItem.Builder(itemToInsert).clearItemId().build();
    }

    public static MediaInfo buildMediaInfo(ArrayList<ObjectVideo> videos, int index) {
        MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, videos.get(index).getTitle());
        try {
            movieMetadata.addImage(new WebImage(Uri.parse(videos.get(index).getHdImageUrl())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any format other than "mp4" falls back to the HLS type.
        String mimeType = "application/x-mpegurl";
        switch (videos.get(index).getStreamFormat()) {
            case "hls":
                mimeType = "application/x-mpegurl";
                break;
            case "mp4":
                mimeType = "video/mp4";
                break;
        }
        return new MediaInfo.Builder(videos.get(index).getVideoUrl())
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType(mimeType)
                .setMetadata(movieMetadata)
                .setMediaTracks(getMediaTrack(videos.get(index).getCcPath()))
                .setStreamDuration(Integer.valueOf(videos.get(index).getRuntime()) * 1000)
                .build();
    }

    /**
     * Returns null, meaning no tracks, when ccPath is blank. Otherwise it returns a single English
     * caption track with id 1.
     */
    private static List getMediaTrack(String ccPath) {
        if (StringUtils.isNotBlank(ccPath)) {
            try {
                // replace changes every ".srt" in the path, not only the extension.
                ccPath = ccPath.replace(".srt", ".vtt");
            } catch (Exception e) {
                e.printStackTrace();
            }

            MediaTrack mediaTrack = new MediaTrack.Builder(1, MediaTrack.TYPE_TEXT)
                    .setName("English Subtitle")
                    .setSubtype(MediaTrack.SUBTYPE_CAPTIONS)
                    .setContentId(ccPath)
                    .setLanguage("en-US")
                    .build();
            List<MediaTrack> mediaTrackList = new ArrayList<>();
            mediaTrackList.add(mediaTrack);
            return mediaTrackList;
        }
        return null;
    }

    /**
     * Leftover seconds are dropped. For example, 3725 gives "1 h 2 min", and 59 gives "0 min".
     */
    public static String formatSeconds(int durationSec) {
        int durationMin = durationSec / 60;

        int hours = durationMin / 60;
        int minutes = durationMin % 60;

        if (hours > 0)
            return String.format(Locale.ROOT, "%d h %d min", hours, minutes);
        return String.format(Locale.ROOT, "%d min", minutes);
    }

    public static Drawable getDrawable(Context c, String res) {
        // Drawables are cached by name for the process lifetime and are never evicted.
        if (categoryImages.containsKey(res)) {
            return categoryImages.get(res);
        } else {
            Drawable drawable = c.getResources().getDrawable(c.getResources().getIdentifier(res, "drawable", c.getPackageName()));
            categoryImages.put(res, drawable);
            return categoryImages.get(res);
        }
    }

    public static boolean isTablet(Context context) {
        // Both large and xlarge count as tablets.
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==
                Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }

}
