package lantevik.welmetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

/** Speed test: start, measure a download, show the rate. */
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

    /** The screen's own test file lies on the internet; the host measures against the panel instead. */
    @Test
    public void startedTestShowsTheMeasuredRate() {
        NetworkSpeedActivity screen = AppHost.launch(NetworkSpeedActivity.class, new Intent());
        screen.findViewById(R.id.btn_start).performClick();
        assertFalse(screen.findViewById(R.id.btn_start).isEnabled());
        assertTrue(AppHost.waitFor(() -> screen.state == 3, 10_000));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_speed).getVisibility());

        screen.speedTest.url = panel.baseUrl() + "/player_api.php?username=demo&password=demo123&action=get_live_streams";
        screen.speedTest.start();
        assertTrue(AppHost.waitFor(() -> screen.state == 4, 10_000));
        assertTrue(screen.findViewById(R.id.btn_start).isEnabled());
        String shown = ((TextView) screen.findViewById(R.id.tv_download)).getText().toString();
        assertFalse(shown, shown.contains(NetworkSpeedActivity.formatSpeed(0)));
    }

    @Test
    public void offlineStartIsRefused() {
        AppHost.device(false);
        NetworkSpeedActivity screen = AppHost.launch(NetworkSpeedActivity.class, new Intent());
        screen.findViewById(R.id.btn_start).performClick();
        assertEquals(screen.getString(R.string.err_internet_not_connected), ShadowToast.getTextOfLatestToast());
        assertEquals(5, screen.state);
        assertTrue(screen.findViewById(R.id.btn_start).isEnabled());
    }
}
