/*
 * Fills in the add-profile form of OpenVPNActivity with a name and a URL, clicks add, then waits
 * for the toast that says why the profile was refused. One case fetches a panel playlist URL that
 * is not a VPN config and checks that the profile list stays empty; the other closes the server
 * first so the fetch fails.
 */
package lantevik.welmetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.gecko.player.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import panel.PanelServer;
import testsupport.AppHost;

/**
 * Adding a VPN profile by URL. No VPN config is served here, so only the refusals can run: the
 * fetched file is not a config, or nothing answers.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenVPNActivityTest {

    private PanelServer panel;

    @Before
    public void setUp() throws Exception {
        panel = AppHost.startPanel();
    }

    @After
    public void tearDown() {
        panel.close();
        System.clearProperty("panel.url");
    }

    @Test
    public void fileThatIsNotAConfigIsRefused() {
        add(panel.baseUrl() + "/get.php?username=demo&password=demo123");
        // The toast comes after a background fetch, so the test polls for the message instead of
        // reading it at once.
        assertTrue(AppHost.waitFor(() -> AppHost.app().getString(R.string.err_file_invalid).equals(ShadowToast.getTextOfLatestToast()), 10_000));
        OpenVPNProfileActivity list = AppHost.launch(OpenVPNProfileActivity.class, new Intent());
        // A visible empty state means the refused file added no profile.
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_empty_state).getVisibility());
    }

    @Test
    public void unreachableUrlIsReported() {
        // The server is closed before the request, while baseUrl still supplies its address for
        // the URL.
        panel.close();
        add(panel.baseUrl() + "/vpn.ovpn");
        assertTrue(AppHost.waitFor(() -> AppHost.app().getString(R.string.err_fetching_vpn_file).equals(ShadowToast.getTextOfLatestToast()), 10_000));
    }

    private static void add(String url) {
        OpenVPNActivity screen = AppHost.launch(OpenVPNActivity.class, new Intent());
        ((EditText) screen.findViewById(R.id.et_any_name)).setText("Office");
        ((EditText) screen.findViewById(R.id.et_url)).setText(url);
        screen.findViewById(R.id.ll_btn_add).performClick();
    }
}
