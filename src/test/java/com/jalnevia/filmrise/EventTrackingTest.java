package com.jalnevia.filmrise;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.lorvinix.view.ExtendedDashBoardActivity;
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

import standin.StandInServer;

/** Job 17: the events of the dashboard's bottom-navigation taps reach Firebase Analytics. */
@RunWith(RobolectricTestRunner.class)
public class EventTrackingTest {
    private static void idle(int ms) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        Thread.sleep(10);
    }

    @Test
    public void bottomNavigationTapsReachAnalytics() throws Exception {
        ShadowChoreographer.setPaused(true); // frames only as the clock moves: the screens' endless animations can't hold idle()
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        idle(2000); // analytics starts
        List<String> seen = new CopyOnWriteArrayList<>();
        AppMeasurementSdk.getInstance(app).registerOnMeasurementEventListener((origin, name, params, time) -> seen.add(name));

        StandInServer server = TestApp.server();
        server.setDisplaySelectScreen(false);
        TestApp.freshRepository();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (long end = System.currentTimeMillis() + 15000; shadowOf(splash).peekNextStartedActivity() == null
                && System.currentTimeMillis() < end; ) idle(20);
        ExtendedDashBoardActivity dashboard = Robolectric.buildActivity(ExtendedDashBoardActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        server.setDisplaySelectScreen(true);

        for (int item : new int[]{R.id.BrowseFragment, R.id.searchFragment, R.id.watchListFragment, R.id.homeFragment})
            dashboard.findViewById(item).performClick();
        List<String> taps = List.of("browseLanded", "searchIconClicked", "watchlistlanded", "landedOnDashboard");
        for (long end = System.currentTimeMillis() + 15000; !seen.containsAll(taps) && System.currentTimeMillis() < end; ) idle(20);
        assertEquals(taps, seen.stream().filter(taps::contains).collect(java.util.stream.Collectors.toList()));
    }
}
