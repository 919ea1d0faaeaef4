/*
 * Runs the playlist channel picker on an M3U playlist added through the add-playlist screen from
 * the panel's m3u_plus URL. Once the stored playlist has four entries, the picker groups them,
 * showing the first group with its channels. Tapping a channel finishes with RESULT_OK and that
 * entry's stream_id. That id is the full stream URL rather than a bare number. With no playlist
 * added, the picker shows its empty view.
 */
package lantevik.welmetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.gecko.player.R;

import lantevik.welmetro.utils.helper.DataLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import panel.PanelServer;
import testsupport.AppHost;

/** The playlist channel picker: the M3U playlist's groups and channels; a tapped channel is returned. */
@RunWith(RobolectricTestRunner.class)
public class FilterPlaylistActivityTest {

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
    public void groupsAndChannelsOfThePlaylistAndATappedChannelIsReturned() {
        AddPlaylistActivity add = AppHost.launch(AddPlaylistActivity.class, new Intent(AppHost.app(), AddPlaylistActivity.class));
        // Picks the rd_2 option before the name and URL fields are filled.
        add.findViewById(R.id.rd_2).performClick();
        ((EditText) add.findViewById(R.id.et_any_name)).setText("Home");
        ((EditText) add.findViewById(R.id.et_url)).setText(panel.baseUrl() + "/get.php?username=demo&password=demo123&type=m3u_plus");
        add.findViewById(R.id.ll_btn_add).performClick();
        // The add runs asynchronously; four stored entries means the whole playlist was parsed.
        assertTrue(AppHost.waitFor(() -> new DataLoader(AppHost.app(), 0).loadPlaylist().size() == 4, 10_000));

        FilterPlaylistActivity picker = AppHost.launch(FilterPlaylistActivity.class, new Intent(AppHost.app(), FilterPlaylistActivity.class));
        assertTrue(AppHost.waitFor(() -> !picker.itemList.isEmpty() && picker.recyclerView.getVisibility() == View.VISIBLE, 10_000));
        // Three groups, the first named News and holding two channels.
        assertEquals(3, picker.categories.size());
        assertEquals("News", picker.categoryName);
        assertEquals(2, picker.itemList.size());

        SignedIn.tap(picker.recyclerView, 1);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(picker.itemList.get(1).streamId, shadowOf(picker).getResultIntent().getStringExtra("stream_id"));
        // For playlist entries the returned stream_id is the entry's URL, here ending in
        // "/102.ts".
        assertTrue(picker.itemList.get(1).streamId.endsWith("/102.ts"));
    }

    @Test
    public void noPlaylistShowsTheEmptyView() {
        // No playlist was added in this test, so the picker can only show its empty view.
        FilterPlaylistActivity picker = AppHost.launch(FilterPlaylistActivity.class, new Intent(AppHost.app(), FilterPlaylistActivity.class));
        assertTrue(AppHost.waitFor(() -> picker.emptyView.getVisibility() == View.VISIBLE, 10_000));
    }
}
