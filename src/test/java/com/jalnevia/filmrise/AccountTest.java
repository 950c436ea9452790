/*
 * Drives the repository and two view models against a local test server through login,
 * registration, logout and favourites. It checks both the LiveData values the app emits and the
 * requests the server recorded. Helpers collect every value a LiveData emits, build form maps from
 * key-value pairs, and fetch favourites by clearing GlobalObject.favoriteList and polling until it
 * is filled again. Because the flow writes account state into GlobalObject statics, an after-test
 * hook puts that state back to signed out.
 */
package com.jalnevia.filmrise;

import static com.jalnevia.filmrise.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.lifecycle.LiveData;
import org.robolectric.RuntimeEnvironment;

import com.lorvinix.MainRepository;
import com.lorvinix.model.ObjectVideo;
import com.lorvinix.viewmodel.MoreFragmentViewModel;
import com.lorvinix.viewmodel.MovieInfoViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import standin.StandInServer;

/** Job 16: login, registration, logout and favourites reach the LiveData their getters hand out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private static <T> List<T> values(LiveData<T> data) {
        List<T> seen = new ArrayList<>();
        // The observer is never removed, so the list keeps growing with every later value. An
        // observer added after a value was set also receives that current value at once.
        data.observeForever(seen::add);
        return seen;
    }

    private static HashMap<String, String> form(String... kv) {
        HashMap<String, String> m = new HashMap<>();
        // Arguments are taken in pairs, so an odd count throws ArrayIndexOutOfBoundsException when
        // it reads the value for the last key.
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    private static ObjectVideo video(String id) {
        ObjectVideo v = new ObjectVideo();
        v.setId(id);
        return v;
    }

    /** Asks for the favourite list and waits until it has arrived. */
    private static int favourites(MainRepository repo, MoreFragmentViewModel more) throws InterruptedException {
        // Clearing the list first lets the wait below detect this fetch's answer rather than a
        // list left by an earlier one.
        GlobalObject.favoriteList = null;
        repo.fetchFavouriteList();
        waitFor(() -> GlobalObject.favoriteList != null);
        return more.getFavouriteList();
    }

    /** Logout leaves the app's account values as they were (the code resets nothing), so later tests start signed out. */
    @After
    public void signedOut() {
        GlobalObject.uid = 0;
        GlobalObject.sessionId = "";
        GlobalObject.favoriteList = null;
    }

    @Test
    public void loginRegistrationLogoutAndFavouritesReachTheirLiveData() throws Exception {
        StandInServer server = TestApp.server();
        TestApp.freshRepository();
        Application app = RuntimeEnvironment.getApplication();
        MainRepository repo = MainRepository.getInstance(app);
        // The root config and one category are loaded before any account call, and each wait polls
        // until that answer has landed.
        repo.getCategoryData(); // the app as a user has it: root config and a category loaded
        waitFor(() -> Boolean.TRUE.equals(repo.getRootAPIStatus().getValue()));
        String feed = server.baseUrl() + "/api/category?cat=0";
        repo.fetchSelectedCatData(feed, 0);
        waitFor(() -> repo.persistedSubCategories.get(feed) != null);
        MoreFragmentViewModel more = new MoreFragmentViewModel(app);
        MovieInfoViewModel info = new MovieInfoViewModel(app);
        List<String> user = values(more.getUserDetails());

        // A wrong password must emit false and leave uid at 0.
        List<Boolean> wrong = values(repo.getLoginResponse(form("email", "demo@example.com", "password", "nope")));
        waitFor(() -> !wrong.isEmpty());
        assertEquals(false, wrong.get(0));
        assertEquals(0, GlobalObject.uid);
        // The current count of favourite fetches is kept so the later wait can tell that a new
        // fetch followed the login.
        int favFetches = server.requests("/api/fav/list").size();
        List<Boolean> right = values(repo.getLoginResponse(form("email", "demo@example.com", "password", "demo123")));
        waitFor(() -> !right.isEmpty());
        assertEquals(true, right.get(0));
        List<String> logins = server.requests("/api/login");
        String login = logins.get(logins.size() - 1);
        // The @ in the email appears form-encoded as %40 in the recorded request, and the request
        // text itself serves as the failure message.
        assertTrue(login, login.startsWith("POST /api/login?deviceId=") && login.contains("email=demo%40example.com") && login.contains("password=demo123"));
        assertEquals(1, GlobalObject.uid);
        assertEquals("Demo Viewer", GlobalObject.uname);
        assertEquals("logout", user.get(0));
        String session = GlobalObject.sessionId;
        // the login reloads the root config, which keeps the session and so asks for the favourites
        waitFor(() -> server.requests("/api/fav/list").size() > favFetches);
        assertEquals(session, GlobalObject.sessionId);
        assertEquals(1, GlobalObject.uid);

        more.logoutUser();
        // Logging out must emit a second user-details value, "true".
        waitFor(() -> user.size() == 2);
        assertEquals("true", user.get(1));

        List<String> registered = values(repo.getRegistrationResponse());
        repo.registeredUser(GlobalObject.SERVER + "/api/register", form("name", "Nova Reed", "email", "nova@example.com", "password", "pw1"));
        waitFor(() -> !registered.isEmpty());
        assertEquals("ok", registered.get(0));
        assertEquals(2, GlobalObject.uid);
        waitFor(() -> "Nova Reed".equals(GlobalObject.uname)); // from the reloaded root config
        // A second observer collects the answer to registering the same email again. That attempt
        // must be refused and uid must stay at 2.
        List<String> again = values(repo.getRegistrationResponse());
        repo.registeredUser(GlobalObject.SERVER + "/api/register", form("name", "Nova", "email", "nova@example.com", "password", "pw2"));
        waitFor(() -> !again.isEmpty());
        assertEquals("That email is already registered", again.get(0));
        assertEquals(2, GlobalObject.uid);

        List<String> added = values(info.getIsFavAdded()), removed = values(info.getIsFavRemoved());
        assertEquals(0, favourites(repo, more));
        repo.addToFavorite(video("101"));
        repo.addToFavorite(video("105"));
        // Both adds are sent without waiting in between, and each must report "true" before the
        // list is fetched again.
        waitFor(() -> added.size() == 2);
        assertEquals(List.of("true", "true"), added);
        assertEquals(2, favourites(repo, more));
        assertTrue(GlobalObject.favoriteList.stream().anyMatch(v -> v.getTitle().equals("Midnight Ferry"))); // sent together: either order
        repo.removeFromFavorite(video("101"));
        repo.removeFromFavorite(video("105"));
        waitFor(() -> removed.size() == 2);
        assertEquals(List.of("true", "true"), removed);
        assertEquals(0, favourites(repo, more));

        // The current count is recorded so the final logout is checked to add exactly one more
        // value.
        int shown = user.size();
        more.logoutUser();
        waitFor(() -> user.size() == shown + 1);
        assertEquals("true", user.get(shown));
    }
}
