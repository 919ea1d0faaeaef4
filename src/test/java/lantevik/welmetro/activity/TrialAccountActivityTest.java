/*
 * Opens the trial screen against a panel that refuses every trial. It checks that the refusal is
 * shown and that tapping the create button only repeats it in a toast. It also checks that no
 * activity, saved user or login flag results.
 */
package lantevik.welmetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.gecko.player.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import lantevik.welmetro.utils.helper.DatabaseHelper;
import panel.PanelServer;
import testsupport.AppHost;

/** The trial screen against a panel that refuses every trial. */
@RunWith(RobolectricTestRunner.class)
public class TrialAccountActivityTest {

    private PanelServer panel;

    @Before
    public void setUp() throws Exception {
        panel = AppHost.startPanel();
        AppHost.device(true);
    }

    @After
    public void tearDown() {
        panel.close();
        // Fresh panel per test, closed here along with its panel.url property.
        System.clearProperty("panel.url");
    }

    @Test
    public void refusedTrialCreatesNoAccount() {
        TrialAccountActivity screen = AppHost.launch(TrialAccountActivity.class, new Intent(AppHost.app(), TrialAccountActivity.class));
        // The add button shows once the panel has answered, so its visibility is the signal to
        // read the message.
        assertTrue(AppHost.waitFor(() -> screen.addButtonLayout.getVisibility() == View.VISIBLE, 10_000));
        assertEquals("Trial accounts are not available.", screen.messageText.getText().toString());
        assertEquals(AppHost.app().getString(R.string.create_trial_account), screen.loginText.getText().toString());
        // Clears earlier toasts, so the wait below can only be met by the toast this tap produces.
        ShadowToast.reset();
        screen.addButtonLayout.performClick();
        assertTrue(AppHost.waitFor(() -> "Trial accounts are not available.".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(new DatabaseHelper(AppHost.app()).loadUsers().isEmpty());
        assertTrue(!AppHost.app().getSharedPreferences("APPLICATION_ID_sp_lantevik", 0).getBoolean("islogged", false));
    }
}
