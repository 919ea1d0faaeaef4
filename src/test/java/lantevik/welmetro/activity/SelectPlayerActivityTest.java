/*
 * Robolectric tests of the login picker: each list row must start its own screen, and a page row
 * stored in the select_page table must open the web screen. The tap helper launches a new picker
 * every time, lays out its list so the rows exist as child views, clicks the row whose title
 * matches and returns the intent the picker started. Each test starts a local panel and closes it
 * afterwards.
 */
package lantevik.welmetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.gecko.player.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.list.ListViewHolder;
import panel.PanelServer;
import testsupport.AppHost;

/** The login picker: each option row opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class SelectPlayerActivityTest {

    /**
     * Only started and closed here; the picker tests never call it.
     */
    private PanelServer panel;

    @Before
    public void setUp() throws Exception {
        panel = AppHost.startPanel();
        AppHost.device(true);
    }

    @After
    public void tearDown() {
        panel.close();
        // Clears the JVM-wide property so the next test does not see this panel's address.
        System.clearProperty("panel.url");
    }

    @Test
    public void eachOptionOpensItsScreen() {
        // The titles and screens arrays are matched by index and both hold nine entries. For
        // example, titles[2] (m3u_playlist) must open screens[2] (AddPlaylistActivity).
        int[] titles = {R.string.login_with_xtream_codes, R.string._1_stream, R.string.m3u_playlist,
                R.string.login_with_device_id, R.string.login_with_activation_code, R.string.play_single_stream,
                R.string.list_users, R.string._downloads, R.string._local_storage};
        Class<?>[] screens = {SignInActivity.class, SignInActivity.class, AddPlaylistActivity.class,
                SignInDeviceActivity.class, SignInCodeActivity.class, AddSingleURLActivity.class,
                UsersListActivity.class, DownloadActivity.class, LocalStorageActivity.class};
        for (int i = 0; i < titles.length; i++) {
            Intent started = tap(AppHost.app().getString(titles[i]));
            // The row title is the assertion message, so a failure names the row that opened the
            // wrong screen.
            assertEquals(AppHost.app().getString(titles[i]), screens[i].getName(), started.getComponent().getClassName());
        }
        // Two rows open SignInActivity, so they are told apart by the "from" extra: "xtream" for
        // one and "stream" for the other.
        assertEquals("xtream", tap(AppHost.app().getString(R.string.login_with_xtream_codes)).getStringExtra("from"));
        assertEquals("stream", tap(AppHost.app().getString(R.string._1_stream)).getStringExtra("from"));
        // After every tap above, the stored login_type is expected to be "videos". The default ""
        // makes a missing key fail.
        assertEquals("videos", AppHost.app().getSharedPreferences("APPLICATION_ID_sp_lantevik", 0).getString("login_type", ""));
    }

    @Test
    public void internalLinkPageOpensTheWebScreen() {
        // The page row is inserted before tap launches the picker, so the picker reads it when it
        // builds its list.
        android.content.ContentValues page = new android.content.ContentValues();
        page.put("select_page_id", "7");
        page.put("title", "Help");
        page.put("redirect_type", "internal");
        page.put("page_data", "https://example.org/help");
        new lantevik.welmetro.utils.helper.DatabaseHelper(AppHost.app()).database.insert("select_page", null, page);
        Intent started = tap("Help");
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        // For an "internal" redirect, page_data is passed on unchanged as the web_url extra.
        assertEquals("https://example.org/help", started.getStringExtra("web_url"));
    }

    /** Starts the picker, clicks the row showing the title, and returns the screen it started. */
    private static Intent tap(String title) {
        // A fresh picker per call means the only intent it can start is the one from this click.
        SelectPlayerActivity picker = AppHost.launch(SelectPlayerActivity.class, new Intent(AppHost.app(), SelectPlayerActivity.class));
        RecyclerView list = picker.findViewById(R.id.rv_list);
        list.measure(0, 0);
        // The list has no real window in Robolectric, so it is measured and laid out by hand to
        // create child rows. Only rows that fit inside the 4000 height become children, and a
        // title outside that area ends in the AssertionError below.
        list.layout(0, 0, 1920, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            ListViewHolder row = (ListViewHolder) list.getChildViewHolder(list.getChildAt(i));
            // contentEquals is used because getText returns a CharSequence, which may not be a
            // String.
            if (title.contentEquals(row.title.getText())) {
                row.loginLayout.performClick();
                Intent intent = shadowOf(picker).getNextStartedActivity();
                // The title is the message, so a click that started nothing names the row.
                assertTrue(title, intent != null);
                return intent;
            }
        }
        throw new AssertionError("no row " + title);
    }
}
