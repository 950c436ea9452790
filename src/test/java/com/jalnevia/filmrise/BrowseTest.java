/*
 * Checks browse-tab navigation on the dashboard under Robolectric. Category tiles open detail
 * fragments tagged with a name-based UUID of their feed address, back returns to browse, and
 * reopening a tile reuses the same fragment. Each category must also show its own carousel. A
 * second test holds one row's answer on the test server and checks that, when it arrives late, it
 * fills its own category rather than the one fetched after it. HomeTest helpers settle the layout
 * and read rows, titles and carousel pages.
 */
package com.jalnevia.filmrise;

import static com.jalnevia.filmrise.HomeTest.carouselPages;
import static com.jalnevia.filmrise.HomeTest.shown;
import static com.jalnevia.filmrise.HomeTest.toolbarTitle;
import static com.jalnevia.filmrise.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvinix.MainRepository;
import com.lorvinix.model.Object_SubCategories;
import com.lorvinix.view.ExtendedDashBoardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.List;
import java.util.UUID;

import standin.StandInServer;

/** Job 6: the browse tab's category tiles open that category's details, with its own carousel; back returns to browse. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    @Before
    public void setUp() {
        // Pausing Robolectric's choreographer stops frame callbacks from running on their own
        // while the test drives the screens.
        ShadowChoreographer.setPaused(true);
    }

    /** From browse, opens the category of this tile; answers its details once their rows show. */
    private static View details(ExtendedDashBoardActivity dashboard, RecyclerView tiles, int tile) throws Exception {
        tiles.getChildAt(tile).performClick();
        // The tag is the name-based UUID of the category's feed address, so tile 3 is looked up
        // under the UUID of ".../api/category?cat=3".
        String tag = UUID.nameUUIDFromBytes((TestApp.server().baseUrl() + "/api/category?cat=" + tile).getBytes()).toString();
        // The wait needs the fragment both shown and holding a view, since the view is read right
        // after it.
        waitFor(() -> shown(dashboard, tag) && dashboard.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        RecyclerView rows = dashboard.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.vertical_rv);
        // Rows must exist and the loading shimmer must be gone before carousel pages are counted.
        waitFor(() -> rows.getChildCount() > 0 && !HomeTest.shimmering(rows));
        HomeTest.settle();
        return dashboard.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    @Test
    public void aTileOpensItsCategoryAndBackReturnsToBrowse() throws Exception {
        ExtendedDashBoardActivity dashboard = HomeTest.openDashboard(0).get();
        dashboard.findViewById(R.id.BrowseFragment).performClick();
        // Browse uses tag "2" and home uses tag "1", so the switch is complete once browse is
        // shown and home is hidden.
        waitFor(() -> shown(dashboard, "2") && !shown(dashboard, "1"));
        assertEquals("Browse", toolbarTitle(dashboard).getText().toString());
        RecyclerView tiles = dashboard.getSupportFragmentManager().findFragmentByTag("2").getView().findViewById(R.id.browse_recyclerview);
        waitFor(() -> tiles.getChildCount() == 4); // one per root category

        tiles.getChildAt(1).performClick(); // Series
        String tag = UUID.nameUUIDFromBytes((TestApp.server().baseUrl() + "/api/category?cat=1").getBytes()).toString();
        // Opening a category hides the browse fragment while its details are shown.
        waitFor(() -> shown(dashboard, tag) && !shown(dashboard, "2"));
        Fragment details = dashboard.getSupportFragmentManager().findFragmentByTag(tag);
        View screen = details.getView();
        assertEquals("Series", ((TextView) screen.findViewById(R.id.category_tv)).getText().toString());
        waitFor(() -> screen.findViewById(R.id.frame_layout).getVisibility() == View.VISIBLE); // its carousel
        assertEquals(3, carouselPages(screen)); // Orbit Kitchen, Night Picks, Empty Shelf
        RecyclerView allSeries = HomeTest.row(screen, 1, 2);
        assertEquals("Orbit Kitchen", HomeTest.title(allSeries, 0));

        dashboard.onBackPressed();
        // Back must show browse again and hide the details fragment, with the toolbar title
        // restored.
        waitFor(() -> shown(dashboard, "2") && !shown(dashboard, tag));
        assertEquals("Browse", toolbarTitle(dashboard).getText().toString());
        tiles.getChildAt(1).performClick();
        waitFor(() -> shown(dashboard, tag));
        assertSame(details, dashboard.getSupportFragmentManager().findFragmentByTag(tag)); // the same category's fragment again

        // Each category shows its own carousel (none without a carousel row), also when served from the cache
        dashboard.onBackPressed();
        assertEquals(0, carouselPages(details(dashboard, tiles, 3))); // Kids
        dashboard.onBackPressed();
        assertEquals(2, carouselPages(details(dashboard, tiles, 0))); // Movies, which Home loaded
        dashboard.findViewById(R.id.homeFragment).performClick();
        waitFor(() -> shown(dashboard, "1"));
        // Home's own fragment must still show its two carousel pages after the details screen
        // showed the same category.
        assertEquals(2, carouselPages(dashboard.getSupportFragmentManager().findFragmentByTag("1").getView()));
        dashboard.findViewById(R.id.BrowseFragment).performClick();
        // Opens the carousel show in info mode from the Movies details screen, reached again
        // through its browse tile.
        HomeTest.openCarouselShowInInfoMode(dashboard, details(dashboard, tiles, 0));
    }

    /** A category's row that answers after another category was fetched fills its own category's row. */
    @Test
    public void aLateRowFillsItsOwnCategory() throws Exception {
        StandInServer server = TestApp.server();
        TestApp.freshRepository();
        MainRepository repo = MainRepository.getInstance(RuntimeEnvironment.getApplication());
        String movies = server.baseUrl() + "/api/category?cat=0";
        server.hold("/api/row?cat=0&row=1"); // New Releases, still out when Kids is opened
        repo.getBrowseSubCategories(movies);
        // Waits until the held request has actually been sent, so it is still outstanding when
        // Kids is requested.
        waitFor(() -> !server.requests("/api/row?cat=0&row=1").isEmpty());
        LiveData<List<MutableLiveData<Object_SubCategories>>> kids = repo.getBrowseSubCategories(server.baseUrl() + "/api/category?cat=3");
        // Clearing the hold lets the New Releases answer arrive after Kids has been fetched.
        server.hold(null);
        // Kids is ready once it has two rows and its second row has its videos.
        waitFor(() -> kids.getValue().size() == 2 && kids.getValue().get(1).getValue().getObjectVideoList() != null);
        LiveData<List<MutableLiveData<Object_SubCategories>>> again = repo.getBrowseSubCategories(movies); // cached: its rows without videos are asked again
        // The cached Movies entry must get its late row's videos from the answer that was held
        // back.
        waitFor(() -> again.getValue().get(1).getValue().getObjectVideoList() != null);
        assertEquals(1, kids.getValue().get(1).getValue().getObjectVideoList().size()); // Bedtime: Lantern Bay
        // The persisted Movies entry must still hold six rows, so the late answer added nothing to
        // the wrong category.
        assertEquals(6, repo.getPersistedSubCategories().get(movies).getValue().size());
    }
}
