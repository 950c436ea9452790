/*
 * Mirrors the Cast receiver's queue for the UI. getInstance and the client's status callbacks both
 * call syncWithRemoteQueue. That method first moves the callback to whichever RemoteMediaClient
 * the current session has, then copies the queue items and the current item id. A missing or empty
 * queue leaves the old items and id in place and sets detached, so getCount and getItems can still
 * return the last known entries. isQueueDetached tells these cases apart.
 */
package com.jalnevia.filmrise;

import android.content.Context;

import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the queue that the current Cast session's RemoteMediaClient reports (read on each
 * getInstance, then on the client's updates). When the receiver reports no queue, the last known
 * items stay and the queue is "detached".
 */
public class QueueDataProvider {
    private static QueueDataProvider instance;

    private final Context context;
    private final List<MediaQueueItem> queue = new ArrayList<>();
    private boolean detached = true;
    private int currentItemId = MediaQueueItem.INVALID_ITEM_ID;
    private RemoteMediaClient remoteMediaClient;

    /**
     * Both kinds of update resync, since either may change the items or the current item.
     */
    private final RemoteMediaClient.Callback remoteCallback = new RemoteMediaClient.Callback() {
        @Override
        public void onStatusUpdated() {
            syncWithRemoteQueue();
        }

        @Override
        public void onQueueStatusUpdated() {
            syncWithRemoteQueue();
        }
    };

    private QueueDataProvider(Context context) {
        // getInstance passes the application context, so the singleton holds no Activity.
        this.context = context;
    }

    /**
     * Every call also resyncs, so callers see the current session's queue even if no callback has
     * fired since the session changed.
     */
    public static synchronized QueueDataProvider getInstance(Context context) {
        if (instance == null) {
            instance = new QueueDataProvider(context.getApplicationContext());
        }
        instance.syncWithRemoteQueue();
        return instance;
    }

    /** Follows the current session's client and copies the queue its MediaStatus holds. */
    private void syncWithRemoteQueue() {
        CastSession session = CastContext.getSharedInstance(context).getSessionManager().getCurrentCastSession();
        RemoteMediaClient client = session == null ? null : session.getRemoteMediaClient();
        // Identity check: after a session change the old client's callback is removed, so its
        // updates stop, and the new client is registered only once.
        if (client != remoteMediaClient) {
            if (remoteMediaClient != null) {
                remoteMediaClient.unregisterCallback(remoteCallback);
            }
            if (client != null) {
                client.registerCallback(remoteCallback);
            }
            remoteMediaClient = client;
        }
        MediaStatus status = client == null ? null : client.getMediaStatus();
        List<MediaQueueItem> items = status == null ? null : status.getQueueItems();
        if (items == null || items.isEmpty()) {
            detached = true;
            return;
        }
        queue.clear();
        queue.addAll(items);
        // status is non-null here because items came from it.
        currentItemId = status.getCurrentItemId();
        detached = false;
    }

    public boolean isQueueDetached() {
        return detached;
    }

    public int getCount() {
        return queue.size();
    }

    public List<MediaQueueItem> getItems() {
        // Returns the live list, not a copy, and the next sync replaces its contents.
        return queue;
    }

    public int getCurrentItemId() {
        return currentItemId;
    }

    /**
     * Example: for queued item ids 5, 6, 7, asking for 6 returns 1, and asking for 9 returns -1.
     */
    public int getPositionByItemId(int itemId) {
        for (int i = 0; i < queue.size(); i++) {
            if (queue.get(i).getItemId() == itemId) {
                return i;
            }
        }
        return -1;
    }

    public MediaQueueItem getItem(int position) {
        // Throws IndexOutOfBoundsException outside 0 to getCount()-1.
        return queue.get(position);
    }
}
