/*
 * Runs the speed test screen with the local panel acting as its test server. Tests read the
 * activity's state field: a completed measurement reaches 4, while a failed or refused run gives
 * 5, and in every case the start button must end up enabled again. A completed run is recognised
 * by download and upload labels that differ from the text a zero rate would produce.
 */
package lantevik.welmetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gecko.player.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import panel.PanelServer;
import testsupport.AppHost;

/** Speed test: start, measure a download and an upload, show the rates; a failed one ends. */
@RunWith(RobolectricTestRunner.class)
public class NetworkSpeedActivityTest {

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

    /** Start downloads the test file from this machine, uploads as much back and shows both rates. */
    @Test
    public void startedTestShowsTheMeasuredRates() {
        NetworkSpeedActivity screen = AppHost.launch(NetworkSpeedActivity.class, new Intent());
        screen.findViewById(R.id.btn_start).performClick();
        // The button is disabled as soon as the run begins, before any transfer finishes.
        assertFalse(screen.findViewById(R.id.btn_start).isEnabled());
        assertTrue(AppHost.waitFor(() -> screen.state == 4, 10_000));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_speed).getVisibility());
        assertTrue(screen.findViewById(R.id.btn_start).isEnabled());
        // The zero rate goes through the screen's own formatter, so the comparison does not depend
        // on the label's wording or units.
        String zero = NetworkSpeedActivity.formatSpeed(0);
        assertNotEquals(screen.getString(R.string.speed_download_label, zero), ((TextView) screen.findViewById(R.id.tv_download)).getText().toString());
        assertNotEquals(screen.getString(R.string.speed_upload_label, zero), ((TextView) screen.findViewById(R.id.tv_upload)).getText().toString());
    }

    @Test
    public void stoppedServerEndsTheTestAndStartIsEnabledAgain() {
        // The server is closed before launch, so the download has nothing to reach and the run
        // must end in state 5.
        panel.close();
        NetworkSpeedActivity screen = AppHost.launch(NetworkSpeedActivity.class, new Intent());
        screen.findViewById(R.id.btn_start).performClick();
        assertTrue(AppHost.waitFor(() -> screen.state == 5, 10_000));
        assertTrue(screen.findViewById(R.id.btn_start).isEnabled());
    }

    @Test
    public void offlineStartIsRefused() {
        AppHost.device(false);
        NetworkSpeedActivity screen = AppHost.launch(NetworkSpeedActivity.class, new Intent());
        screen.findViewById(R.id.btn_start).performClick();
        assertEquals(screen.getString(R.string.err_internet_not_connected), ShadowToast.getTextOfLatestToast());
        // When offline, state 5 is set right after the click, with no waiting needed.
        assertEquals(5, screen.state);
        assertTrue(screen.findViewById(R.id.btn_start).isEnabled());
    }
}
