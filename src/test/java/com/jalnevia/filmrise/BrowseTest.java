package com.jalnevia.filmrise;

import static com.jalnevia.filmrise.HomeTest.shown;
import static com.jalnevia.filmrise.HomeTest.toolbarTitle;
import static com.jalnevia.filmrise.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvinix.view.ExtendedDashBoardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.UUID;

/** Job 6: the browse tab's category tiles open that category's details; back returns to browse. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void aTileOpensItsCategoryAndBackReturnsToBrowse() throws Exception {
        ExtendedDashBoardActivity dashboard = HomeTest.openDashboard(0).get();
        dashboard.findViewById(R.id.BrowseFragment).performClick();
        waitFor(() -> shown(dashboard, "2") && !shown(dashboard, "1"));
        assertEquals("Browse", toolbarTitle(dashboard).getText().toString());
        RecyclerView tiles = dashboard.getSupportFragmentManager().findFragmentByTag("2").getView().findViewById(R.id.browse_recyclerview);
        waitFor(() -> tiles.getChildCount() == 3); // one per root category

        tiles.getChildAt(1).performClick(); // Series
        String tag = UUID.nameUUIDFromBytes((TestApp.server().baseUrl() + "/api/category?cat=1").getBytes()).toString();
        waitFor(() -> shown(dashboard, tag) && !shown(dashboard, "2"));
        Fragment details = dashboard.getSupportFragmentManager().findFragmentByTag(tag);
        View screen = details.getView();
        assertEquals("Series", ((TextView) screen.findViewById(R.id.category_tv)).getText().toString());
        waitFor(() -> screen.findViewById(R.id.frame_layout).getVisibility() == View.VISIBLE); // its carousel
        RecyclerView allSeries = HomeTest.row(screen, 1, 2);
        assertEquals("Orbit Kitchen", HomeTest.title(allSeries, 0));

        dashboard.onBackPressed();
        waitFor(() -> shown(dashboard, "2") && !shown(dashboard, tag));
        assertEquals("Browse", toolbarTitle(dashboard).getText().toString());
        tiles.getChildAt(1).performClick();
        waitFor(() -> shown(dashboard, tag));
        assertSame(details, dashboard.getSupportFragmentManager().findFragmentByTag(tag)); // the same category's fragment again
    }
}
