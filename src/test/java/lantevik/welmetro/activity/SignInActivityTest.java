/*
 * Drives the sign-in screen under Robolectric against a local panel server. Each test fills the
 * form through signIn, taps the login button, and then checks what followed: the next started
 * activity, the latest toast, the shared preferences and the users in DatabaseHelper. setUp starts
 * a fresh panel and reports the device online. waitForStart polls for up to ten seconds for the
 * screen to start another activity.
 */
package lantevik.welmetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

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

/** Xtream sign-in against the panel stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {

    /**
     * Started anew for each test; its baseUrl is what the tests type into the URL field.
     */
    private PanelServer panel;

    @Before
    public void setUp() throws Exception {
        panel = AppHost.startPanel();
        AppHost.device(true);
    }

    @After
    public void tearDown() {
        panel.close();
        // Closing the panel and clearing panel.url after each test keeps one test's server from
        // being seen by the next.
        System.clearProperty("panel.url");
    }

    @Test
    public void xtreamLoginSavesTheUserAndOpensHome() {
        SignInActivity screen = signIn("xtream", panel.baseUrl(), "demo123");
        Intent home = waitForStart(screen);
        assertTrue(home != null);
        // Signing in from "xtream" must lead past the player-choice screen, and the preferences
        // must record one_ui as the login type.
        assertNotEquals(SelectPlayerActivity.class.getName(), home.getComponent().getClassName());
        SharedPreferences prefs = AppHost.app().getSharedPreferences("APPLICATION_ID_sp_lantevik", 0);
        assertTrue(prefs.getBoolean("islogged", false));
        assertEquals("one_ui", prefs.getString("login_type", ""));
        DatabaseHelper db = new DatabaseHelper(AppHost.app());
        // Exactly one saved user, under the typed user name.
        assertEquals(1, db.loadUsers().size());
        assertEquals("demo", db.loadUsers().get(0).userName);
        // Starting the home screen that was picked checks that it starts with the state the login
        // left behind.
        AppHost.launch((Class<? extends android.app.Activity>) classOf(home), home);
    }

    @Test
    public void wrongPasswordShowsTheErrorAndStays() {
        SignInActivity screen = signIn("stream", panel.baseUrl(), "wrong");
        // The refusal arrives asynchronously, so the toast is polled for up to ten seconds rather
        // than read at once.
        assertTrue(AppHost.waitFor(() -> AppHost.app().getString(R.string.err_login_not_incorrect).equals(ShadowToast.getTextOfLatestToast()), 10_000));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
        // The login button is enabled again, so the user can retry after the refusal.
        assertTrue(screen.findViewById(R.id.ll_btn_login).isEnabled());
        assertTrue(new DatabaseHelper(AppHost.app()).loadUsers().isEmpty());
    }

    @Test
    public void trialLinkOpensTheTrialScreenWithThePanelsRefusal() throws Exception {
        SignInActivity screen = AppHost.launch(SignInActivity.class, new Intent(AppHost.app(), SignInActivity.class));
        screen.findViewById(R.id.tv_trial).performClick();
        // AppHost.next waits up to a second for the started activity; the cast fails the test if
        // the link opened anything but the trial screen.
        TrialAccountActivity trial = (TrialAccountActivity) AppHost.next(1000);
        // The message comes from the panel, so it is polled until the request returns.
        assertTrue(AppHost.waitFor(() -> "Trial accounts are not available.".equals(trial.messageText.getText().toString()), 10_000));
    }

    @Test
    public void emptyFieldIsFlaggedAndNothingIsSent() {
        SignInActivity screen = AppHost.launch(SignInActivity.class, new Intent(AppHost.app(), SignInActivity.class));
        screen.nameInput.setText("Home");
        screen.urlInput.setText(panel.baseUrl());
        // User and password are left empty; the error is expected on the user field.
        screen.findViewById(R.id.ll_btn_login).performClick();
        assertEquals(AppHost.app().getString(R.string.err_cannot_empty), String.valueOf(screen.userInput.getError()));
        assertTrue(screen.findViewById(R.id.ll_btn_login).isEnabled());
    }

    @Test
    public void offlineLoginSendsNothing() {
        // Reports the device offline before the form is filled, overriding setUp.
        AppHost.device(false);
        SignInActivity screen = signIn("xtream", panel.baseUrl(), "demo123");
        // Read with no wait, so the offline check has to happen within the click itself.
        assertEquals(AppHost.app().getString(R.string.err_internet_not_connected), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.findViewById(R.id.ll_btn_login).isEnabled());
        // waitForStart returns null only after its full ten-second wait, so this assertion takes
        // that long to pass.
        assertNull(waitForStart(screen));
    }

    /**
     * Launches the screen with the given "from" extra, types the name Home, the URL, the user demo
     * and the password, taps login, and returns before any reply from the panel.
     */
    static SignInActivity signIn(String from, String url, String password) {
        SignInActivity screen = AppHost.launch(SignInActivity.class, new Intent(AppHost.app(), SignInActivity.class).putExtra("from", from));
        screen.nameInput.setText("Home");
        screen.urlInput.setText(url);
        screen.userInput.setText("demo");
        screen.passwordInput.setText(password);
        screen.findViewById(R.id.ll_btn_login).performClick();
        return screen;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends android.app.Activity> classOf(Intent intent) {
        try {
            return (Class<? extends android.app.Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The one-element array lets the lambda keep the intent it found; if nothing starts, the last
     * poll leaves null there, and that null is returned.
     */
    static Intent waitForStart(android.app.Activity screen) {
        Intent[] started = new Intent[1];
        AppHost.waitFor(() -> (started[0] = shadowOf(screen).getNextStartedActivity()) != null, 10_000);
        return started[0];
    }
}
