/*
 * Starts SplashActivity and reads the next started activity from its shadow. Which screen follows
 * depends on the server's display-select-screen setting. setUp resets the repository, so no config
 * loaded by an earlier test is reused. The error test stops the server, waits for the alert
 * dialog, starts the server again on the same port and presses the dialog's positive button to
 * retry.
 */
package com.jalnevia.filmrise;

import static com.jalnevia.filmrise.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.lorvinix.view.ExtendedDashBoardActivity;
import com.lorvinix.view.SelectCategoryActivity;
import com.lorvinix.view.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServer;

/** Job 1: the launcher loads the root config and opens the next screen, or offers a retry. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestApp.server();
        TestApp.freshRepository();
    }

    private String nextScreen(SplashActivity splash) throws InterruptedException {
        // Peeks first so the wait doesn't consume the intent; getNextStartedActivity then takes
        // it.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void opensTheSelectScreenWhenTheConfigAsksForIt() throws Exception {
        server.setDisplaySelectScreen(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(SelectCategoryActivity.class.getName(), nextScreen(splash));
    }

    @Test
    public void opensTheDashboardOtherwise() throws Exception {
        server.setDisplaySelectScreen(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(ExtendedDashBoardActivity.class.getName(), nextScreen(splash));
        // Restores the setting the other tests expect, since the server is shared across the run.
        server.setDisplaySelectScreen(true);
    }

    @Test
    public void aLoadErrorOffersARetryThatLoadsOnceTheServerIsUp() throws Exception {
        // The port is the text after the last colon, so a base URL ending in ":51234" gives 51234.
        int port = Integer.parseInt(server.baseUrl().replaceAll(".*:", ""));
        server.stop();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Same port, because the app's server URL was fixed when the server was first started; the
        // restart must come before the click so the retry reaches it.
        TestApp.restart(port);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(SelectCategoryActivity.class.getName(), nextScreen(splash));
    }
}
