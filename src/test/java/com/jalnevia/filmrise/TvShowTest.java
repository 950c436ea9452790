/*
 * Covers the show fragment (tag "7") and the playlist fragment (tag "6"), both opened from rows
 * found with HomeTest.row. A show with several seasons lists each season as a row, and a tapped
 * episode hands only that season's episodes to the player. A show of one season shows as a
 * two-column grid, and season answers that arrive late for another show must not change it. A
 * playlist shows all its videos in a grid, and its arrow returns to whichever screen opened it.
 * The last test calls MainRepository directly for show data kept by key and for a feed's next
 * page.
 */
package com.jalnevia.filmrise;

import static com.jalnevia.filmrise.HomeTest.row;
import static com.jalnevia.filmrise.HomeTest.shown;
import static com.jalnevia.filmrise.HomeTest.title;
import static com.jalnevia.filmrise.HomeTest.toolbarTitle;
import static com.jalnevia.filmrise.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvinix.MainRepository;
import com.lorvinix.model.DTM;
import com.lorvinix.model.Object_SubCategories;
import com.lorvinix.view.ExtendedDashBoardActivity;
import com.zenlavex.VideoPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.List;
import java.util.UUID;

import standin.StandInServer;

/** Jobs 7 and 8: a show's seasons as rows of episodes; a playlist's videos in a grid. */
@RunWith(RobolectricTestRunner.class)
public class TvShowTest {
    @Before
    public void setUp() {
        // Frames run only as waitFor moves the clock, so animations can't keep the looper busy.
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void aShowShowsItsSeasonsAsRowsAndTheArrowAndBackReturn() throws Exception {
        ExtendedDashBoardActivity dashboard = HomeTest.openDashboard(0).get();
        View home = dashboard.getSupportFragmentManager().findFragmentByTag("1").getView();
        row(home, 3, 2).getChildAt(0).findViewById(R.id.vodImg).performClick(); // The Lantern Keepers
        waitFor(() -> shown(dashboard, "7") && !shown(dashboard, "1"));
        assertEquals("The Lantern Keepers", toolbarTitle(dashboard).getText().toString());
        View arrow = dashboard.findViewById(R.id.arrow_img);
        assertEquals(View.VISIBLE, arrow.getVisibility());

        View show = dashboard.getSupportFragmentManager().findFragmentByTag("7").getView();
        // One row per season inside the show's vertical list; row 0 is season 1.
        RecyclerView season1 = row(show, 0, 3), season2 = row(show, 1, 3);
        RecyclerView seasons = show.findViewById(R.id.vertical_rv);
        // The season title lives in the outer list's holder, so it is found by adapter position.
        assertEquals("Season 2", ((TextView) seasons.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.subCatTitle)).getText().toString());
        assertEquals("The First Flame", title(season1, 0));
        assertEquals("The Relief Boat", title(season2, 1));
        season2.getChildAt(1).findViewById(R.id.vodImg).performClick();
        assertEquals(VideoPlayerActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        DTM dtm = VideoPlayerActivity.Companion.getDtm();
        // The clicked tile is index 1 of season 2, so the position must point at "The Relief
        // Boat".
        assertEquals(3, dtm.getVideoArrayList().size()); // that season's episodes
        assertEquals("The Relief Boat", dtm.getVideoArrayList().get(dtm.getPosition()).getTitle());

        // The arrow and the back press below must both return to home.
        arrow.performClick();
        waitFor(() -> shown(dashboard, "1") && !shown(dashboard, "7"));
        HomeTest.row(home, 3, 2).getChildAt(0).findViewById(R.id.vodImg).performClick();
        waitFor(() -> shown(dashboard, "7"));
        dashboard.onBackPressed();
        waitFor(() -> shown(dashboard, "1") && !shown(dashboard, "7"));
    }

    /** A show of one season: its episodes as a grid of two columns with no row title. */
    @Test
    public void aShowOfOneSeasonShowsAsAGrid() throws Exception {
        ExtendedDashBoardActivity dashboard = HomeTest.openDashboard(1).get();
        View home = dashboard.getSupportFragmentManager().findFragmentByTag("1").getView();
        row(home, 1, 3).getChildAt(2).findViewById(R.id.vodImg).performClick(); // The Clockmaker
        waitFor(() -> shown(dashboard, "7"));
        assertEquals("The Clockmaker", toolbarTitle(dashboard).getText().toString());
        View show = dashboard.getSupportFragmentManager().findFragmentByTag("7").getView();
        RecyclerView grid = row(show, 0, 3);
        assertEquals(View.GONE, ((RecyclerView) show.findViewById(R.id.vertical_rv)).getChildAt(0).findViewById(R.id.subCatTitle).getVisibility());
        // Two spans means the first two tiles share a line and the third starts a new one, as
        // checked next.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("Half Past Never", title(grid, 2));
        assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(1).getTop());
        assertTrue(grid.getChildAt(2).getTop() > grid.getChildAt(0).getTop()); // the third starts the next line

        StandInServer server = TestApp.server();
        // Requests already logged, so the new one can be told apart.
        int asked = server.requests("/api/season?show=500").size();
        server.hold("/api/season?show=500"); // The Lantern Keepers' seasons answer only when let go
        dashboard.findViewById(R.id.arrow_img).performClick();
        waitFor(() -> shown(dashboard, "1") && !shown(dashboard, "7"));
        row(home, 1, 3).getChildAt(1).findViewById(R.id.vodImg).performClick();
        // The request has reached the server, where it is held, before the test leaves the show.
        waitFor(() -> server.requests("/api/season?show=500").size() > asked);
        dashboard.findViewById(R.id.arrow_img).performClick();
        waitFor(() -> shown(dashboard, "1") && !shown(dashboard, "7"));
        row(home, 1, 3).getChildAt(2).findViewById(R.id.vodImg).performClick(); // The Clockmaker again
        waitFor(() -> shown(dashboard, "7"));
        server.hold(null); // they come in while The Clockmaker shows, and stay out of its grid
        waitFor(() -> server.requests("/api/season?show=500").size() >= asked + 2);
        // HomeTest.settle lets the released answers be handled before the grid is read.
        HomeTest.settle();
        // The row is read again from the show's view; its third tile must still be The
        // Clockmaker's episode.
        assertEquals("Half Past Never", title(row(show, 0, 3), 2));
    }

