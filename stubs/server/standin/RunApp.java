// Starts the app in its host: the stand-in server (this folder) and SplashActivity under Robolectric.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvinix.view.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Run with: mvn -B test -Dtest=RunApp -Dsurefire.failIfNoSpecifiedTests=false [-Dstandin.selectScreen=false]
 * [-Dstandin.offline=true]. Prints each screen the app reaches and the texts it shows; with standin.offline the
 * server starts only after the retry dialog has shown, and Retry is tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @Test
    public void run() throws Exception {
        StandInServer server = StandInServer.start(0);
        System.setProperty("app.server", server.baseUrl());
        boolean selectScreen = !"false".equals(System.getProperty("standin.selectScreen"));
        server.setDisplaySelectScreen(selectScreen);
        boolean offline = Boolean.getBoolean("standin.offline");
        int port = Integer.parseInt(server.baseUrl().replaceAll(".*:", ""));
        if (offline) server.stop();
        System.out.println("Stand-in server at " + server.baseUrl() + (offline ? " (stopped)" : ""));

        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("Screen: SplashActivity");
        for (int step = 0; step < 2; step++) {
            Activity current = screen;
            long end = System.currentTimeMillis() + 15000;
            while (shadowOf(current).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                if (offline && dialog != null && dialog.isShowing()) {
                    System.out.println("Dialog: " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage());
                    server = StandInServer.start(port);
                    server.setDisplaySelectScreen(selectScreen);
                    System.out.println("Stand-in server started again; tapping Retry");
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                    offline = false;
                }
                Thread.sleep(20);
            }
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) break;
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            for (int i = 0; i < 150; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            System.out.println("Screen: " + next.getComponent().getShortClassName());
            print(screen.getWindow().getDecorView(), "  ");
        }
        System.out.println("Requests the stand-in received: " + server.requests().size() + " " + server.requests());
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            System.out.println(indent + "[list of " + ((RecyclerView) view).getAdapter().getItemCount() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent);
        }
    }
}
