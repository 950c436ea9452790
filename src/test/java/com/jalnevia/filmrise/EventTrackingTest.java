/*
 * Checks that the analytics events from a user's taps are logged in the order of the taps. Two
 * taps on the select screen come first: an empty category and then Movies. Four taps on the
 * dashboard's bottom navigation follow. A listener registered on AppMeasurementSdk collects event
 * names, and the test waits until all six expected names have arrived.
 */
package com.jalnevia.filmrise;

import static com.jalnevia.filmrise.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvinix.view.ExtendedDashBoardActivity;
import com.lorvinix.view.SelectCategoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

/** Job 17: the events of a user's taps (select screen, dashboard's bottom navigation) reach Firebase Analytics. */
@RunWith(RobolectricTestRunner.class)
public class EventTrackingTest {
    @Test
    public void selectScreenAndBottomNavigationTapsReachAnalytics() throws Exception {
        ShadowChoreographer.setPaused(true); // frames only as the clock moves: the screens' endless animations can't hold idle()
        Application app = RuntimeEnvironment.getApplication();
        // Internet and network-state permissions are granted before analytics is given time to
        // start on the next line.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // analytics starts
        // The listener may add names while waitFor reads the list, so a copy-on-write list is
        // used.
        List<String> seen = new CopyOnWriteArrayList<>();
        AppMeasurementSdk.getInstance(app).registerOnMeasurementEventListener((origin, name, params, time) -> seen.add(name));

        SelectCategoryActivity select = HomeTest.openSelectScreen(); // Movies, Series, Coming Soon (no rows), skip
        RecyclerView grid = select.findViewById(R.id.category_rv);
        grid.getChildAt(2).performClick(); // an empty category: the grid stays
        // The test waits until the grid is fully opaque again before the next tap.
        waitFor(() -> grid.getAlpha() == 1f);
        grid.getChildAt(0).performClick();
        waitFor(() -> shadowOf(select).peekNextStartedActivity() != null);
        ExtendedDashBoardActivity dashboard = Robolectric.buildActivity(ExtendedDashBoardActivity.class,
                shadowOf(select).getNextStartedActivity()).setup().get();
        // Taps Browse, Search, Watchlist and Home in that order, which matches the last four
        // expected events.
        for (int item : new int[]{R.id.BrowseFragment, R.id.searchFragment, R.id.watchListFragment, R.id.homeFragment})
            dashboard.findViewById(item).performClick();

        List<String> taps = List.of("COMING_SOON", "MOVIES", "browseLanded", "searchIconClicked", "watchlistlanded", "landedOnDashboard");
        waitFor(() -> seen.containsAll(taps));
        // Filtering keeps only the expected names in the order they arrived, so unrelated events
        // are ignored; a repeated or out-of-order tap event makes the lists differ.
        assertEquals(taps, seen.stream().filter(taps::contains).collect(Collectors.toList()));
    }
}
