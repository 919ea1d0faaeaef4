/*
 * Tests the VibeUI home under Robolectric after a demo sign-in. Each refresh bar is clicked in
 * turn. The test waits until the controller holds a new activity instance, showing the home was
 * rebuilt, and then checks that this section's date was stored. The last rebuilt home goes to
 * HomeTiles.showsTotals.
 */
package lantevik.welmetro.activity.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.gecko.player.R;

import lantevik.welmetro.activity.SignedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import panel.PanelServer;
import prefs.PrefManager;
import testsupport.AppHost;

/** The VibeUI home: each refresh bar loads its section, and the home is built again, showing the totals. */
@RunWith(RobolectricTestRunner.class)
public class VibeUIActivityTest {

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
    public void refreshBarsLoadEachSectionAndTheRebuiltHomeShowsTheTotals() {
        SignedIn.as(panel, "demo", "demo123");
        ActivityController<VibeUIActivity> controller = Robolectric.buildActivity(VibeUIActivity.class, new Intent(AppHost.app(), VibeUIActivity.class)).setup();
        // Preferences are read through the application context, because each rebuild replaces the
        // activity.
        PrefManager prefs = new PrefManager(AppHost.app());
        int[] bars = {R.id.ll_tv_auto_renew, R.id.ll_movie_auto_renew, R.id.ll_series_auto_renew};
        String[] dates = {"date_tv", "date_movies", "date_series"};
        for (int i = 0; i < 3; i++) {
            // The current instance is fetched on every pass, since the previous one was replaced
            // by the rebuild; the wait below compares against it.
            VibeUIActivity home = controller.get();
            home.findViewById(bars[i]).performClick();
            assertTrue(dates[i], AppHost.waitFor(() -> controller.get() != home, 10_000));
            assertFalse(prefs.getDate(dates[i]).isEmpty());
        }
        HomeTiles.showsTotals(controller.get());
    }
}
