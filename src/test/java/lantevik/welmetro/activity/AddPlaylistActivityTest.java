package lantevik.welmetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.gecko.player.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import lantevik.welmetro.utils.helper.DatabaseHelper;
import model.UserItem;
import panel.PanelServer;
import testsupport.AppHost;

/** M3U playlist by URL: loaded, saved as a user, and its channels listed from the playlist home. */
@RunWith(RobolectricTestRunner.class)
public class AddPlaylistActivityTest {

    private PanelServer panel;

    @Before
    public void setUp() throws Exception {
        panel = AppHost.startPanel();
        AppHost.device(true);
    }

    @After
    public void tearDown() {
        panel.close();
        System.clearProperty("panel.url");
    }

    @Test
    public void playlistUrlIsLoadedAndItsChannelsListed() throws Exception {
        String url = panel.baseUrl() + "/get.php?username=demo&password=demo123";
        AddPlaylistActivity screen = add(url);
        Intent started = SignInActivityTest.waitForStart(screen);
        assertNotNull(started);
        assertEquals(PlaylistActivity.class.getName(), started.getComponent().getClassName());
        UserItem user = new DatabaseHelper(AppHost.app()).loadUsers().get(0);
        assertEquals("playlist", user.type);
        assertEquals(url, user.url);

        PlaylistActivity home = AppHost.launch(PlaylistActivity.class, started);
        home.findViewById(R.id.select_live).performClick();
        Activity live = AppHost.next(5_000);
        assertTrue(live instanceof LiveTvActivity);
        LiveTvActivity channels = (LiveTvActivity) live;
        // The first group, "News", holds two of the playlist's three channels.
        assertTrue(AppHost.waitFor(() -> channels.streams.size() == 2, 10_000));
        assertEquals("Harbour News", ((model.LiveChannel) channels.streams.get(0)).name);
    }

    @Test
    public void refusedPlaylistUrlShowsTheErrorAndSavesNothing() {
        AddPlaylistActivity screen = add(panel.baseUrl() + "/get.php?username=demo&password=wrong");
        assertTrue(AppHost.waitFor(() -> "HTTP request failed (403)".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(new DatabaseHelper(AppHost.app()).loadUsers().isEmpty());
    }

    @Test
    public void malformedUrlShowsTheServerError() {
        AddPlaylistActivity screen = add("not a url");
        assertTrue(AppHost.waitFor(() -> AppHost.app().getString(R.string.err_server_not_connected).equals(ShadowToast.getTextOfLatestToast()), 10_000));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    private static AddPlaylistActivity add(String url) {
        AddPlaylistActivity screen = AppHost.launch(AddPlaylistActivity.class, new Intent(AppHost.app(), AddPlaylistActivity.class));
        screen.findViewById(R.id.rd_2).performClick();
        screen.etName.setText("My list");
        screen.etUrl.setText(url);
        screen.findViewById(R.id.ll_btn_add).performClick();
        return screen;
    }
}
