/*
 * Tests the VUI home under Robolectric against a fresh local panel server, with the device online.
 * Both tests pass the panel and the activity class to shared HomeTiles checks: one for the tiles
 * opening the lists, one for a refused user.
 */
package lantevik.welmetro.activity.ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import panel.PanelServer;
import testsupport.AppHost;

/** The VUI home screen: starts for a signed-in user and opens Live TV, Movies, Series. */
@RunWith(RobolectricTestRunner.class)
public class VUIActivityTest {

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
    public void tilesOpenLiveMoviesAndSeries() {
        HomeTiles.openLists(panel, VUIActivity.class);
    }

    @Test
    public void refusedUserLeavesLiveUnloadedWithAMessage() {
        HomeTiles.refusedLeavesLiveUnloaded(panel, VUIActivity.class);
    }
}
