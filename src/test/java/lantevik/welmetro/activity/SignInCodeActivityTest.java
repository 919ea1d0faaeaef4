/*
 * Drives the activation-code sign-in screen against a local panel. enter types a code and taps
 * login. Each test then checks the started activity, the saved users, the logged-in flag or the
 * refusal toast.
 */
package lantevik.welmetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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

/** Sign-in with an activation code. */
@RunWith(RobolectricTestRunner.class)
public class SignInCodeActivityTest {

    private PanelServer panel;

    @Before
    public void setUp() throws Exception {
        panel = AppHost.startPanel();
        AppHost.device(true);
    }

    @After
    public void tearDown() {
        // Each test gets its own panel, so tearDown closes it and clears panel.url for the next
        // test.
        panel.close();
        System.clearProperty("panel.url");
    }

    @Test
    public void activationCodeLogsInAndOpensHome() {
        // A code the panel accepts should start the next screen, save one user and set islogged.
        SignInCodeActivity screen = enter("482913");
        assertNotNull(SignInActivityTest.waitForStart(screen));
        assertEquals(1, new DatabaseHelper(AppHost.app()).loadUsers().size());
        assertTrue(AppHost.app().getSharedPreferences("APPLICATION_ID_sp_lantevik", 0).getBoolean("islogged", false));
    }

    @Test
    public void wrongCodeIsRefused() {
        SignInCodeActivity screen = enter("000000");
        // The toast is polled because the panel's answer comes back asynchronously.
        assertTrue(AppHost.waitFor(() -> AppHost.app().getString(R.string.err_activation_code_incorrect).equals(ShadowToast.getTextOfLatestToast()), 10_000));
        assertNull(shadowOf(screen).getNextStartedActivity());
        // A refused code saves no user.
        assertTrue(new DatabaseHelper(AppHost.app()).loadUsers().isEmpty());
    }

    /**
     * Returns right after the tap, without waiting for the panel.
     */
    private static SignInCodeActivity enter(String code) {
        SignInCodeActivity screen = AppHost.launch(SignInCodeActivity.class, new Intent(AppHost.app(), SignInCodeActivity.class));
        screen.codeInput.setText(code);
        screen.findViewById(R.id.ll_btn_login).performClick();
        return screen;
    }
}
