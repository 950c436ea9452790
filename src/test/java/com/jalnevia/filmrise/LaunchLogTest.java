package com.jalnevia.filmrise;

import static com.jalnevia.filmrise.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lorvinix.view.ExtendedDashBoardActivity;
import com.lorvinix.view.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

import standin.StandInServer;

/** Job 2: each start of the app reports where it came from (SOURCE_LOG_URL). */
@RunWith(RobolectricTestRunner.class)
public class LaunchLogTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestApp.server();
        server.setDisplaySelectScreen(false);
        GlobalObject.isFromFCM = false; // left by a notification launch of an earlier test
    }

    @After
    public void tearDown() {
        // Sets the flag back to true so that tests run after this one see it on again.
        server.setDisplaySelectScreen(true);
    }

    /** Starts the splash with the intent, then creates the dashboard it opens; answers the sources logged meanwhile. */
    private List<String> launch(Intent intent) throws Exception {
        TestApp.freshRepository();
        // Counts the earlier log calls so that only this launch's calls are returned.
        int before = server.requests("/api/log/source").size();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // Only create() is run on the dashboard, and the log request is awaited after it.
        Robolectric.buildActivity(ExtendedDashBoardActivity.class, shadowOf(splash).getNextStartedActivity()).create();
        waitFor(() -> server.requests("/api/log/source").size() > before);
        Thread.sleep(500); // time for a second call, were there one
        // Keeps each request's word after source=, so a request ending ?source=playstore&v=2 gives
        // playstore; a request without source= stays whole.
        return server.requests("/api/log/source").stream().skip(before)
                .map(r -> r.replaceAll(".*source=(\\w+).*", "$1")).collect(Collectors.toList());
    }

    @Test
    public void firstStartThenLaterStartThenANotificationLaunch() throws Exception {
        Intent launcher = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        assertEquals(List.of("playstore"), launch(launcher));
        assertFalse(new SharedPrefMemory(RuntimeEnvironment.getApplication()).getIsFirstRun());
        assertEquals(List.of("homescreen"), launch(launcher));
        // These two extras make this intent look like a notification launch.
        Intent fromNotification = new Intent(launcher).putExtra("from", "sender").putExtra("google.message_id", "m1");
        assertEquals(List.of("promoNotification"), launch(fromNotification));
    }
}