    /** All of a playlist's videos (Short Trips: 7, more than a row's page), in a grid that plays; its arrow returns to the screen it was opened from. */
    @Test
    public void aPlaylistShowsItsVideosInAGridThatPlay() throws Exception {
        ExtendedDashBoardActivity dashboard = HomeTest.openDashboard(0).get();
        View home = dashboard.getSupportFragmentManager().findFragmentByTag("1").getView();
        row(home, 4, 2).getChildAt(0).findViewById(R.id.vodImg).performClick(); // Short Trips
        waitFor(() -> shown(dashboard, "6"));
        assertEquals("Playlist", toolbarTitle(dashboard).getText().toString());
        RecyclerView grid = dashboard.getSupportFragmentManager().findFragmentByTag("6").getView().findViewById(R.id.playlist_rv);
        // Waits for all seven items and at least three laid-out children, since index 2 is
        // clicked.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 7 && grid.getChildCount() > 2);
        assertEquals("Salt and Stone", ((TextView) grid.getChildAt(2).findViewById(R.id.item_fav_title)).getText().toString());
        grid.getChildAt(2).findViewById(R.id.fav_thumbnail_img).performClick();
        assertEquals(VideoPlayerActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        DTM dtm = VideoPlayerActivity.Companion.getDtm();
        // The player gets all seven videos, not just one page of a row.
        assertEquals(7, dtm.getVideoArrayList().size());
        assertEquals("Salt and Stone", dtm.getVideoArrayList().get(dtm.getPosition()).getTitle());

        dashboard.findViewById(R.id.BrowseFragment).performClick();
        RecyclerView tiles = dashboard.getSupportFragmentManager().findFragmentByTag("2").getView().findViewById(R.id.browse_recyclerview);
        waitFor(() -> tiles.getChildCount() == 4);
        tiles.getChildAt(0).performClick(); // Movies' details
        // The first Browse tile (index 0) is category 0, and its details tag is the UUID of that
        // feed URL.
        String tag = UUID.nameUUIDFromBytes((TestApp.server().baseUrl() + "/api/category?cat=0").getBytes()).toString();
        waitFor(() -> shown(dashboard, tag));
        // In Movies' details the Short Trips tile sits in the same row and place as on home.
        row(dashboard.getSupportFragmentManager().findFragmentByTag(tag).getView(), 4, 2).getChildAt(0).findViewById(R.id.vodImg).performClick();
        waitFor(() -> shown(dashboard, "6") && !shown(dashboard, tag));
        // The arrow returns to the details screen it came from, not to home.
        dashboard.findViewById(R.id.arrow_img).performClick();
        waitFor(() -> shown(dashboard, tag) && !shown(dashboard, "6"));
    }

    /** A show's data by its key: its seasons with their episodes, also when its seasons fail to answer; and a feed's next videos. */
    @Test
    public void showDataByKeyAndMoreVideosArrive() throws Exception {
        StandInServer server = TestApp.server();
        // Reset here because the repository is built directly from the Application, not through an
        // activity.
        TestApp.freshRepository();
        MainRepository repo = MainRepository.getInstance(RuntimeEnvironment.getApplication());
        String base = server.baseUrl();
        LiveData<List<Object_SubCategories>> show = repo.getShowData(base + "/api/show?id=500", 7); // The Lantern Keepers
        // Two seasons for show 500, each with its episode list.
        waitFor(() -> show.getValue().size() == 2);
        assertEquals("The Relief Boat", show.getValue().get(1).getObjectVideoList().get(1).getTitle());
        // A second call with the same URL returns the very same list, so the data is kept under
        // that key.
        assertSame(show.getValue(), repo.getShowData(base + "/api/show?id=500", 7).getValue()); // kept under its key

        server.hold("/api/season?show=510"); // Orbit Kitchen: the server goes away before its seasons answer
        repo.getShowData(base + "/api/show?id=510", 8);
        waitFor(() -> !server.requests("/api/season?show=510").isEmpty());
        // Stopping the server while the request is held makes its seasons fail.
        server.stop();
        waitFor(() -> show.getValue().size() == 2); // published all the same
        // Started again on the same port, since the app's server URL and the next call both use
        // it.
        TestApp.restart(Integer.parseInt(base.replaceAll(".*:", "")));

        // start-index=1 asks for the feed's second page.
        repo.fetchMoreVods(base + "/api/row?cat=3&row=0&start-index=1"); // Cartoons' second page
        waitFor(() -> repo.getLiveDataObjectMoreVideos().getValue() != null);
        assertEquals(6, repo.getLiveDataObjectMoreVideos().getValue().size());
    }
}
