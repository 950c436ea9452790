package com.jalnevia.filmrise;

import static org.junit.Assert.*;
import static com.jalnevia.filmrise.TestApp.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.lorvinix.MainRepository;
import com.lorvinix.Parser;
import com.lorvinix.adapters.RowViewRecAdapter;
import com.lorvinix.model.DTM;
import com.lorvinix.model.ObjectVideo;
import com.lorvinix.view.ExtendedDashBoardActivity;
import com.zenlavex.VideoPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/** Jobs 11 and 12: the player on a row of the stand-in (101 mp4 with captions, 102 HLS, 103 mp4, ...). */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private StandInServer server;
    private String rowUrl;

    @Before
    public void setUp() throws Exception {
        server = TestApp.server();
        TestApp.freshRepository();
        rowUrl = server.baseUrl() + "/api/row?cat=0&row=1";
        GlobalObject.isFromCarouselWatchListSearch = false; // as an earlier test's carousel may leave it
    }

    private ArrayList<ObjectVideo> row() throws Exception {
        try (InputStream in = new URL(rowUrl).openStream()) {
            return new Parser().parseVods(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private ActivityController<VideoPlayerActivity> open(int position) throws Exception {
        VideoPlayerActivity.Companion.setDtm(new DTM(0, 1, 0, position, 1, rowUrl, row()));
        ActivityController<VideoPlayerActivity> c = Robolectric.buildActivity(VideoPlayerActivity.class).setup();
        waitFor(() -> c.get().getPlayer().getPlaybackState() == Player.STATE_READY);
        return c;
    }


    private void play(VideoPlayerActivity a, int index) throws InterruptedException {
        a.playSelectedVideo(index);
        waitFor(() -> a.getPlayer().getCurrentWindowIndex() == index && a.getPlayer().getPlaybackState() == Player.STATE_READY);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static boolean shows(ImageView v, int drawable) {
        return v.getDrawable().getConstantState() == v.getContext().getDrawable(drawable).getConstantState();
    }

    private static <T extends View> T view(VideoPlayerActivity a, int id) { return a.findViewById(id); }

    /** Taps until the controls show: the sheet shows only with them (the UI loop hides it when they time out). */
    private static void showControls(VideoPlayerActivity a) throws InterruptedException {
        waitFor(() -> { ((PlayerView) view(a, R.id.exo_player_view)).showController(); return view(a, R.id.bottom_sheet_rv).isShown(); });
    }

    private static String title(VideoPlayerActivity a) { return ((TextView) view(a, R.id.movie_title)).getText().toString(); }

    private static boolean textOff(VideoPlayerActivity a) {
        return ((DefaultTrackSelector) a.getPlayer().getTrackSelector()).getParameters().getRendererDisabled(2);
    }

    /** Two fingers moving apart (from < to) or together, sent to the activity as the screen would. */
    private static void pinch(VideoPlayerActivity a, float from, float to) {
        long t = SystemClock.uptimeMillis();
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        a.onTouchEvent(fingers(t, MotionEvent.ACTION_DOWN, 1, from));
        a.onTouchEvent(fingers(t, MotionEvent.ACTION_POINTER_DOWN | second, 2, from));
        for (int i = 1; i <= 5; i++) a.onTouchEvent(fingers(t + i * 20, MotionEvent.ACTION_MOVE, 2, from + (to - from) * i / 5));
        a.onTouchEvent(fingers(t + 120, MotionEvent.ACTION_POINTER_UP | second, 2, to));
    }

    private static MotionEvent fingers(long t, int action, int count, float span) {
        MotionEvent.PointerProperties[] p = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] c = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            p[i] = new MotionEvent.PointerProperties();
            p[i].id = i;
            c[i] = new MotionEvent.PointerCoords();
            c[i].x = 400 + (i == 0 ? -span : span) / 2;
            c[i].y = 300;
        }
        return MotionEvent.obtain(t, t, action, count, p, c, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private boolean logged(String part) { return server.requests("/api/log/play").stream().anyMatch(r -> r.contains(part)); }

    /** Job 11: the list plays from its position with title, logs and controls; back saves the resume point. */
    @Test
    public void playsTheListWithItsControlsAndResumesWhereItWasLeft() throws Exception {
        GlobalObject.resumeVidMinDuration = 30; // the stand-in's config
        ActivityController<VideoPlayerActivity> c = open(0);
        VideoPlayerActivity a = c.get();
        assertEquals("Harbor Lights", title(a));
        assertTrue(logged("?app=1&id=101&actionkey=item-101&userid=0&rsgAction="));
        assertFalse(server.requests("/media/101.mp4").isEmpty());
        assertFalse(server.requests("/captions/101.srt").isEmpty());

        View info = view(a, R.id.info_layout);
        view(a, R.id.info_img).performClick();
        assertEquals(View.VISIBLE, info.getVisibility());
        view(a, R.id.close_vid_btn_info).performClick();
        assertEquals(View.GONE, info.getVisibility());

        ImageView repeat = view(a, R.id.repeat_img);
        repeat.performClick();
        assertTrue(shows(repeat, R.drawable.vid_ico_repeat) && a.getPlayer().getRepeatMode() == Player.REPEAT_MODE_ONE);
        repeat.performClick();
        assertTrue(shows(repeat, R.drawable.vid_ico_repeat_off) && a.getPlayer().getRepeatMode() == Player.REPEAT_MODE_ALL);

        ImageView cc = view(a, R.id.caption_img);
        assertTrue(cc.getVisibility() == View.VISIBLE && shows(cc, R.drawable.vid_ico_cc_on) && !textOff(a));
        cc.performClick();
        assertTrue(shows(cc, R.drawable.vid_ico_cc_off) && textOff(a));
        cc.performClick();
        assertFalse(textOff(a));

        ImageView lock = view(a, R.id.lock_sceen_img);
        PlayerView playerView = view(a, R.id.exo_player_view);
        lock.performClick();
        assertTrue(!playerView.getUseController() && shows(lock, R.drawable.ic_baseline_lock_24));
        waitFor(() -> view(a, R.id.bottom_sheet_rv).getVisibility() == View.GONE); // 2 s later
        lock.performClick();
        assertTrue(playerView.getUseController() && shows(lock, R.drawable.ic_baseline_lock_open_24));
        assertEquals(View.VISIBLE, view(a, R.id.bottom_sheet_rv).getVisibility());

        pinch(a, 100, 500);
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_ZOOM, playerView.getResizeMode());
        pinch(a, 500, 100);
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FIT, playerView.getResizeMode());

        ImageView watch = view(a, R.id.watchlist_img);
        watch.performClick();
        assertTrue(ShadowToast.showedToast("Added to watchlist") && shows(watch, R.drawable.vid_ico_added));
        waitFor(() -> !server.requests("/api/queue/add?user=guest&videoId=101").isEmpty());
        watch.performClick();
        assertTrue(ShadowToast.showedToast("Removed from Watchlist") && shows(watch, R.drawable.vid_icon_plus));
        waitFor(() -> !server.requests("/api/queue/remove?user=guest&videoId=101").isEmpty());

        play(a, 1); // HLS, no captions: the CC icon hides
        assertFalse(server.requests("/media/102/index.m3u8").isEmpty());
        assertEquals(View.GONE, cc.getVisibility());
        play(a, 3); // captions again, shown with the controls
        playerView.showController();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, cc.getVisibility());

        a.getPlayer().seekTo(40000);
        List<Intent> broadcasts = new ArrayList<>();
        LocalBroadcastManager.getInstance(a).registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) { broadcasts.add(intent); }
        }, new IntentFilter("custom-event-name"));
        view(a, R.id.back_btn).performClick();
        assertTrue(a.isFinishing());
        waitFor(() -> logged("previd=104&prevtype=post&prevactiontype=video&prevduration=60&prevdurationwatched=40&"));
        assertEquals("notify", broadcasts.get(0).getStringExtra("message"));
        c.pause().stop().destroy();

        ActivityController<VideoPlayerActivity> c2 = open(3);
        VideoPlayerActivity again = c2.get();
        assertEquals("Paper Kites", title(again));
        assertEquals(40000, again.getPlayer().getCurrentPosition(), 1000);
        again.playSelectedVideo(1); // still loading when the next row comes in, and back at once
        again.nextRowData(row(), rowUrl, 2);
        view(again, R.id.back_btn).performClick();
        assertTrue(again.isFinishing());
        c2.pause().stop().destroy();
    }

    /** Leaving the app and coming back goes on with the video that was playing, where it was. */
    @Test
    public void returningFromTheBackgroundGoesOnWithTheVideoThatWasPlaying() throws Exception {
        ActivityController<VideoPlayerActivity> c = open(0);
        play(c.get(), 2);
        c.get().getPlayer().seekTo(30000);
        c.pause().stop().start().resume();
        VideoPlayerActivity a = c.get();
        waitFor(() -> a.getPlayer().getPlaybackState() == Player.STATE_READY);
        assertEquals(2, a.getPlayer().getCurrentWindowIndex());
        assertEquals(30000, a.getPlayer().getCurrentPosition(), 1000);
        c.pause().stop().destroy();
    }

    /** The slip the code checks for: a position past the end of the list gives a toast and closes. */
    @Test
    public void aPositionPastTheEndGivesTheToastAndCloses() throws Exception {
        VideoPlayerActivity.Companion.setDtm(new DTM(0, 1, 0, 6, 0, rowUrl, row()));
        ActivityController<VideoPlayerActivity> c = Robolectric.buildActivity(VideoPlayerActivity.class).create();
        assertTrue(c.get().isFinishing());
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        c.destroy();
    }

    /** Job 12: the playlist sheet; its end loads the next page until one finds nothing, and when the last item ends the
     *  next row plays from its first item and the sheet pages that row. */
    @Test
    public void playlistSheetPlaysTheTappedItemPagesAndFollowsWithTheNextRow() throws Exception {
        String categoryFeed = server.baseUrl() + "/api/category?cat=0";
        MainRepository repository = MainRepository.getInstance(RuntimeEnvironment.getApplication());
        repository.getBrowseSubCategories(categoryFeed); // the category's rows, as home loads them
        waitFor(() -> repository.maprootCatCacheData.containsKey(categoryFeed));
        ActivityController<VideoPlayerActivity> c = open(0);
        VideoPlayerActivity a = c.get();
        RecyclerView list = view(a, R.id.bottom_sheet_rv);
        waitFor(() -> list.getAdapter().getItemCount() == 8); // the row's second page appended
        View current = list.getChildAt(0), other = list.getChildAt(1);
        assertEquals("Harbor Lights", ((TextView) current.findViewById(R.id.item_btmsheet_title)).getText());
        assertEquals(0, ((ViewGroup.MarginLayoutParams) current.getLayoutParams()).topMargin);
        assertEquals(30, ((ViewGroup.MarginLayoutParams) other.getLayoutParams()).topMargin);
        assertTrue(!current.isClickable() && other.isClickable());

        other.performClick();
        waitFor(() -> title(a).equals("The Quiet Orchard"));
        assertEquals(1, a.getPlayer().getCurrentWindowIndex());
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.from(view(a, R.id.bottomsheet_view)).getState());

        showControls(a);
        list.scrollToPosition(7); // its end: start-index=2 finds nothing, and the paging ends
        waitFor(() -> Boolean.FALSE.equals(GlobalObject.hasMoreDataMap.get(rowUrl)) && list.findViewHolderForAdapterPosition(7) != null);

        GlobalObject.playlistSwitchingStrategy = "next";
        try {
            list.findViewHolderForAdapterPosition(7).itemView.performClick();
            waitFor(() -> title(a).equals("Northbound") && a.getPlayer().getPlaybackState() == Player.STATE_READY); // its length known
            a.getPlayer().seekTo(a.getPlayer().getDuration() - 500); // the row's last video ends
            waitFor(() -> title(a).equals("A Week of Rain"));
            assertFalse(server.requests("/api/row?cat=0&row=2").isEmpty());
            assertEquals(6, a.getVods().size());
            waitFor(() -> a.getPlayer().isPlaying());
            assertEquals("/media/109.mp4", a.getPlayer().getCurrentMediaItem().playbackProperties.uri.getPath());
            showControls(a);
            list.scrollToPosition(5); // the sheet shows the new row, and its end pages it
            waitFor(() -> list.getAdapter().getItemCount() == 8);
            c.pause().stop().start().resume(); // back from the background: still the new row, with its pages
            waitFor(() -> a.getPlayer().getPlaybackState() == Player.STATE_READY);
            assertEquals("A Week of Rain", title(a));
            assertEquals("/media/109.mp4", a.getPlayer().getCurrentMediaItem().playbackProperties.uri.getPath());
            assertEquals(8, a.getPlayer().getCurrentTimeline().getWindowCount());
            c.pause().stop().destroy();
        } finally {
            GlobalObject.playlistSwitchingStrategy = "default";
        }
    }

    /** A carousel playlist's list, handed over whole with page 0: the sheet asks its feed from page 1, so nothing shows twice. */
    @Test
    public void aListHandedOverWithPageZeroPagesFromPageOne() throws Exception {
        String playlist = server.baseUrl() + "/api/playlist?id=600";
        try (InputStream in = new URL(playlist).openStream()) {
            VideoPlayerActivity.Companion.setDtm(new DTM(0, 0, playlist, new Parser().parseVods(new String(in.readAllBytes(), StandardCharsets.UTF_8))));
        }
        ActivityController<VideoPlayerActivity> c = Robolectric.buildActivity(VideoPlayerActivity.class).create().start();
        c.get().getPlayer().setPlayWhenReady(false); // a pause and play before page 1's answer ask nothing more
        c.get().getPlayer().setPlayWhenReady(true);
        c.postCreate(null).resume().visible();
        waitFor(() -> Boolean.FALSE.equals(GlobalObject.hasMoreDataMap.get(playlist)));
        assertEquals(List.of("GET /api/playlist?id=600&start-index=1"), server.requests("/api/playlist?id=600&")); // no page 0 again
        assertEquals(7, c.get().getVods().size());
        c.pause().stop().destroy(); // stopped first, as the system does: stop releases the player
    }

    /** A row's video opened after a carousel playlist: its list pages on from the row's page, and at its end the next
     *  row with something to play follows; past the last such row (a non-click row left aside) the player closes. */
    @Test
    public void aRowsVideoGoesOnToTheNextPlayableRowAfterACarouselPlaylist() throws Exception {
        ShadowChoreographer.setPaused(true); // frames only as the clock moves: Home's endless shimmer can't hold idle()
        ActivityController<ExtendedDashBoardActivity> home = HomeTest.openDashboard(0);
        ExtendedDashBoardActivity dashboard = home.get();
        RecyclerView staffPicks = HomeTest.row(dashboard.getSupportFragmentManager().findFragmentByTag("1").getView(), 2, 3);
        String more = "/api/row?cat=0&row=2&start-index=";
        int asked = server.requests(more).size();
        ((RowViewRecAdapter) staffPicks.getAdapter()).fetchMoreData(); // the row pages once, as its scroll does
        waitFor(() -> staffPicks.getAdapter().getItemCount() == 8);
        staffPicks.scrollToPosition(7);
        waitFor(() -> staffPicks.findViewHolderForAdapterPosition(7) != null);
        GlobalObject.isFromCarouselWatchListSearch = true; // as a carousel playlist leaves it
        staffPicks.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.vodImg).performClick();
        GlobalObject.playlistSwitchingStrategy = "next";
        try {
            ActivityController<VideoPlayerActivity> c = Robolectric.buildActivity(VideoPlayerActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup();
            VideoPlayerActivity a = c.get();
            waitFor(() -> a.getPlayer().getPlaybackState() == Player.STATE_READY);
            waitFor(() -> server.requests(more).size() == asked + 2); // the row's page, then the sheet's
            assertEquals("GET " + more + "2", server.requests(more).get(asked + 1)); // not page 1 again
            a.getPlayer().seekTo(a.getPlayer().getDuration() - 500); // Midnight Ferry, the row's last video, ends
            waitFor(a::isFinishing); // rows 3 and 4 have nothing to play, row 5 is non-click
            c.pause().stop().destroy();
            home.pause().stop().destroy();
        } finally {
            GlobalObject.playlistSwitchingStrategy = "default";
        }
    }
}
