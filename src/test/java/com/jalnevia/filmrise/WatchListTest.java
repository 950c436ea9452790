package com.jalnevia.filmrise;

import static com.jalnevia.filmrise.HomeTest.row;
import static com.jalnevia.filmrise.HomeTest.settle;
import static com.jalnevia.filmrise.HomeTest.shown;
import static com.jalnevia.filmrise.HomeTest.toolbarTitle;
import static com.jalnevia.filmrise.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvinix.MainRepository;
import com.lorvinix.view.BottomSheetDialog;
import com.lorvinix.view.ExtendedDashBoardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.InputStream;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.StandInServer;

/** Job 9: the watch-list tab shows the queue (or its empty state) with trending; the buttons add and remove. */
@RunWith(RobolectricTestRunner.class)
public class WatchListTest {
    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        // Other tests share the stand-in: empty the guest's queue first, through its own API
        StandInServer server = TestApp.server();
        try (InputStream in = new URL(server.baseUrl() + "/api/queue/list?user=guest").openStream()) {
            // The ids are pulled out with a regex on "video_id":"<digits>" instead of being parsed
            // as JSON, and each match becomes one remove call.
            Matcher ids = Pattern.compile("\"video_id\":\"(\\d+)\"").matcher(new String(in.readAllBytes()));
            while (ids.find()) new URL(server.baseUrl() + "/api/queue/remove?videoId=" + ids.group(1)).openStream().close();
        }
    }

    /**
     * Searches the window's decor view, so a view with the snackbar_text id is found wherever it
     * sits in the window; gives null when no such view exists, so an assertion then fails with
     * null.
     */
    private static String snackbar(ExtendedDashBoardActivity dashboard) {
        TextView text = dashboard.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /**
     * Returns the resource id that Robolectric's drawable shadow records for the button's image,
     * which tells the add and remove icons apart.
     */
    private static int icon(View cell) {
        return shadowOf(((ImageView) cell.findViewById(R.id.add_to_watchlist_btn)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theQueueShowsWithTrendingAndTheButtonsAddAndRemove() throws Exception {
        StandInServer server = TestApp.server();
        ExtendedDashBoardActivity dashboard = HomeTest.openDashboard(0).get();
        // The home fragment's view is kept here because later steps click its rows after the tabs
        // have been switched back and forth.
        View home = dashboard.getSupportFragmentManager().findFragmentByTag("1").getView();
        dashboard.findViewById(R.id.watchListFragment).performClick();
        // Waiting until fragment "4" is shown and "1" is not ensures the tab switch has finished
        // before the toolbar title is read.
        waitFor(() -> shown(dashboard, "4") && !shown(dashboard, "1"));
        assertEquals("Watch list", toolbarTitle(dashboard).getText().toString());
        View watch = dashboard.getSupportFragmentManager().findFragmentByTag("4").getView();
        RecyclerView trending = watch.findViewById(R.id.rv_trending);
        // Five bound cells are expected from the trending list; settle then lets pending work
        // finish before the visibility checks.
        waitFor(() -> trending.getChildCount() == 5);
        settle();
        assertEquals(View.VISIBLE, watch.findViewById(R.id.empty_fav_data_layout).getVisibility()); // the queue is empty
        assertEquals(dashboard.getString(R.string.add_content_to_watchlist), ((TextView) watch.findViewById(R.id.add_fav_data_tv_label)).getText().toString());

        dashboard.findViewById(R.id.homeFragment).performClick();
        waitFor(() -> shown(dashboard, "1"));
        // These counts let later checks index only the requests made from here on, since the
        // shared log also holds earlier ones.
        int added = server.requests("/api/queue/add").size(), removed = server.requests("/api/queue/remove").size();
        // The first cell of this row is the video whose add request below carries videoId=101.
        View harborLights = row(home, 1, 2).getChildAt(0);
        harborLights.findViewById(R.id.add_to_watchlist_btn).performClick();
        settle();
        assertEquals("Added to Watchlist", snackbar(dashboard));
        // The click also opens a bottom sheet, found by its fragment tag "dialog", whose label
        // confirms the add.
        BottomSheetDialog sheet = (BottomSheetDialog) dashboard.getSupportFragmentManager().findFragmentByTag("dialog");
        assertEquals("Added To watchList", ((TextView) sheet.getDialog().findViewById(R.id.add_to_watchlist_label)).getText().toString());
        assertEquals(R.drawable.remove_watchlist, icon(harborLights));
        row(home, 3, 2).getChildAt(0).findViewById(R.id.add_to_watchlist_btn).performClick(); // The Lantern Keepers, a show
        // The test waits for exactly two new add requests, then checks them: the video is sent as
        // videoId and the show as showId, in click order.
        waitFor(() -> server.requests("/api/queue/add").size() == added + 2);
        assertEquals("GET /api/queue/add?user=guest&videoId=101", server.requests("/api/queue/add").get(added));
        assertEquals("GET /api/queue/add?user=guest&showId=500", server.requests("/api/queue/add").get(added + 1));

        dashboard.findViewById(R.id.watchListFragment).performClick();
        RecyclerView queue = watch.findViewById(R.id.watchlist_rv);
        waitFor(() -> queue.getChildCount() == 2);
        assertEquals(View.GONE, watch.findViewById(R.id.empty_fav_data_layout).getVisibility());
        assertEquals("The Lantern Keepers", ((TextView) queue.getChildAt(0).findViewById(R.id.item_fav_title)).getText().toString());
        queue.getChildAt(1).findViewById(R.id.add_to_watchlist_btn).performClick(); // Harbor Lights out
        settle();
        assertEquals("Removed From Watchlist", snackbar(dashboard));
        // The remove request is awaited separately from the snackbar check; only videoId=101 is
        // expected after the count taken earlier.
        waitFor(() -> server.requests("/api/queue/remove").size() == removed + 1);
        assertEquals("GET /api/queue/remove?user=guest&videoId=101", server.requests("/api/queue/remove").get(removed));
        // Waiting for alpha 1 as well as one row lets a running item animation end before the next
        // step.
        waitFor(() -> queue.getChildCount() == 1 && queue.getAlpha() == 1f);

        // A feedType other than video or category sends no queue call
        int calls = server.requests("/api/queue").size();
        MainRepository.getInstance(dashboard).addToQueueList("600", "playlist");
        MainRepository.getInstance(dashboard).removeFromQueueList("600", "playlist");
        settle();
        // The /api/queue prefix matches list, add and remove alike, so any queue call from either
        // method would raise the count.
        assertEquals(calls, server.requests("/api/queue").size());
    }
}
