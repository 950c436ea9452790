/*
 * Tests the dashboard's search fragment (tag "3") against the server's /api/search, /api/trending
 * and /api/log/source. Each test enters through openSearch, which runs the splash with the select
 * screen off, builds the dashboard from the intent the splash started, opens the search tab and
 * waits for trending. The list helpers lay RecyclerViews out by hand and count their children,
 * because paused frames give them no layout. Searches are counted in the server's request log, so
 * the typing debounce and the dedupe between a submit and its own timer can be checked as exact
 * numbers.
 */
package com.jalnevia.filmrise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.jalnevia.filmrise.TestApp.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;


import standin.StandInServer;

/** Job 10: search (typed, submitted, system), recent searches and trending. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Shared with every other test in the run through TestApp.server().
     */
    private StandInServer server;
    /**
     * Set only by openSearch, so every helper below needs openSearch to have run first.
     */
    private ExtendedDashBoardActivity dash;

    @Before
    public void setUp() throws Exception {
        server = TestApp.server();
        // Drops the repository and view-model factory left by an earlier test, so no cached feed
        // leaks in.
        TestApp.freshRepository();
        ShadowChoreographer.setPaused(true); // frames only as the clock moves: the loaders' endless animations can't hold idle()
    }

    /** From the launcher to the dashboard (no select screen), then the search tab. */
    private ActivityController<ExtendedDashBoardActivity> openSearch() throws Exception {
        // Turned off just long enough for the splash to pick the dashboard, then turned back on at
        // once, since the setting stays on the shared server for later tests.
        server.setDisplaySelectScreen(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // peekNextStartedActivity leaves the intent in place; getNextStartedActivity below takes
        // it.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        server.setDisplaySelectScreen(true);
        ActivityController<ExtendedDashBoardActivity> c =
                Robolectric.buildActivity(ExtendedDashBoardActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        dash = c.get();
        dash.findViewById(R.id.searchFragment).performClick();
        // Trending rows appearing is the sign that the search fragment is created and loaded.
        waitFor(() -> count(R.id.rv_trending) > 0);
        return c;
    }

    /** A list of the fragment with this tag ("3" search, "4" watch list). */
    private RecyclerView list(String tag, int id) {
        // Reads the fragment's view each time, so it finds the list of whatever view the fragment
        // has now.
        return dash.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(id);
    }

    /** How many items the list shows, once laid out. */
    private int shown(RecyclerView rv) {
        // measure(0, 0) is an UNSPECIFIED spec both ways; the 1000 by 4000 layout then binds as
        // many children as fit, for example all five trending rows.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        // A hidden list or one with no adapter counts as 0, so waitFor conditions stay false until
        // the list really shows.
        return rv.getVisibility() == View.VISIBLE && rv.getAdapter() != null ? rv.getChildCount() : 0;
    }

    private int count(int id) {
        return shown(list("3", id));
    }

    private static String text(RecyclerView rv, int pos, int textId) {
        return ((TextView) rv.getChildAt(pos).findViewById(textId)).getText().toString();
    }

    private String title(int id, int pos, int textId) {
        return text(list("3", id), pos, textId);
    }

    private EditText field() {
        return dash.findViewById(R.id.search_src_text);
    }

    /**
     * Counts every request to the /api/search path, whatever its query.
     */
    private int searches() {
        return server.requests("/api/search").size();
    }

    /** Types the query and presses the keyboard's search key. */
    private void submit(String query) {
        field().setText(query);
        // Simulates the keyboard's search key; this path searches at once instead of waiting on
        // the typing timer.
        field().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private View view(int id) {
        return dash.getSupportFragmentManager().findFragmentByTag("3").getView().findViewById(id);
    }

    private void assertPlays(String title) {
        // Takes the started intent, so each call checks the next activity started after the one
        // before.
        Intent player = shadowOf(dash).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        // The player reads its list and position from the companion's DTM, which the click sets
        // before starting it.
        DTM dtm = VideoPlayerActivity.Companion.getDtm();
        assertEquals(title, dtm.getVideoArrayList().get(dtm.getPosition()).getTitle());
    }

    @Test
    public void typedOrSubmittedQueriesShowResultsOrNoMatchAndBackLeavesThem() throws Exception {
        openSearch();
        int before = searches();
        submit("zzz");
        waitFor(() -> view(R.id.error_text).getVisibility() == View.VISIBLE);
        assertEquals("No results found...", ((TextView) view(R.id.error_text)).getText().toString());
        assertEquals(View.VISIBLE, view(R.id.error_imageView).getVisibility());
        // The submitted "zzz" is exactly one request.
        assertEquals(before + 1, searches());

        field().setText("harbor"); // typed: searched 2 s after the last key
        // Real time, not the looper's clock: the typing timer runs on wall time, and 1 s is under
        // its 2 s delay.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, searches());
        Thread.sleep(1500); // the timer has fired and handed the search to the main thread, which has not run since
        assertEquals(before + 1, searches());
        // waitFor runs the looper, which finally sends the handed-over search, making before + 2.
        waitFor(() -> count(R.id.search_recyclerView) == 2);
        assertEquals("Harbor Lights", title(R.id.search_recyclerView, 0, R.id.title_tv));
        // The search is also logged to /api/log/source with the query as its action key.
        assertTrue(server.requests("/api/log/source").stream().anyMatch(r -> r.contains("actiontype=searchedVideo&actionkey=harbor")));
        field().setText(""); // cleared, then the same query typed again: searched again
        field().setText("harbor");
        // Counting on: zzz is before + 1, the first harbor + 2, and harbor typed again after
        // clearing + 3; the empty text sends nothing.
        waitFor(() -> searches() == before + 3 && count(R.id.search_recyclerView) == 2);
        assertEquals(View.GONE, view(R.id.progress_view).getVisibility());

        submit("lantern"); // at once; its typing timer then finds the same query and sends nothing
        waitFor(() -> count(R.id.search_recyclerView) == 2 && title(R.id.search_recyclerView, 0, R.id.title_tv).equals("Lantern Bay"));
        assertEquals("The Lantern Keepers", title(R.id.search_recyclerView, 1, R.id.title_tv));
        // Waits out the 2 s timer for "lantern"; waitFor(() -> true) then only idles the looper,
        // so anything the timer handed over runs.
        Thread.sleep(2500);
        waitFor(() -> true);
        // Still one request for "lantern", so before + 4 in all.
        assertEquals(before + 4, searches());
        RecyclerView results = list("3", R.id.search_recyclerView);
        assertEquals(View.VISIBLE, results.getChildAt(0).findViewById(R.id.add_to_watchlist_btn).getVisibility());

        results.getChildAt(0).performClick(); // a video plays
        assertPlays("Lantern Bay");
        results.getChildAt(1).performClick(); // a show opens
        // Tag "7" is the show fragment.
        waitFor(() -> !dash.getSupportFragmentManager().findFragmentByTag("7").isHidden());

        dash.onBackPressed(); // back from the show to the results
        dash.onBackPressed(); // clears them
        // After the results are cleared, the five trending rows show again.
        waitFor(() -> count(R.id.rv_trending) == 5);
        assertEquals(View.GONE, results.getVisibility());
        // Home stays hidden, so clearing the results keeps the user on the search tab.
        assertTrue(dash.getSupportFragmentManager().findFragmentByTag("1").isHidden());
        dash.onBackPressed(); // home
        waitFor(() -> !dash.getSupportFragmentManager().findFragmentByTag("1").isHidden());
    }

    @Test
    public void recentSearchesNewestFirstAtMostFiveKeptAcrossRestartsRerunOnTapAndCleared() throws Exception {
        ActivityController<ExtendedDashBoardActivity> c = openSearch();
        // Six queries against a limit of five, so "salt", the oldest, must drop out.
        for (String q : new String[]{"salt", "paper", "kites", "signal", "quiet orchard", "harbor"}) {
            submit(q);
            // Each request is awaited before the next submit, so the recent order is certain; a
            // space goes out as %20.
            waitFor(() -> server.requests("/api/search").stream().anyMatch(r -> r.endsWith("keys=" + q.replace(" ", "%20"))));
        }
        // Closing the search view shows the recent list.
        view(R.id.search_close_btn).performClick();
        waitFor(() -> count(R.id.rv_recent) == 5);
        assertEquals("harbor", title(R.id.rv_recent, 0, R.id.recent_item_tv));
        // Newest first: harbor, quiet orchard, signal, kites, paper.
        assertEquals("paper", title(R.id.rv_recent, 4, R.id.recent_item_tv));
        assertTrue(server.requests("/api/search").contains("GET /api/search?keys=quiet%20orchard"));

        // The whole dashboard is destroyed and a new splash and dashboard are built, so the recent
        // list must come from storage.
        c.pause().stop().destroy();
        openSearch();
        waitFor(() -> count(R.id.rv_recent) == 5);
        assertEquals("harbor", title(R.id.rv_recent, 0, R.id.recent_item_tv));
        // Index 3 of harbor, quiet orchard, signal, kites, paper is "kites".
        list("3", R.id.rv_recent).getChildAt(3).performClick(); // "kites", searched again
        waitFor(() -> count(R.id.search_recyclerView) == 1);
        assertEquals("Paper Kites", title(R.id.search_recyclerView, 0, R.id.title_tv));

        view(R.id.search_close_btn).performClick();
        waitFor(() -> count(R.id.rv_recent) == 5);
        // Searching "kites" again moves it to the front.
        assertEquals("kites", title(R.id.rv_recent, 0, R.id.recent_item_tv));
        view(R.id.clear).performClick();
        waitFor(() -> count(R.id.rv_recent) == 0);
        assertEquals(View.GONE, view(R.id.clear).getVisibility());
        // onPause is called by hand before SharedPrefMemory is read, so the check sees whatever
        // the fragment writes on pause.
        dash.getSupportFragmentManager().findFragmentByTag("3").onPause();
        assertTrue(new SharedPrefMemory(dash).getSuggestionsfromSharedpref("suggestionListLey").isEmpty());
    }

    @Test
    public void aSystemSearchIntentRunsTheSameSearch() throws Exception {
        ActivityController<ExtendedDashBoardActivity> c = openSearch();
        // newIntent hands ACTION_SEARCH to the running dashboard instead of starting a new one.
        c.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "northbound"));
        waitFor(() -> count(R.id.search_recyclerView) == 2);
        assertEquals("Northbound", title(R.id.search_recyclerView, 0, R.id.title_tv));
        assertEquals("The Sound of Northbound", title(R.id.search_recyclerView, 1, R.id.title_tv));
    }

    @Test
    public void trendingLoadsOnceShowsInSearchAndWatchListAndOpensItems() throws Exception {
        ActivityController<ExtendedDashBoardActivity> c = openSearch();
        // The number of trending requests after the first open; the same number is expected after
        // the restart at the end.
        int loaded = server.requests("/api/trending").size();
        RecyclerView trending = list("3", R.id.rv_trending);
        assertEquals(5, shown(trending));
        trending.getChildAt(0).performClick();
        assertPlays("Harbor Lights");
        trending.getChildAt(2).performClick(); // a video that follows a show plays itself
        assertPlays("Midnight Ferry");
        // Built without an intent, so it plays from the companion's DTM set by the click above.
        ActivityController<VideoPlayerActivity> player = Robolectric.buildActivity(VideoPlayerActivity.class).setup();
        waitFor(() -> player.get().getPlayer().getPlaybackState() == Player.STATE_READY);
        assertEquals("Midnight Ferry", ((TextView) player.get().findViewById(R.id.movie_title)).getText().toString());
        // The player's media URI ends with the HLS playlist of video 105.
        assertTrue(player.get().getPlayer().getCurrentMediaItem().playbackProperties.uri.toString().endsWith("/media/105/index.m3u8"));
        player.pause().stop().destroy();
        trending.getChildAt(1).performClick();
        waitFor(() -> !dash.getSupportFragmentManager().findFragmentByTag("7").isHidden());
        // The leading spaces are part of the expected text.
        assertEquals("      The Lantern Keepers", ((TextView) dash.findViewById(R.id.category_tv)).getText().toString());

        dash.onBackPressed();
        dash.findViewById(R.id.watchListFragment).performClick();
        // The watch-list fragment (tag "4") has its own trending list with the same items.
        RecyclerView underWatchList = list("4", R.id.rv_trending);
        waitFor(() -> shown(underWatchList) == 5);
        assertEquals("Midnight Ferry", text(underWatchList, 2, R.id.recent_item_tv));
        c.pause().stop().destroy();
        openSearch();
        // freshRepository runs only in setUp, so the repository outlives the destroyed dashboard
        // and trending isn't fetched again.
        assertEquals(loaded, server.requests("/api/trending").size());
    }
}
