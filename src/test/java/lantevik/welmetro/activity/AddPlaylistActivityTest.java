/*
 * Exercises the add-playlist screen against a local panel server, with a playlist given by URL and
 * with one picked as a file. The add helper fills the URL form and presses add without waiting.
 * Tests then wait for the next activity through SignInActivityTest.waitForStart, or for a toast,
 * and check what the user database holds. The file case sets up a content provider and a
 * registered input stream, so the picker result resolves to a name and readable M3U text.
 */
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
        // The panel accepts these credentials; the refusal test below uses the same path with a
        // wrong password.
        String url = panel.baseUrl() + "/get.php?username=demo&password=demo123";
        AddPlaylistActivity screen = add(url);
        Intent started = SignInActivityTest.waitForStart(screen);
        assertNotNull(started);
        assertEquals(PlaylistActivity.class.getName(), started.getComponent().getClassName());
        // The saved user keeps the exact URL typed and the type playlist.
        UserItem user = new DatabaseHelper(AppHost.app()).loadUsers().get(0);
        assertEquals("playlist", user.type);
        assertEquals(url, user.url);

        // The playlist home is launched with the very intent the add screen started, carrying
        // whatever that screen passed along.
        PlaylistActivity home = AppHost.launch(PlaylistActivity.class, started);
        home.findViewById(R.id.select_live).performClick();
        // Waits up to five seconds for the live section to start its screen.
        Activity live = AppHost.next(5_000);
        assertTrue(live instanceof LiveTvActivity);
        LiveTvActivity channels = (LiveTvActivity) live;
        // The first group, "News", holds two of the playlist's four channels.
        assertTrue(AppHost.waitFor(() -> channels.streams.size() == 2, 10_000));
        assertEquals("Harbour News", ((model.LiveChannel) channels.streams.get(0)).name);
    }

    @Test
    public void refusedPlaylistUrlShowsTheErrorAndSavesNothing() {
        AddPlaylistActivity screen = add(panel.baseUrl() + "/get.php?username=demo&password=wrong");
        // A refused request reaches the screen as the HTTP status in the toast; no next screen
        // starts and no user is saved.
        assertTrue(AppHost.waitFor(() -> "HTTP request failed (403)".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(new DatabaseHelper(AppHost.app()).loadUsers().isEmpty());
    }

    @Test
    public void malformedUrlShowsTheServerError() {
        AddPlaylistActivity screen = add("not a url");
        // Text that is not a URL never gets a response and is reported with the generic connection
        // error.
        assertTrue(AppHost.waitFor(() -> AppHost.app().getString(R.string.err_server_not_connected).equals(ShadowToast.getTextOfLatestToast()), 10_000));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void pickedPlaylistFileIsLoaded() throws Exception {
        // Registers the provider under the authority picked.files, so the provider answers for the
        // content URI below.
        org.robolectric.Robolectric.setupContentProvider(PickedFiles.class, "picked.files");
        // The resolver serves the bytes: Robolectric on Java 17 can't close a provider's file descriptor.
        android.net.Uri file = android.net.Uri.parse("content://picked.files/channels.m3u");
        shadowOf(AppHost.app().getContentResolver()).registerInputStream(file, new java.io.ByteArrayInputStream(
                "#EXTM3U\n#EXTINF:-1 group-title=\"News\",Harbour News\nhttp://127.0.0.1/live/demo/demo123/101.ts\n".getBytes()));
        shadowOf(AppHost.app()).grantPermissions(android.Manifest.permission.READ_MEDIA_AUDIO);
        AddPlaylistActivity screen = AppHost.launch(AddPlaylistActivity.class, new Intent(AppHost.app(), AddPlaylistActivity.class));
        // rd_1 is the choice used with the browse button here, while add uses rd_2 with the URL
        // field.
        screen.findViewById(R.id.rd_1).performClick();
        screen.btnBrowse.performClick();
        // The picker request is kept so a result can be returned to it, and it must be a
        // GET_CONTENT intent.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("android.intent.action.GET_CONTENT", shadowOf(screen).getNextStartedActivity().getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(file));
        assertEquals("channels.m3u", screen.tvBrowse.getText().toString());
        screen.etName.setText("From file");
        screen.findViewById(R.id.ll_btn_add).performClick();
        Intent started = SignInActivityTest.waitForStart(screen);
        assertNotNull(started);
        assertEquals(PlaylistActivity.class.getName(), started.getComponent().getClassName());
    }

    /** A document provider naming the picked M3U file. */
    public static final class PickedFiles extends android.content.ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Answers any query with one row holding only DISPLAY_NAME, set to the URI's last path
         * segment, whatever columns are asked for.
         */
        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[]{android.provider.OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{uri.getLastPathSegment()});
            return cursor;
        }

        @Override
        public String getType(android.net.Uri uri) {
            // Every URI reports the M3U MIME type.
            return "audio/x-mpegurl";
        }

        /**
         * Writes are not supported: insert gives null, and delete and update report zero rows.
         */
        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Package-private, and returns right after pressing add, leaving each caller to wait for its
     * own outcome.
     */
    static AddPlaylistActivity add(String url) {
        AddPlaylistActivity screen = AppHost.launch(AddPlaylistActivity.class, new Intent(AppHost.app(), AddPlaylistActivity.class));
        screen.findViewById(R.id.rd_2).performClick();
        screen.etName.setText("My list");
        screen.etUrl.setText(url);
        screen.findViewById(R.id.ll_btn_add).performClick();
        return screen;
    }
}
