/*
 * Tests the MovieUi home under Robolectric: each test gets a fresh local panel server and an
 * online device, then runs a shared HomeTiles check with the panel and the activity class.
 */
package lantevik.welmetro.activity.ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import panel.PanelServer;
import testsupport.AppHost;

/** The MovieUi home screen: its refresh bars load Live TV, Movies, Series. */
@RunWith(RobolectricTestRunner.class)
public class MovieUiActivityTest {

    private PanelServer panel;

    @Before
    public void setUp() throws Exception {
        panel = AppHost.startPanel();
        AppHost.device(true);
    }

    @After
    public void tearDown() {
        panel.close();
        // Drops the address that startPanel put in panel.url, so no later test reaches this closed
        // server.
        System.clearProperty("panel.url");
    }

    @Test
    public void refreshBarsLoadEachSection() {
        HomeTiles.refreshLoads(panel, MovieUiActivity.class);
    }
}
