package com.jalnevia.filmrise;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvinix.view.ExtendedDashBoardActivity;
import com.lorvinix.view.SelectCategoryActivity;
import com.lorvinix.view.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/** Job 17: the events of a user's taps (select screen, dashboard's bottom navigation) reach Firebase Analytics. */
@RunWith(RobolectricTestRunner.class)
public class EventTrackingTest {
    /** Moves the main looper's clock on, 20 ms a step, until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; !condition.getAsBoolean(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    @Test
    public void selectScreenAndBottomNavigationTapsReachAnalytics() throws Exception {
        ShadowChoreographer.setPaused(true); // frames only as the clock moves: the screens' endless animations can't hold idle()
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // analytics starts
        List<String> seen = new CopyOnWriteArrayList<>();
        AppMeasurementSdk.getInstance(app).registerOnMeasurementEventListener((origin, name, params, time) -> seen.add(name));

        TestApp.server(); // its select screen: Movies, Series, Coming Soon (no rows), skip
        TestApp.freshRepository();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        SelectCategoryActivity select = Robolectric.buildActivity(SelectCategoryActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        RecyclerView grid = select.findViewById(R.id.category_rv);
        waitFor(() -> grid.getChildCount() == 4);
        grid.getChildAt(2).performClick(); // an empty category: the grid stays
        waitFor(() -> grid.getAlpha() == 1f);
        grid.getChildAt(0).performClick();
        waitFor(() -> shadowOf(select).peekNextStartedActivity() != null);
        ExtendedDashBoardActivity dashboard = Robolectric.buildActivity(ExtendedDashBoardActivity.class,
                shadowOf(select).getNextStartedActivity()).setup().get();
        for (int item : new int[]{R.id.BrowseFragment, R.id.searchFragment, R.id.watchListFragment, R.id.homeFragment})
            dashboard.findViewById(item).performClick();

        List<String> taps = List.of("COMING_SOON", "MOVIES", "browseLanded", "searchIconClicked", "watchlistlanded", "landedOnDashboard");
        waitFor(() -> seen.containsAll(taps));
        assertEquals(taps, seen.stream().filter(taps::contains).collect(Collectors.toList()));
    }
}
