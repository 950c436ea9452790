/*
 * Starts DashboardActivity with a category feed URL and a tab position as extras, then checks its
 * navigation graph, its first row's content and its tab switching. Category data is loaded through
 * the repository first, then the activity is set up and its NavController is read from the
 * nav_container view. Each bottom-tab click is followed by a short clock advance, so the paused
 * choreographer lets the navigation settle before its destination and header title are checked.
 */
package com.jalnevia.filmrise;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvinix.MainRepository;
import com.lorvinix.view.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import standin.StandInServer;

/** Job 18: DashboardActivity, started with its extras, opens its nav graph and switches tabs. */
@RunWith(RobolectricTestRunner.class)
public class NavDashboardTest {

    @Test
    public void opensWithItsGraphAndSwitchesToEachTab() throws Exception {
        StandInServer server = TestApp.server();
        TestApp.freshRepository();
        ShadowChoreographer.setPaused(true); // frames only as the clock moves: endless loaders can't hold idle()
        MainRepository repo = MainRepository.getInstance(RuntimeEnvironment.getApplication());
        repo.getCategoryData();
        // Boolean.TRUE.equals keeps a null status, which is still unset, from counting as done, so
        // the activity starts only after the root call succeeds.
        TestApp.waitFor(() -> Boolean.TRUE.equals(repo.getRootAPIStatus().getValue()));

        Intent start = new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class)
                .putExtra("selectedUrl", server.baseUrl() + "/api/category?cat=1").putExtra("selectedTabPosition", 1);
        DashboardActivity dash = Robolectric.buildActivity(DashboardActivity.class, start).setup().get();
        NavController nav = Navigation.findNavController(dash.findViewById(R.id.nav_container));
        assertEquals(R.id.homeFragment, nav.getCurrentDestination().getId());
        // The tab position extra reaches the home destination's arguments unchanged: 1 goes in and
        // 1 comes out.
        assertEquals(1, nav.getBackStackEntry(R.id.homeFragment).getArguments().getInt("selectedTabPosition"));
        RecyclerView rows = dash.findViewById(R.id.vertical_rv);
        TestApp.waitFor(() -> rows.getChildCount() > 1 && !HomeTest.shimmering(rows));
        assertEquals("Orbit Kitchen", HomeTest.title(HomeTest.row(rows, 1, 1), 0)); // Series' All Series
        TextView title = dash.findViewById(R.id.category_tv);

        int[] tabs = {R.id.BrowseFragment, R.id.searchFragment, R.id.watchListFragment, R.id.homeFragment};
        // A 0 marks the home tab, whose header title is not checked.
        int[] titles = {R.string.browsecat, R.string.title_Search, R.string.watchlist, 0};
        for (int i = 0; i < tabs.length; i++) {
            dash.findViewById(tabs[i]).performClick();
            // With frames paused, the clock has to move for the click's navigation to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertEquals(tabs[i], nav.getCurrentDestination().getId());
            if (titles[i] != 0) assertEquals(dash.getString(titles[i]), title.getText().toString());
        }
        // Checked after the loop has ended back on the home tab.
        assertEquals(View.GONE, dash.findViewById(R.id.toolbar_dash).getVisibility());
    }
}
