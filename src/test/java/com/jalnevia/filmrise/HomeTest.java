package com.jalnevia.filmrise;

import static com.jalnevia.filmrise.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorvinix.model.DTM;
import com.lorvinix.view.ExtendedDashBoardActivity;
import com.lorvinix.view.SelectCategoryActivity;
import com.lorvinix.view.SplashActivity;
import com.zenlavex.VideoPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Jobs 4 and 5: home shows the category's carousel and rows, and a row pages at its end; an item opens what its kind asks. Helpers for the other screen tests. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /** Frames come only as the clock moves, so the screens' endless animations (shimmer, loaders) can't hold idle(). */
    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
    }

    /** From the launcher to the select screen, its grid of 4 categories and skip drawn. */
    static SelectCategoryActivity openSelectScreen() throws Exception {
        TestApp.server().setDisplaySelectScreen(true);
        TestApp.freshRepository();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        SelectCategoryActivity select = Robolectric.buildActivity(SelectCategoryActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        RecyclerView grid = select.findViewById(R.id.category_rv);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 5 && grid.getChildCount() >= 4);
        return select;
    }

    /** From the launcher through the select screen's tile to the dashboard on that category. */
    static ActivityController<ExtendedDashBoardActivity> openDashboard(int tile) throws Exception {
        SelectCategoryActivity select = openSelectScreen();
        RecyclerView grid = select.findViewById(R.id.category_rv);
        grid.getChildAt(tile).performClick();
        waitFor(() -> shadowOf(select).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(ExtendedDashBoardActivity.class, shadowOf(select).getNextStartedActivity()).setup();
    }

    /** The row at this position as now drawn (a changed row gets a new view), once it shows at least this many cells. */
    static RecyclerView row(View screen, int position, int cells) throws InterruptedException {
        RecyclerView rows = screen.findViewById(R.id.vertical_rv);
        RecyclerView[] row = {null};
        waitFor(() -> {
            RecyclerView.ViewHolder h = rows.findViewHolderForAdapterPosition(position);
            row[0] = h == null ? null : h.itemView.findViewById(R.id.subCatRecView);
            return row[0] != null && row[0].getChildCount() >= cells;
        });
        return row[0];
    }

    static String title(RecyclerView row, int cell) {
        return ((TextView) row.getChildAt(cell).findViewById(R.id.vodTitle)).getText().toString();
    }

    /** A finger drag from right to left across the row. */
    static void drag(RecyclerView row) {
        long t = SystemClock.uptimeMillis();
        float y = row.getHeight() / 2f;
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getWidth() - 1, y, 0));
        for (int x = row.getWidth() - 20; x > 0; x -= 20)
            row.dispatchTouchEvent(MotionEvent.obtain(t, t += 10, MotionEvent.ACTION_MOVE, x, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 0, y, 0));
    }

    /** Drags the row (at most five times) until the condition holds; says whether it did. */
    static boolean dragUntil(RecyclerView row, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 5 && !condition.getAsBoolean(); i++) {
            drag(row);
            settle();
        }
        return condition.getAsBoolean();
    }

    /** 200 ms of the main looper, for answers in flight. */
    static void settle() throws InterruptedException {
        for (int j = 0; j < 10; j++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    /** The dashboard's own toolbar title (fragments hold views of the same id). */
    static TextView toolbarTitle(Activity dashboard) {
        return dashboard.findViewById(R.id.toolbar).findViewById(R.id.category_tv);
    }

    static boolean shown(ExtendedDashBoardActivity dashboard, String tag) {
        Fragment f = dashboard.getSupportFragmentManager().findFragmentByTag(tag);
        return f != null && !f.isHidden();
    }

    /** The carousel page whose image sits at the left edge (the current one), once drawn. */
    static View currentPage(View screen) throws InterruptedException {
        ViewPager pages = (ViewPager) ((ViewGroup) screen.findViewById(R.id.carouselView)).getChildAt(0);
        View[] page = {null};
        waitFor(() -> {
            for (int i = 0; i < pages.getChildCount(); i++)
                if (pages.getChildAt(i).getLeft() == pages.getScrollX() && pages.getWidth() > 0) page[0] = pages.getChildAt(i);
            return page[0] != null;
        });
        return page[0];
    }

    /** The pages of the carousel that the screen shows, 0 when it shows none. */
    static int carouselPages(View screen) {
        if (screen.findViewById(R.id.frame_layout).getVisibility() != View.VISIBLE) return 0;
        return ((ViewPager) ((ViewGroup) screen.findViewById(R.id.carouselView)).getChildAt(0)).getAdapter().getCount();
    }

    /** With the config's show-info mode on, the carousel's show (page 2, The Lantern Keepers) opens on its seasons. */
    static void openCarouselShowInInfoMode(ExtendedDashBoardActivity dashboard, View screen) throws InterruptedException {
        ((ViewPager) ((ViewGroup) screen.findViewById(R.id.carouselView)).getChildAt(0)).setCurrentItem(1, false);
        settle();
        GlobalObject.showVideoInfo = true;
        currentPage(screen).performClick();
        GlobalObject.showVideoInfo = false;
        waitFor(() -> shown(dashboard, "7"));
        assertEquals("The First Flame", title(row(dashboard.getSupportFragmentManager().findFragmentByTag("7").getView(), 0, 3), 0));
    }

    /** Whether some cell of the rows shows its shimmer. */
    static boolean shimmering(RecyclerView rows) {
        for (int r = 0; r < rows.getChildCount(); r++) {
            ViewGroup row = rows.getChildAt(r).findViewById(R.id.subCatRecView);
            for (int c = 0; c < row.getChildCount(); c++)
                if (row.getChildAt(c).findViewById(R.id.shimmerlayout).getVisibility() == View.VISIBLE) return true;
        }
        return false;
    }

    @Test
    public void carouselAndRowsShow() throws Exception {
        StandInServer server = TestApp.server();
        server.setDisplaySelectScreen(false); // the launcher opens the dashboard on the first category
        TestApp.freshRepository();
        GlobalObject.selectedHomeCat = 0;
        server.hold("/api/row?cat=0&row=1"); // New Releases answers only when let go
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        ExtendedDashBoardActivity dashboard = Robolectric.buildActivity(ExtendedDashBoardActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        server.setDisplaySelectScreen(true);
        View home = dashboard.getSupportFragmentManager().findFragmentByTag("1").getView();
        RecyclerView rows = home.findViewById(R.id.vertical_rv);
        View waiting = row(home, 1, 1).getChildAt(0); // its one cell, shimmering until the row's videos arrive
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.shimmerlayout).getVisibility());
        assertEquals(View.INVISIBLE, waiting.findViewById(R.id.vodTitle).getVisibility());
        server.hold(null);
        View frame = home.findViewById(R.id.frame_layout);
        waitFor(() -> frame.getVisibility() == View.VISIBLE);
        assertEquals(2, carouselPages(home)); // Short Trips, The Lantern Keepers

        RecyclerView carouselRow = row(home, 0, 0);
        assertEquals(View.GONE, carouselRow.getVisibility()); // row_type carousel is not a row
        waitFor(() -> !shimmering(rows));
        RecyclerView newReleases = row(home, 1, 2);
        assertEquals("Harbor Lights", title(newReleases, 0));
        assertEquals(View.VISIBLE, newReleases.getChildAt(0).findViewById(R.id.vodImg).getVisibility());
    }

    /** Kids: no carousel; its row of 12 pages at its end, though the row of one video below it was bound last. */
    @Test
    public void aCategoryWithoutCarouselShowsNoneAndARowPagesAtItsEnd() throws Exception {
        StandInServer server = TestApp.server();
        ExtendedDashBoardActivity dashboard = openDashboard(3).get();
        View home = dashboard.getSupportFragmentManager().findFragmentByTag("1").getView();
        row(home, 1, 1); // Bedtime
        waitFor(() -> !shimmering(home.findViewById(R.id.vertical_rv)));
        RecyclerView cartoons = row(home, 0, 2);
        assertEquals(View.GONE, home.findViewById(R.id.frame_layout).getVisibility());

        String more = "/api/row?cat=3&row=0&start-index=";
        int port = Integer.parseInt(server.baseUrl().replaceAll(".*:", ""));
        server.stop(); // the next page fails at the row's end: it is asked again once the server is back
        dragUntil(cartoons, () -> !cartoons.canScrollHorizontally(1));
        settle();
        StandInServer back = TestApp.restart(port);
        cartoons.scrollToPosition(0);
        dragUntil(cartoons, () -> !back.requests(more + "1").isEmpty());
        waitFor(() -> cartoons.getAdapter().getItemCount() == 12);
        dragUntil(cartoons, () -> !back.requests(more + "2").isEmpty());
        waitFor(() -> Boolean.FALSE.equals(GlobalObject.hasMoreDataMap.get(back.baseUrl() + "/api/row?cat=3&row=0")));
        assertFalse(dragUntil(cartoons, () -> back.requests().size() > 1000));
        assertTrue(back.requests(more + "3").isEmpty());
        assertEquals(12, cartoons.getAdapter().getItemCount());
    }

    /** Job 5: a video plays with its DTM, a show and a playlist open their screens, a non-click row toasts. */
    @Test
    public void anItemOpensWhatItsKindAsks() throws Exception {
        StandInServer server = TestApp.server();
        ExtendedDashBoardActivity dashboard = openDashboard(0).get();
        View home = dashboard.getSupportFragmentManager().findFragmentByTag("1").getView();
        RecyclerView newReleases = row(home, 1, 3);
        newReleases.getChildAt(2).findViewById(R.id.vodImg).performClick();
        Intent player = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        DTM dtm = VideoPlayerActivity.Companion.getDtm();
        assertEquals(2, dtm.getPosition());
        assertEquals("Copper Canyon Run", dtm.getVideoArrayList().get(dtm.getPosition()).getTitle());
        assertEquals(server.baseUrl() + "/api/row?cat=0&row=1", dtm.getUrl());

        RecyclerView series = row(home, 3, 2);
        series.getChildAt(0).findViewById(R.id.vodImg).performClick();
        waitFor(() -> shown(dashboard, "7"));
        assertEquals("The Lantern Keepers", toolbarTitle(dashboard).getText().toString());
        dashboard.onBackPressed();
        waitFor(() -> shown(dashboard, "1"));

        RecyclerView playlists = row(home, 4, 2);
        playlists.getChildAt(0).findViewById(R.id.vodImg).performClick();
        waitFor(() -> shown(dashboard, "6"));
        assertEquals("Playlist", toolbarTitle(dashboard).getText().toString());
        dashboard.onBackPressed();
        waitFor(() -> shown(dashboard, "1"));

        RecyclerView behindTheScenes = row(home, 5, 3);
        behindTheScenes.getChildAt(0).findViewById(R.id.vodImg).performClick();
        assertEquals("Non Clickable", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(dashboard).getNextStartedActivity());

        // The carousel: Short Trips (a playlist, played from its first video), The Lantern Keepers (a show)
        waitFor(() -> !server.requests("/api/playlist?id=600").isEmpty());
        settle();
        currentPage(home).performClick();
        assertEquals(VideoPlayerActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Salt and Stone", VideoPlayerActivity.Companion.getDtm().getVideoArrayList().get(2).getTitle());
        assertEquals(server.baseUrl() + "/api/playlist?id=600", VideoPlayerActivity.Companion.getDtm().getUrl()); // the list it pages
        ((ViewPager) ((ViewGroup) home.findViewById(R.id.carouselView)).getChildAt(0)).setCurrentItem(1, false);
        settle();
        currentPage(home).performClick();
        waitFor(() -> shown(dashboard, "7"));
        assertEquals("Show", toolbarTitle(dashboard).getText().toString());
        dashboard.onBackPressed();
        waitFor(() -> shown(dashboard, "1"));
        openCarouselShowInInfoMode(dashboard, home);
    }

    /** A carousel playlist whose feed answers no videos only toasts, where one with videos plays. */
    @Test
    public void aCarouselPlaylistWithNoItemsToasts() throws Exception {
        StandInServer server = TestApp.server();
        ExtendedDashBoardActivity dashboard = openDashboard(1).get(); // Series: Orbit Kitchen, Night Picks, Empty Shelf
        View home = dashboard.getSupportFragmentManager().findFragmentByTag("1").getView();
        waitFor(() -> !server.requests("/api/playlist?id=620").isEmpty());
        settle();
        ViewPager pages = (ViewPager) ((ViewGroup) home.findViewById(R.id.carouselView)).getChildAt(0);
        pages.setCurrentItem(1, false);
        settle();
        currentPage(home).performClick();
        assertEquals(VideoPlayerActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        pages.setCurrentItem(2, false);
        settle();
        currentPage(home).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Hey watch this on"));
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }
}
