/*
 * Opens the select screen through HomeTest.openSelectScreen and taps tiles of its category grid. A
 * tile whose feed has no rows dims the grid to 0.2 alpha and shows the loader while it loads, then
 * restores alpha 1, hides the loader and starts nothing. A tile with rows starts the dashboard,
 * records its position and feed URL in GlobalParams, and finishes the select screen.
 */
package com.jalnevia.filmrise;

import static com.jalnevia.filmrise.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvinix.view.ExtendedDashBoardActivity;
import com.lorvinix.view.SelectCategoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 3: the select screen's grid; a tap loads the category and opens the dashboard on it. */
@RunWith(RobolectricTestRunner.class)
public class SelectTest {
    @Test
    public void aTapOpensTheDashboardOnThatCategoryAndAnEmptyOneLeavesTheGridUsable() throws Exception {
        SelectCategoryActivity select = HomeTest.openSelectScreen();
        RecyclerView grid = select.findViewById(R.id.category_rv);
        View loader = select.findViewById(R.id.loading_anim);

        assertEquals(View.VISIBLE, grid.getChildAt(2).findViewById(R.id.circular_view).getVisibility()); // no colour: grey
        grid.getChildAt(2).performClick(); // "Coming Soon": its feed has no rows
        // Checked right after the click, before the looper runs, so the dimming must happen in the
        // click itself.
        assertEquals(0.2f, grid.getAlpha(), 0);
        assertEquals(View.VISIBLE, loader.getVisibility());
        // Alpha back at 1 marks the end of loading for the empty category.
        waitFor(() -> grid.getAlpha() == 1f);
        assertEquals(View.GONE, loader.getVisibility());
        assertNull(shadowOf(select).peekNextStartedActivity());

        grid.getChildAt(1).performClick(); // "Series"
        waitFor(() -> shadowOf(select).peekNextStartedActivity() != null);
        Intent next = shadowOf(select).getNextStartedActivity();
        assertEquals(ExtendedDashBoardActivity.class.getName(), next.getComponent().getClassName());
        // Tile index 1 is recorded as position 1 with the cat=1 feed URL.
        assertEquals(1, GlobalParams.getInstance().getSelectCategoryPosition());
        assertEquals(TestApp.server().baseUrl() + "/api/category?cat=1", GlobalParams.getInstance().getSelectCategoryUrl());
        assertEquals(true, select.isFinishing());
    }
}
