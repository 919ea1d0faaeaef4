/*
 * Tests the saved-users screen. save stores accounts straight into DatabaseHelper. choose opens
 * the list, checks its row count and clicks one row. Each test then reads the started activity,
 * the login preferences or the screens that follow, covering a stream account, a playlist, a
 * switch after logout, kept favourites, a refused stored password and an empty list.
 */
package lantevik.welmetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gecko.player.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui.list.UserHolder;
import items.UserCredentials;
import lantevik.welmetro.activity.ui.SportsActivity;
import lantevik.welmetro.utils.helper.DatabaseHelper;
import model.LiveChannel;
import panel.PanelServer;
import prefs.PrefManager;
import testsupport.AppHost;

/** Saved users: listed, and choosing one signs in with it, under its own name and id, with its own lists. */
@RunWith(RobolectricTestRunner.class)
public class UsersListActivityTest {

    private PanelServer panel;

    @Before
    public void setUp() throws Exception {
        panel = AppHost.startPanel();
        AppHost.device(true);
    }

    @After
    public void tearDown() {
        panel.close();
        // Closing the panel and clearing panel.url keep each test's server to itself.
        System.clearProperty("panel.url");
    }

    @Test
    public void savedUserIsListedAndChosen() {
        save("Home", "demo123", panel.baseUrl(), "stream");
        save("Lists", "Lists", panel.baseUrl() + "/get.php?username=demo&password=demo123", "playlist");
        // Row 0 is the stream account saved first, as the login type and the profile name checked
        // below confirm.
        UsersListActivity screen = choose(0, 2);
        Intent home = SignInActivityTest.waitForStart(screen);
        assertNotNull(home);
        SharedPreferences prefs = AppHost.app().getSharedPreferences("APPLICATION_ID_sp_lantevik", 0);
        assertEquals("stream", prefs.getString("login_type", ""));
        assertEquals(panel.baseUrl(), prefs.getString("server_url", ""));
        assertTrue(prefs.getBoolean("islogged", false));
        // The profile shows the chosen account's own name, Home, not its user name.
        ProfileActivity profile = AppHost.launch(ProfileActivity.class, new Intent(AppHost.app(), ProfileActivity.class));
        assertEquals("Home", ((TextView) profile.findViewById(R.id.tv_profile_name)).getText().toString());
    }

    @Test
    public void savedPlaylistIsChosenUnderItsOwnUserName() {
        SignedIn.as(panel, "demo", "demo123");
        new DatabaseHelper(AppHost.app()).addUser(new UserCredentials("", "Lists", "Lists", "Lists",
                panel.baseUrl() + "/get.php?username=demo&password=demo123", "playlist"));
        UsersListActivity screen = choose(0, 1);
        Intent home = SignInActivityTest.waitForStart(screen);
        assertEquals(PlaylistActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("playlist", AppHost.app().getSharedPreferences("APPLICATION_ID_sp_lantevik", 0).getString("login_type", ""));
        PlaylistActivity playlist = AppHost.launch(PlaylistActivity.class, home);
        // The playlist screen shows the playlist account's own user name, not that of the demo
        // user signed in before.
        assertEquals("User name: Lists", ((TextView) playlist.findViewById(R.id.tv_user_name)).getText().toString());
    }

    @Test
    public void afterALogoutTheNextUserLoadsTheirOwnLists() {
        save("Other", "demo123", panel.baseUrl(), "stream");
        SignedIn.as(panel, "demo", "demo123");
        // Loads and stamps all three lists for demo, so the next user's first tap shows whether
        // they were kept.
        SportsActivity home = AppHost.launch(SportsActivity.class, new Intent(AppHost.app(), SportsActivity.class));
        SignedIn.loadAll(home);
        // The profile button asks for confirmation; the positive button of that dialog logs out.
        home.findViewById(R.id.iv_profile_re).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNotNull(SignInActivityTest.waitForStart(choose(0, 1)));
        SportsActivity next = AppHost.launch(SportsActivity.class, new Intent(AppHost.app(), SportsActivity.class));
        // Clearing earlier starts means the null below refers only to this tap.
        shadowOf(next).clearNextStartedActivities();
        next.findViewById(R.id.select_live).performClick();
        // The first tap opens nothing and starts a fresh load instead, so the lists of the
        // previous sign-in were not reused.
        assertNull(shadowOf(next).getNextStartedActivity());
        assertTrue(AppHost.waitFor(() -> !new PrefManager(next).getDate("date_tv").isEmpty(), 10_000));
        next.findViewById(R.id.select_live).performClick();
        // Once date_tv is stamped, the second tap starts the live screen, launched from that very
        // intent.
        LiveTvActivity live = AppHost.launch(LiveTvActivity.class, shadowOf(next).getNextStartedActivity());
        assertTrue(AppHost.waitFor(() -> live.streams.size() == 2, 10_000));
    }

    @Test
    public void switchedToPlaylistKeepsItsFavourites() {
        // Adding a playlist signs in with it and leaves it as the only saved account.
        assertNotNull(SignInActivityTest.waitForStart(AddPlaylistActivityTest.add(panel.baseUrl() + "/get.php?username=demo&password=demo123")));
        new DatabaseHelper(AppHost.app()).addFav("fav_live", new LiveChannel("Harbour News", "101", "", "1"));
        // Choosing that playlist again must keep the favourite stored while it was signed in.
        assertNotNull(SignInActivityTest.waitForStart(choose(0, 1)));
        assertTrue(new DatabaseHelper(AppHost.app()).checkFav("fav_live", "101"));
    }

    @Test
    public void userWhosePasswordChangedIsNotSignedIn() {
        save("Home", "old-password", panel.baseUrl(), "xui");
        UsersListActivity screen = choose(0, 1);
        // Any toast counts; the test checks that something was reported, nothing started and no
        // login flag was set.
        assertTrue(AppHost.waitFor(() -> ShadowToast.getLatestToast() != null, 10_000));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(!AppHost.app().getSharedPreferences("APPLICATION_ID_sp_lantevik", 0).getBoolean("islogged", false));
    }

    @Test
    public void noUsersHidesTheList() {
        UsersListActivity screen = AppHost.launch(UsersListActivity.class, new Intent(AppHost.app(), UsersListActivity.class));
        assertTrue(AppHost.waitFor(() -> screen.userList.getAdapter() != null, 10_000));
        assertEquals(View.GONE, screen.userList.getVisibility());
    }

    /**
     * Stores an account under name, with user demo and the given password, URL and login type; the
     * first argument is left empty.
     */
    private static void save(String name, String password, String url, String type) {
        DatabaseHelper db = new DatabaseHelper(AppHost.app());
        db.addUser(new UserCredentials("", name, "demo", password, url, type));
    }

    /**
     * getChildAt counts laid-out views, which match adapter positions here because a freshly
     * laid-out list starts at its first row.
     */
    private static UsersListActivity choose(int position, int count) {
        UsersListActivity screen = AppHost.launch(UsersListActivity.class, new Intent(AppHost.app(), UsersListActivity.class));
        RecyclerView list = screen.userList;
        assertTrue(AppHost.waitFor(() -> list.getAdapter() != null, 10_000));
        assertEquals(count, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1920, 1080);
        ((UserHolder) list.getChildViewHolder(list.getChildAt(position))).usersListLayout.performClick();
        return screen;
    }
}
