package com.jalnevia.filmrise;

import static com.jalnevia.filmrise.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;


import com.google.android.exoplayer2.Player;
import com.lorvinix.model.DTM;
import com.lorvinix.view.ExtendedDashBoardActivity;
import com.lorvinix.view.SplashActivity;
import com.zenlavex.VideoPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import standin.StandInServer;

/** Job 15: a deep link set by the router's caller is followed after the root load. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestApp.server();
        app = RuntimeEnvironment.getApplication();
    }

    /** Launches the app with the deep link set; answers the screen the router opens. */
    private Intent follow(Map<String, String> link) throws Exception {
        TestApp.freshRepository();
        Router.getRouterInstance().setEventValues(link);
        Router.getRouterInstance().setDeeplink(true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null || Router.getRouterInstance().getEventValues() == null);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aMovieOpensThePlayerAtThatVideoAndItsBackTheDashboard() throws Exception {
        Intent player = follow(Map.of("type", "movie", "id", "103"));
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(1, server.requests("/api/deeplink/movie?app=1&nid=103").size());
        DTM dtm = VideoPlayerActivity.Companion.getDtm();
        assertEquals("103", dtm.getVideoArrayList().get(dtm.getPosition()).getId());

        VideoPlayerActivity playing = Robolectric.buildActivity(VideoPlayerActivity.class, player).setup().get();
        waitFor(() -> playing.getPlayer().getPlaybackState() == Player.STATE_READY);
        playing.findViewById(R.id.back_btn).performClick(); // nothing behind it: the dashboard opens
        assertEquals(ExtendedDashBoardActivity.class.getName(), shadowOf(playing).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aShowOrANetworkErrorOpensTheDashboardAfterTwoSeconds() throws Exception {
        for (boolean serverDown : new boolean[]{false, true}) {
            if (serverDown) { // the root loads, then the server goes away before the show is asked for
                Router.getRouterInstance().setEventValues(Map.of("type", "show", "show_searchKeys", "lantern"));
                int port = Integer.parseInt(server.baseUrl().replaceAll(".*:", ""));
                server.stop();
                Router.getRouterInstance().navigateControl(app);
                waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
                assertEquals("network error", ShadowToast.getTextOfLatestToast());
                server = TestApp.restart(port);
            } else {
                assertNull(follow(Map.of("type", "show", "show_searchKeys", "lantern")));
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
            assertNull(shadowOf(app).peekNextStartedActivity());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertEquals(ExtendedDashBoardActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
