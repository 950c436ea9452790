/*
 * Checks that the dashboard handles a rotation in place on an xlarge screen. In portrait the home
 * carousel is the static carouselView and the ViewPager2 is gone. In landscape the pager and its
 * dot indicator show and page by themselves. The test then opens a category's details from the
 * Browse tab, which is found by a name-based UUID of its feed URL, and rotates back to check that
 * the details carousel switches too. Finally it saves state, destroys the dashboard and rebuilds
 * it from the bundle, to check that home (tag "1") is not added twice.
 */
package com.jalnevia.filmrise;

import static com.jalnevia.filmrise.HomeTest.shown;
import static com.jalnevia.filmrise.TestApp.waitFor;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lorvinix.view.ExtendedDashBoardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.UUID;

/** Job 19: on a tablet, rotating reloads the carousel of home and of the shown category details. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-port")
public class RotationTest {
    @Before
    public void setUp() {
        // Frames run only as waitFor moves the looper clock, so endless loader animations can't
        // keep the main looper from going idle.
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Only the orientation changes; the "+" adds to the current qualifiers, so xlarge stays.
     */
    private static void rotate(ActivityController<ExtendedDashBoardActivity> controller, String orientation) {
        RuntimeEnvironment.setQualifiers("+" + orientation);
        // The new Configuration goes to the same controller; an activity that doesn't take the
        // change itself would be recreated, which the assertion at the first rotation rules out.
        controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
    }

    @Test
    public void rotatingReloadsTheCarousel() throws Exception {
        // HomeTest.openDashboard gives a controller whose dashboard is already set up.
        ActivityController<ExtendedDashBoardActivity> controller = HomeTest.openDashboard(0);
        ExtendedDashBoardActivity dashboard = controller.get();
        View home = dashboard.getSupportFragmentManager().findFragmentByTag("1").getView();
        ViewPager2 pager = home.findViewById(R.id.carousel_viewpager);
        // In portrait the static carousel shows; the pager must stay gone.
        waitFor(() -> home.findViewById(R.id.carouselView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, pager.getVisibility());

        rotate(controller, "land");
        assertEquals(dashboard, controller.get()); // handled in place, not recreated
        waitFor(() -> pager.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, home.findViewById(R.id.dot_indicator).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.carouselView).getVisibility());
        // The landscape carousel has two pages, so the auto-advance below can reach item 1.
        assertEquals(2, pager.getAdapter().getItemCount());
        // waitFor moves the looper clock 10 ms a step, so the 3 s timer fires after about 300
        // steps.
        waitFor(() -> pager.getCurrentItem() == 1); // it advances by itself, every 3 s

        dashboard.findViewById(R.id.BrowseFragment).performClick();
        waitFor(() -> shown(dashboard, "2"));
        RecyclerView tiles = dashboard.getSupportFragmentManager().findFragmentByTag("2").getView().findViewById(R.id.browse_recyclerview);
        waitFor(() -> tiles.getChildCount() == 4);
        tiles.getChildAt(1).performClick();
        // The details fragment's tag is UUID.nameUUIDFromBytes of its feed URL; the second tile
        // (index 1) is category 1.
        String tag = UUID.nameUUIDFromBytes((TestApp.server().baseUrl() + "/api/category?cat=1").getBytes()).toString();
        // The fragment can be shown before its view exists, so both are waited for before the view
        // is read.
        waitFor(() -> shown(dashboard, tag) && dashboard.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        View details = dashboard.getSupportFragmentManager().findFragmentByTag(tag).getView();
        ViewPager2 detailsPager = details.findViewById(R.id.carousel_viewpager);
        waitFor(() -> detailsPager.getVisibility() == View.VISIBLE);

        rotate(controller, "port");
        waitFor(() -> details.findViewById(R.id.carouselView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detailsPager.getVisibility());

        Bundle saved = new Bundle(); // made again from its saved state, the dashboard shows one home, not two
        // The steps follow the real teardown order, so the bundle holds the fragment manager's
        // state just as it would before a destroy.
        controller.pause().stop().saveInstanceState(saved).destroy();
        // The same intent plus the saved bundle make onCreate see a restore, with fragments
        // already present.
        ExtendedDashBoardActivity again = Robolectric.buildActivity(ExtendedDashBoardActivity.class, controller.getIntent()).setup(saved).get();
        waitFor(() -> shown(again, "1"));
        // Counts fragments tagged "1"; a dashboard that added home again on every create would
        // give 2.
        assertEquals(1, again.getSupportFragmentManager().getFragments().stream().filter(f -> "1".equals(f.getTag())).count());
    }
}
