/*
 * Tests the radio screen after GuideFixture signs in and syncs from the local panel. radio()
 * launches the screen and waits until its station list has an adapter, taking that as the end of
 * loading. The panel's live list has no stations, so one test expects the empty state; the other
 * adds a station to that list and stores it the way the sync would before launching.
 */
package lantevik.welmetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gecko.player.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import panel.PanelServer;
import testsupport.AppHost;

/** Radio: the stations of the stored live list, by category; a tapped one plays. */
@RunWith(RobolectricTestRunner.class)
public class RadioActivityTest {

    private PanelServer panel;

    @Before
    public void setUp() throws Exception {
        panel = AppHost.startPanel();
        AppHost.device(true);
        GuideFixture.signInAndSync(panel);
    }

    @After
    public void tearDown() {
        panel.close();
        System.clearProperty("panel.url");
    }

    private static RadioActivity radio() {
        RadioActivity radio = AppHost.launch(RadioActivity.class, new Intent(AppHost.app(), RadioActivity.class));
        assertTrue(AppHost.waitFor(() -> radio.radioRecycler.getAdapter() != null, 10_000));
        return radio;
    }

    @Test
    public void panelWithoutStationsShowsTheEmptyState() {
        RadioActivity radio = radio();
        assertEquals(0, radio.radioRecycler.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, radio.findViewById(R.id.fl_empty).getVisibility());
    }

    @Test
    public void tappedStationPlaysItsLiveUrl() throws Exception {
        // A panel that has a station: the stored live list holds it as the sync would store it.
        JSONArray live = new JSONArray(GuideFixture.get(panel, "get_live_streams"));
        // The entry is added with stream_type radio_streams and category 1; the screen must then
        // show exactly one station and one category.
        live.put(new JSONObject().put("num", 4).put("name", "Harbour FM").put("stream_type", "radio_streams")
                .put("stream_id", 501).put("stream_icon", "").put("category_id", "1").put("tv_archive", 0));
        GuideFixture.storeJson(live.toString(), "json_live", "live_size_all");

        RadioActivity radio = radio();
        assertEquals(1, radio.radioRecycler.getAdapter().getItemCount());
        assertEquals(1, radio.categoryRecycler.getAdapter().getItemCount());
        // Measuring and laying out the list gives it a size, so row 0 has a view holder to click.
        radio.radioRecycler.measure(0, 0);
        radio.radioRecycler.layout(0, 0, 1600, 1000);
        radio.radioRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fd_radio_card).performClick();
        assertEquals("Harbour FM", ((TextView) radio.findViewById(R.id.tv_radio_title)).getText().toString());
        // The station plays from the base URL plus /live/, username, password and stream id with
        // .m3u8.
        assertEquals(panel.baseUrl() + "/live/demo/demo123/501.m3u8",
                radio.player.getCurrentMediaItem().localConfiguration.uri.toString());
    }
}
