/*
 * Robolectric tests of casting. The first test checks that no cast button appears on the dashboard
 * or the player when Play services are reported missing. The session test swaps the Cast framework
 * for doubles: connect() builds a SessionManager, CastSession and RemoteMediaClient without
 * running their constructors, and plants them in CastContext's fields zzjv and static zzjs.
 * disconnect() clears zzjs and QueueDataProvider.instance after each test. The client double
 * records each queue call as a string, so the test asserts the exact calls the app made, and
 * holds() feeds the receiver's answer back through the registered callback. A last test checks the
 * MediaInfo built for mp4 and HLS videos.
 */
package com.jalnevia.filmrise;

import static com.jalnevia.filmrise.TestApp.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.mediarouter.app.MediaRouteButton;

import com.dorridex.datamanager.CastApplication;
import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.TextTrackStyle;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.PendingResult;
import com.lorvinix.Parser;
import com.lorvinix.model.DTM;
import com.lorvinix.model.ObjectVideo;
import com.lorvinix.utility.Utilities;
import com.lorvinix.utility.Utils;
import com.lorvinix.view.ExtendedDashBoardActivity;
import com.lorvinix.view.SplashActivity;
import com.zenlavex.VideoPlayerActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/** Job 13: casting, with Play services missing (as under Robolectric) and with test doubles of the receiver's side. */
@RunWith(RobolectricTestRunner.class)
public class CastTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestApp.server();
        // Each test starts from an empty repository, so nothing loaded by an earlier test is
        // reused.
        TestApp.freshRepository();
    }

    private ArrayList<ObjectVideo> row(String query) throws Exception {
        try (InputStream in = new URL(server.baseUrl() + "/api/row?" + query).openStream()) {
            return new Parser().parseVods(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private ActivityController<VideoPlayerActivity> open(int position) throws Exception {
        // The DTM is set through the activity's companion before the activity is built, carrying
        // the given position, the row's URL and its parsed videos.
        VideoPlayerActivity.Companion.setDtm(new DTM(0, 1, 0, position, 1, server.baseUrl() + "/api/row?cat=0&row=1", row("cat=0&row=1")));
        ActivityController<VideoPlayerActivity> c = Robolectric.buildActivity(VideoPlayerActivity.class).setup();
        waitFor(() -> true);
        return c;
    }

    private static int castButtons(View v) {
        // Counts a view only if it is a MediaRouteButton that is actually shown, then recurses
        // into groups, so hidden buttons add 0.
        int n = v instanceof MediaRouteButton && v.isShown() ? 1 : 0;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) n += castButtons(((ViewGroup) v).getChildAt(i));
        return n;
    }

    @Test
    public void screensOpenWithoutACastButtonWhenPlayServicesAreMissing() throws Exception {
        server.setDisplaySelectScreen(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        server.setDisplaySelectScreen(true);
        // Both checks must report Play services as absent, otherwise the cast button assertions
        // below would test nothing.
        assertFalse(Utilities.isGooglePlayServicesAvailable(splash) || GlobalObject.isGooglePlayServiceInstalledandNotTV);
        ExtendedDashBoardActivity dash = Robolectric.buildActivity(ExtendedDashBoardActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        waitFor(() -> dash.getSupportFragmentManager().getFragments().size() > 0);
        assertEquals(0, castButtons(dash.getWindow().getDecorView()));
        ActivityController<VideoPlayerActivity> c = open(0);
        VideoPlayerActivity player = c.get();
        Toolbar toolbar = player.findViewById(R.id.toolbar_media_player);
        // The cast menu item exists in the player's toolbar but must be hidden.
        assertFalse(toolbar.getMenu().findItem(R.id.media_route_menu_item).isVisible());
        assertEquals(0, castButtons(player.getWindow().getDecorView()));
        c.pause().stop().destroy(); // as the system does: stop releases the player, which else plays on into later tests
    }

    /** The receiver's side: a session whose RemoteMediaClient records the queue calls it gets. */
    static class Client extends RemoteMediaClient {
        List<String> calls; // set by connect(), as the double is made without a constructor
        /**
         * Returned by getMediaStatus(); null means the receiver holds no queue, and holds()
         * replaces it.
         */
        MediaStatus status;
        /**
         * Captured from the app's registerCallback so the test can fire status updates by hand.
         */
        Callback callback;
        /**
         * Items of the most recent queueLoad call, kept so the test can inspect what was sent.
         */
        MediaQueueItem[] loaded;
        Client() { super(null); }
        @Override public MediaStatus getMediaStatus() { return status; }
        @Override public void registerCallback(Callback c) { callback = c; }
        @Override public void unregisterCallback(Callback c) { }
        @Override public PendingResult<MediaChannelResult> setTextTrackStyle(TextTrackStyle style) { return null; }
        @Override public PendingResult<MediaChannelResult> queueLoad(MediaQueueItem[] items, int start, int repeat, JSONObject data) {
            loaded = items;
            // Each queue method appends one line such as "load 101,102 from 1 repeat 0", so the
            // test compares the whole call history in order.
            calls.add("load " + ids(items) + " from " + start + " repeat " + repeat);
            return null;
        }
        @Override public PendingResult<MediaChannelResult> queueAppendItem(MediaQueueItem item, JSONObject data) {
            calls.add("append " + ids(item));
            return null;
        }
        @Override public PendingResult<MediaChannelResult> queueInsertItems(MediaQueueItem[] items, int before, JSONObject data) {
            calls.add("insert " + ids(items) + " before " + before);
            return null;
        }
        @Override public PendingResult<MediaChannelResult> queueInsertAndPlayItem(MediaQueueItem item, int before, JSONObject data) {
            calls.add("play " + ids(item) + " before " + before);
            return null;
        }
        /** The receiver now holds these queue items (item id = position + 1); the current one is given by id. */
        void holds(int current, MediaQueueItem... items) throws Exception {
            JSONArray queue = new JSONArray();
            for (int i = 0; i < items.length; i++) queue.put(new JSONObject().put("itemId", i + 1).put("media", items[i].getMedia().toJson()));
            status = new MediaStatus(new JSONObject().put("mediaSessionId", 1).put("playerState", "PLAYING")
                    .put("currentItemId", current).put("items", queue));
            // Needs callback to have been registered by the app, that is, after a session started;
            // otherwise this throws a NullPointerException.
            callback.onQueueStatusUpdated();
        }
    }

    static class Session extends CastSession {
        Client client;
        Session() { super(null, null, null, null, null, null); }
        @Override public RemoteMediaClient getRemoteMediaClient() { return client; }
        /**
         * Always connected, so the app treats the session as live without any handshake.
         */
        @Override public boolean isConnected() { return true; }
        @Override public void setMessageReceivedCallbacks(String namespace, Cast.MessageReceivedCallback callback) { }
    }

    static class Manager extends SessionManager {
        CastSession session;
        SessionManagerListener<com.google.android.gms.cast.framework.Session> listener;
        Manager() { super(null, null); }
        @Override public CastSession getCurrentCastSession() { return session; }
        /**
         * Keeps the app's listener so the test can call onSessionStarted itself.
         */
        @Override public void addSessionManagerListener(SessionManagerListener<com.google.android.gms.cast.framework.Session> l) { listener = l; }
    }

    static String ids(MediaQueueItem... items) {
        StringBuilder b = new StringBuilder();
        // The regex keeps only the digits after "/media/" in each content id, so an id containing
        // "/media/103" gives "103"; an id without that pattern stays whole. Ids are joined with
        // commas.
        for (MediaQueueItem item : items) b.append(b.length() == 0 ? "" : ",").append(item.getMedia().getContentId().replaceAll(".*/media/(\\d+).*", "$1"));
        return b.toString();
    }

    @SuppressWarnings("unchecked")
    static <T> T allocate(Class<T> c) throws Exception {
        // Uses sun.misc.Unsafe.allocateInstance, which creates an object without running any
        // constructor, so every field starts at null or zero.
        Field f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        f.setAccessible(true);
        Object unsafe = f.get(null);
        return (T) unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, c);
    }

    /** Installs a CastContext whose session manager is the double, with a connected session and client. */
    private Manager connect() throws Exception {
        // None of these constructors run, which is why calls must be set by hand on the next
        // lines.
        Manager manager = allocate(Manager.class);
        Session session = allocate(Session.class);
        session.client = allocate(Client.class);
        session.client.calls = new ArrayList<>();
        manager.session = session;
        CastContext context = allocate(CastContext.class);
        // The manager double goes into the context's field zzjv, and the context itself into
        // CastContext's static field zzjs (set with a null target).
        Field field = CastContext.class.getDeclaredField("zzjv");
        field.setAccessible(true);
        field.set(context, manager);
        field = CastContext.class.getDeclaredField("zzjs");
        field.setAccessible(true);
        field.set(null, context);
        return manager;
    }

    @After
    public void disconnect() throws Exception {
        // Both are static, so without this reset a later test would still see the fake session or
        // an earlier queue provider.
        for (Field field : new Field[]{CastContext.class.getDeclaredField("zzjs"), QueueDataProvider.class.getDeclaredField("instance")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** Opens the queue popup for a video as a row does while connected, and picks one of its entries. */
    private static int popup(VideoPlayerActivity context, ArrayList<ObjectVideo> videos, int index, int entry) {
        Utils.showQueuePopup(context, context.findViewById(R.id.movie_title), Utils.buildMediaInfo(videos, index));
        // The popup is taken from the application shadow's latest popup window; its content is a
        // ListView whose items are MenuItems.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (((MenuItem) list.getAdapter().getItem(i)).getItemId() == entry) list.performItemClick(null, i, i);
        // The count shows which menu was built: 2 entries when the receiver's queue is empty, 3
        // when it holds items.
        return list.getAdapter().getCount();
    }

    @Test
    public void aSessionGetsThePlayersListAndTheQueuePopupAddsItemByItem() throws Exception {
        Manager manager = connect();
        Client client = ((Session) manager.session).client;
        ActivityController<VideoPlayerActivity> c = open(1);
        VideoPlayerActivity player = c.get();
        player.getPlayer().seekTo(30000);
        CastApplication cast = new CastApplication(player, player); // as the player does when Play services are there
        // These calls must come before onSessionStarted, because manager.listener is only set when
        // the app adds its listener.
        cast.createSessionManager();
        cast.createCastSession();
        manager.listener.onSessionStarted(manager.session, "session");
        // Position 1 from open(1) becomes the start index; repeat 0 and all six row items are sent
        // in a single load.
        assertEquals(List.of("load 101,102,103,104,105,106 from 1 repeat 0"), client.calls);
        for (int i = 0; i < client.loaded.length; i++) {
            MediaQueueItem item = client.loaded[i];
            assertEquals(player.getVods().get(i).getVideoUrl(), item.getMedia().getContentId());
            assertTrue(item.getAutoplay() && item.getPreloadTime() == 20);
            assertEquals(i == 1 ? 30 : 0, item.getStartTime(), 0);
        }
        // A status update from the receiver pauses local playback, starts ExpandedControlsActivity
        // and finishes the player.
        client.callback.onStatusUpdated();
        assertFalse(player.getPlayer().getPlayWhenReady());
        assertEquals(ExpandedControlsActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
        assertTrue(player.isFinishing());

        ArrayList<ObjectVideo> videos = player.getVods();
        client.status = null; // the receiver's queue is empty
        // With no receiver queue, "play now" for index 2 loads that one video alone, recorded as
        // "load 103 from 0 repeat 0".
        assertEquals(2, popup(player, videos, 2, R.id.action_play_now)); // the detached menu
        assertEquals(ExpandedControlsActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
        MediaQueueItem first = client.loaded[0];
        client.holds(1, first);
        // With one item held, "add to queue" for index 3 appends video 104.
        assertEquals(3, popup(player, videos, 3, R.id.action_add_to_queue));
        assertEquals("Item added to queue", ShadowToast.getTextOfLatestToast());
        client.holds(1, first, new MediaQueueItem.Builder(Utils.buildMediaInfo(videos, 3)).build());
        // With ids 1 and 2 held and item 1 current, "play next" inserts 105 before item id 2.
        assertEquals(3, popup(player, videos, 4, R.id.action_play_next));
        assertEquals("Item will play next", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("load 101,102,103,104,105,106 from 1 repeat 0", "load 103 from 0 repeat 0", "append 104",
                "insert 105 before 2"), client.calls);
        c.pause().stop().destroy();
    }

    /** Media info for the receiver: 103 mp4, 104 mp4 with captions, 105 HLS, 108 HLS with captions. */
    @Test
    public void mediaInfoForMp4AndHlsWithAndWithoutCaptions() throws Exception {
        ArrayList<ObjectVideo> videos = row("cat=1&row=3");
        // Indexes 0, 1, 2 and 5 of this row are the videos 103, 104, 105 and 108 named above.
        for (int index : new int[]{0, 1, 2, 5}) {
            ObjectVideo video = videos.get(index);
            MediaInfo info = Utils.buildMediaInfo(videos, index);
            assertEquals(video.getVideoUrl(), info.getContentId());
            assertEquals(MediaInfo.STREAM_TYPE_BUFFERED, info.getStreamType());
            assertEquals("mp4".equals(video.getStreamFormat()) ? "video/mp4" : "application/x-mpegurl", info.getContentType());
            // Runtime is given in seconds and the stream duration in milliseconds, so a runtime of
            // "90" gives 90000.
            assertEquals(Long.parseLong(video.getRuntime()) * 1000, info.getStreamDuration());
            assertEquals(video.getTitle(), info.getMetadata().getString(MediaMetadata.KEY_SUBTITLE));
            assertEquals(video.getHdImageUrl(), info.getMetadata().getImages().get(0).getUrl().toString());
            if (video.getCcPath().isEmpty()) {
                assertNull(info.getMediaTracks());
            } else {
                MediaTrack track = info.getMediaTracks().get(0);
                assertEquals(server.baseUrl() + "/captions/" + video.getId() + ".vtt", track.getContentId());
                assertEquals(MediaTrack.TYPE_TEXT, track.getType());
                assertEquals(MediaTrack.SUBTYPE_CAPTIONS, track.getSubtype());
            }
        }
    }
}
