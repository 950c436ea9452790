package com.jalnevia.filmrise;

import static com.jalnevia.filmrise.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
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

    /** Opens the dashboard as started and checks that Home shows the first category's carousel and rows. */
    private void assertHomeShowsTheFirstCategory(Intent dashboard) throws Exception {
        assertEquals(ExtendedDashBoardActivity.class.getName(), dashboard.getComponent().getClassName());
        ShadowChoreographer.setPaused(true); // frames only as the clock moves: Home's endless shimmer can't hold idle()
        GlobalObject.selectedHomeCat = 0;
        ExtendedDashBoardActivity dash = Robolectric.buildActivity(ExtendedDashBoardActivity.class, dashboard).setup().get();
        View home = dash.getSupportFragmentManager().findFragmentByTag("1").getView();
        RecyclerView rows = home.findViewById(R.id.vertical_rv);
        waitFor(() -> rows.getChildCount() > 1 && !HomeTest.shimmering(rows));
        assertEquals("Harbor Lights", HomeTest.title(HomeTest.row(home, 1, 1), 0));
        waitFor(() -> HomeTest.carouselPages(home) == 2); // Short Trips, The Lantern Keepers
    }

    @Test
    public void aMovieOpensThePlayerAtThatVideoAndItsBackTheDashboard() throws Exception {
        Intent player = follow(Map.of("type", "movie", "id", "103"));
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(1, server.requests("/api/deeplink/movie?app=1&nid=103").size());
        DTM dtm = VideoPlayerActivity.Companion.getDtm();
        assertEquals("103", dtm.getVideoArrayList().get(dtm.getPosition()).getId());

        ActivityController<VideoPlayerActivity> c = Robolectric.buildActivity(VideoPlayerActivity.class, player).setup();
        VideoPlayerActivity playing = c.get();
        waitFor(() -> playing.getPlayer().getPlaybackState() == Player.STATE_READY);
        playing.findViewById(R.id.back_btn).performClick(); // nothing behind it: the dashboard opens
        assertHomeShowsTheFirstCategory(shadowOf(playing).getNextStartedActivity());
        c.pause().stop().destroy(); // as the system does: stop releases the player, which else plays on into later tests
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
            assertHomeShowsTheFirstCategory(shadowOf(app).getNextStartedActivity());
        }
    }
}
