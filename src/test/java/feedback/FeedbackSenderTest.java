/*
 * Runs the settings feedback form against a local panel server. signIn writes the account
 * preferences directly, and send opens the form and presses send. Each test then waits for the
 * asynchronous outcome: the form closing with the panel's reply in a toast, a refusal toast with
 * the form left open, or no request at all for a blank report.
 */
package feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.gecko.player.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import lantevik.welmetro.activity.SettingActivity;
import lantevik.welmetro.activity.SettingActivityTest;
import panel.PanelServer;
import testsupport.AppHost;

/** The problem report from settings: posted to the panel, whose answer is shown. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackSenderTest {

    /**
     * A fresh panel for each test, started in setUp and closed in tearDown.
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
        // Cleared together with the server, so a later test does not reach the closed panel
        // through this property.
        System.clearProperty("panel.url");
    }

    @Test
    public void reportReachesThePanelAndItsAnswerIsShown() {
        signIn("demo123");
        Dialog form = send("The picture freezes");
        // Sending does not finish at once, so the check polls for up to ten seconds until the form
        // closes.
        assertTrue(AppHost.waitFor(() -> !form.isShowing(), 10_000));
        assertEquals("Report received: " + AppHost.app().getString(R.string.feedback), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedReportKeepsTheFormOpen() {
        // The panel refuses this password, which shows the connection error and keeps the form
        // open for another try.
        signIn("wrong");
        Dialog form = send("The picture freezes");
        assertTrue(AppHost.waitFor(() -> AppHost.app().getString(R.string.err_server_not_connected).equals(ShadowToast.getTextOfLatestToast()), 10_000));
        assertTrue(form.isShowing());
    }

    @Test
    public void emptyReportIsNotSent() {
        signIn("demo123");
        Dialog form = send("   ");
        EditText text = form.findViewById(R.id.et_report);
        assertEquals(AppHost.app().getString(R.string.please_describe_the_problem), String.valueOf(text.getError()));
        // Whitespace only counts as empty: the field shows the error, and no toast within half a
        // second means nothing was sent.
        assertFalse(AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 500));
    }

    /** The account prefs the sign-in writes. */
    private static void signIn(String password) {
        // commit writes synchronously, so the settings screen launched next already sees the
        // signed-in stream account.
        AppHost.app().getSharedPreferences("APPLICATION_ID_sp_lantevik", Context.MODE_PRIVATE).edit()
                .putString("username", "demo").putString("password", password)
                .putString("login_type", "stream").putBoolean("islogged", true).commit();
    }

    private static Dialog send(String message) {
        SettingActivity settings = AppHost.launch(SettingActivity.class, new Intent());
        SettingActivityTest.open(settings, R.string.feedback);
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.et_report)).setText(message);
        form.findViewById(R.id.ll_report_send).performClick();
        return form;
    }
}
