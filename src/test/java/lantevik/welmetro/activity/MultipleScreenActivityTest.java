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

import com.gecko.player.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import panel.PanelServer;
import testsupport.AppHost;

/** Multi-screen: each slot plays the channel picked for it; the count dialog sets how many show. */
@RunWith(RobolectricTestRunner.class)
public class MultipleScreenActivityTest {

    private PanelServer panel;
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
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(FilterActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("stream_id", streamId));
    }

    @Test
    public void slotPlaysThePickedChannel() {
        pick(screen.playerTwoOverlay, "101");
        assertTrue(screen.playerTwoState);
        assertEquals(panel.baseUrl() + "/demo/demo123/101.m3u8",
                screen.playerTwoSurface.getCurrentMediaItem().localConfiguration.uri.toString());
    }

    @Test
    public void unknownChannelLeavesTheSlotEmpty() {
        pick(screen.playerOneOverlay, "999");
        assertFalse(screen.playerOneState);
    }

    @Test
    public void countDialogShowsThatManyScreens() {
        screen.findViewById(R.id.btn_screen).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(dialog.getListView()).performItemClick(1); // "2"
        assertEquals(View.VISIBLE, screen.playerTwoView.getVisibility());
        assertEquals(View.GONE, screen.playerThreeView.getVisibility());
        assertEquals(View.GONE, screen.playerFourView.getVisibility());
    }
}
