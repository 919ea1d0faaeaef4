/*
 * Runs the shared HomeTiles checks on the Glossy, PlayBox and Ramadan home screens: each is signed
 * in, its refresh bars load all three sections, and the totals are checked. The Glossy test then
 * logs out through the profile button.
 */
package lantevik.welmetro.activity.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.gecko.player.R;

import lantevik.welmetro.activity.UsersListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import panel.PanelServer;
import prefs.PrefManager;
import testsupport.AppHost;

/** The Glossy home and the PlayBox and Ramadan homes built on it: each loads its sections through its own holders and shows the totals; "Users" logs out. */
@RunWith(RobolectricTestRunner.class)
public class GlossyActivityTest {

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
    public void refreshBarsLoadEachSectionWithTheirTotalsAndUsersLogsOut() throws Exception {
        Activity home = HomeTiles.refreshLoads(panel, GlossyActivity.class);
        HomeTiles.showsTotals(home);
        // The profile button opens a confirmation dialog; its positive button logs out.
        home.findViewById(R.id.iv_profile_re).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Logging out leads to the saved-users screen within three seconds and clears the login
        // flag.
        assertTrue(AppHost.next(3_000) instanceof UsersListActivity);
        assertFalse(new PrefManager(home).isLoggedIn());
    }

    @Test
    public void playBoxLoadsEachSectionWithTheirTotals() {
        // PlayBox and Ramadan go through the same refresh and totals checks as Glossy.
        HomeTiles.showsTotals(HomeTiles.refreshLoads(panel, PlayBoxActivity.class));
    }

    @Test
    public void ramadanLoadsEachSectionWithTheirTotals() {
        HomeTiles.showsTotals(HomeTiles.refreshLoads(panel, RamadanActivity.class));
    }
}
