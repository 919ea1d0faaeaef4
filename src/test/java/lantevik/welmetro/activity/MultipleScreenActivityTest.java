/*
 * Exercises the multi-screen player. setUp signs in through DetailsMovieActivityTest.signIn,
 * writes a one-channel live list straight into preferences and launches MultipleScreenActivity. A
 * slot is filled by clicking its overlay, which starts a picker for a result. The tests either
 * answer that picker with a made-up result through Robolectric or, for a playlist, launch the real
 * picker and forward its result. Checks read each slot's state flag and the URI of the media item
 * its player holds. The screen count is set from a list dialog, either in
 * SettingMultiScreenActivity, where it is stored for later launches, or on the screen itself.
 */
package lantevik.welmetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.gecko.player.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import lantevik.welmetro.utils.helper.DataLoader;

import panel.PanelServer;
import testsupport.AppHost;

/** Multi-screen: opens with the stored count; each slot plays the channel picked for it (a playlist's after a playlist login); the count dialog sets how many show, and hidden ones stop. */
@RunWith(RobolectricTestRunner.class)
public class MultipleScreenActivityTest {

    private PanelServer panel;
    /**
     * Screen launched in setUp, which pick() and most tests act on; some tests launch fresh
     * instances instead.
     */
    private MultipleScreenActivity screen;

    @Before
    public void setUp() throws Exception {
        panel = AppHost.startPanel();
        AppHost.device(true);
        DetailsMovieActivityTest.signIn(panel);
        // The live list as the data loader stores it after sign-in.
        AppHost.app().getSharedPreferences("APPLICATION_ID_js_lantevik", Context.MODE_PRIVATE).edit()
                .putString("json_live", "[{\"name\":\"Harbour News\",\"stream_id\":101,\"stream_icon\":\"\","
                        + "\"category_id\":\"1\",\"stream_type\":\"live\",\"tv_archive\":1}]").commit();
        // Launched only after the live list is written, so stream 101 can be found when a slot
        // picks it.
        screen = AppHost.launch(MultipleScreenActivity.class, new Intent(AppHost.app(), MultipleScreenActivity.class));
    }

    @After
    public void tearDown() {
        panel.close();
        System.clearProperty("panel.url");
    }

    /** Tapping a slot opens the channel picker; its answer plays on that slot. */
    private void pick(View slot, String streamId) {
        slot.performClick();
        // The slot click must start FilterActivity for a result; receiveResult then hands the
        // screen a made-up answer that carries the stream id, as the picker would.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(FilterActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("stream_id", streamId));
    }

    @Test
    public void slotPlaysThePickedChannel() {
        pick(screen.playerTwoOverlay, "101");
        assertTrue(screen.playerTwoState);
        // The playback URL is the base URL followed by username, password and stream id with
        // .m3u8, which gives …/demo/demo123/101.m3u8 here.
        assertEquals(panel.baseUrl() + "/demo/demo123/101.m3u8",
                screen.playerTwoSurface.getCurrentMediaItem().localConfiguration.uri.toString());
    }

    @Test
    public void unknownChannelLeavesTheSlotEmpty() {
        pick(screen.playerOneOverlay, "101");
        assertTrue(screen.playerOneState);
        // Stream 999 is not in the stored list, so the slot that was playing 101 is switched off
        // rather than kept on the old channel.
        pick(screen.playerOneOverlay, "999");
        assertFalse(screen.playerOneState);
    }

    @Test
    public void opensWithTheStoredCountAndItsArrangementKeepsIt() {
        SettingMultiScreenActivity settings = AppHost.launch(SettingMultiScreenActivity.class, new Intent());
        settings.findViewById(R.id.btn_select).performClick();
        // Item 1 of the count list is "2"; choosing it in the settings screen stores the count
        // before the multi-screen screen is launched.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1); // "2"
        MultipleScreenActivity two = AppHost.launch(MultipleScreenActivity.class, new Intent());
        assertEquals(View.VISIBLE, two.playerTwoView.getVisibility());
        assertEquals(View.GONE, two.playerThreeView.getVisibility());

        // Choosing the Row arrangement makes ll_screens horizontal, and the fresh launch below
        // shows that both the count and the arrangement were stored.
        two.findViewById(R.id.btn_layout_2).performClick(); // "Row"
        assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) two.findViewById(R.id.ll_screens)).getOrientation());
        MultipleScreenActivity again = AppHost.launch(MultipleScreenActivity.class, new Intent());
        assertEquals(View.GONE, again.playerThreeView.getVisibility());
        assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) again.findViewById(R.id.ll_screens)).getOrientation());
    }

    @Test
    public void playlistChannelPickedForASlotPlaysThere() {
        AddPlaylistActivity add = AppHost.launch(AddPlaylistActivity.class, new Intent(AppHost.app(), AddPlaylistActivity.class));
        // rd_2 is the option used here to add a playlist from a URL that points at the local
        // panel's get.php.
        add.findViewById(R.id.rd_2).performClick();
        ((EditText) add.findViewById(R.id.et_any_name)).setText("Home");
        ((EditText) add.findViewById(R.id.et_url)).setText(panel.baseUrl() + "/get.php?username=demo&password=demo123&type=m3u_plus");
        add.findViewById(R.id.ll_btn_add).performClick();
        // Waits until the data loader reads four entries from the saved playlist, which means the
        // playlist download has finished.
        assertTrue(AppHost.waitFor(() -> new DataLoader(AppHost.app(), 0).loadPlaylist().size() == 4, 10_000));
        MultipleScreenActivity playlist = AppHost.launch(MultipleScreenActivity.class, new Intent());

        playlist.playerOneOverlay.performClick();
        Intent picking = shadowOf(playlist).getNextStartedActivityForResult().intent;
        // After a playlist login, the slot opens FilterPlaylistActivity rather than
        // FilterActivity.
        assertEquals(FilterPlaylistActivity.class.getName(), picking.getComponent().getClassName());
        FilterPlaylistActivity picker = AppHost.launch(FilterPlaylistActivity.class, picking);
        assertTrue(AppHost.waitFor(() -> !picker.itemList.isEmpty() && picker.recyclerView.getVisibility() == View.VISIBLE, 10_000));
        // Taps row 1 in the real picker, then forwards the picker's own result code and intent to
        // the multi-screen screen.
        SignedIn.tap(picker.recyclerView, 1);
        shadowOf(playlist).receiveResult(picking, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(playlist.playerOneState);
        // For a playlist entry the item's streamId holds the full stream URL, so it must equal the
        // player's URI unchanged.
        assertEquals(picker.itemList.get(1).streamId, playlist.playerOneSurface.getCurrentMediaItem().localConfiguration.uri.toString());
    }

    @Test
    public void countDialogShowsThatManyScreens() {
        // Slot four is playing before the count drops to two, so the test can see a hidden slot
        // stop.
        pick(screen.playerFourOverlay, "101");
        screen.findViewById(R.id.btn_screen).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(dialog.getListView()).performItemClick(1); // "2"
        assertEquals(View.VISIBLE, screen.playerTwoView.getVisibility());
        assertEquals(View.GONE, screen.playerThreeView.getVisibility());
        assertEquals(View.GONE, screen.playerFourView.getVisibility());
        // A hidden slot stops playing.
        assertFalse(screen.playerFourState);
    }
}
