/*
 * Runs the app's start sequence from the launcher against a local panel whose app settings each
 * test changes. On a fresh install the launcher's chain of screens ends at the login picker. After
 * a start, the About page shows the panel's details. A maintenance or higher-version setting
 * leaves the app stopped at a gate dialog. A panel theme setting sends a signed-in user to that
 * theme's home. A closed panel or an offline device gives an error dialog on the launcher.
 */
package lantevik.welmetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.gecko.player.R;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import panel.PanelServer;
import testsupport.AppHost;

/** The start: the launcher's panel check, then the gate and the login routing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherActivityTest {

    /**
     * Started per test; a test that closes it early relies on tearDown closing it again.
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
        System.clearProperty("panel.url");
    }

    /** The README's start command runs this: it prints each screen and saves the last one's picture. */
    @Test
    public void freshInstallReachesTheLoginPicker() throws Exception {
        Activity screen = AppHost.launch(LauncherActivity.class, new Intent(AppHost.app(), LauncherActivity.class));
        Activity last = screen;
        // Follows each newly started screen until the login picker appears or none starts within
        // 10 s.
        while (screen != null && !(screen instanceof SelectPlayerActivity)) {
            screen = AppHost.next(10_000);
            // Keeps the last screen reached, so a failure message names where the chain stopped
            // instead of null.
            last = screen == null ? last : screen;
        }
        assertTrue("reached " + last.getClass().getSimpleName(), last instanceof SelectPlayerActivity);
        RecyclerView options = last.findViewById(R.id.rv_list);
        // The options are filled asynchronously, so the test waits for more than two.
        assertTrue(AppHost.waitFor(() -> options.getAdapter() != null && options.getAdapter().getItemCount() > 2, 10_000));
        AppHost.screenshot(last, new File("target/screens/" + last.getClass().getSimpleName() + ".png"));
    }

    @Test
    public void aboutShowsThePanelsDetailsAfterAStart() throws Exception {
        AppHost.launch(LauncherActivity.class, new Intent(AppHost.app(), LauncherActivity.class));
        // The DialogActivity appearing shows the launcher has finished its panel check, so the
        // panel's details are stored before About opens.
        assertTrue(AppHost.next(10_000) instanceof DialogActivity);
        SettingActivity settings = AppHost.launch(SettingActivity.class, new Intent());
        SettingActivityTest.open(settings, R.string.about);
        Activity about = AppHost.next(1000);
        // These strings come from the panel's answer, not from app resources.
        assertEquals("Gecko Media", ((TextView) about.findViewById(R.id.tv_company)).getText().toString());
        assertEquals("support@gecko.example", ((TextView) about.findViewById(R.id.tv_email)).getText().toString());
    }

    @Test
    public void maintenanceSetShowsTheMaintenanceGate() throws Exception {
        // Set before the launch inside gateTitle, so the launcher sees maintenance on its first
        // check.
        panel.setAppSetting("is_maintenance", "true");
        assertEquals(AppHost.app().getString(R.string.maintenance), gateTitle());
    }

    @Test
    public void higherAppVersionShowsTheUpgradeGate() throws Exception {
        // Version 16 is used as a value above the installed app's own, which brings up the upgrade
        // gate.
        panel.setAppSetting("app_version", "16");
        assertEquals(AppHost.app().getString(R.string.upgrade), gateTitle());
    }

    @Test
    public void panelsThemeOpensItsHomeForASignedInUser() throws Exception {
        // Theme 6 with a signed-in user routes the start to GlossyActivity instead of the login
        // picker.
        panel.setAppSetting("ui_theme", "6");
        SignedIn.as(panel, "demo", "demo123");
        Activity screen = AppHost.launch(LauncherActivity.class, new Intent(AppHost.app(), LauncherActivity.class));
        while (screen != null && !(screen instanceof lantevik.welmetro.activity.ui.GlossyActivity)) {
            screen = AppHost.next(10_000);
        }
        assertTrue(screen instanceof lantevik.welmetro.activity.ui.GlossyActivity);
    }

    private static String gateTitle() throws Exception {
        AppHost.launch(LauncherActivity.class, new Intent(AppHost.app(), LauncherActivity.class));
        assertTrue(AppHost.next(10_000) instanceof DialogActivity);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // No further screen within 3 s shows the gate holds the app rather than moving on.
        assertTrue(AppHost.next(3000) == null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title)).getText().toString();
    }

    @Test
    public void panelThatDoesNotAnswerGivesTheErrorDialogWithExitOnly() throws Exception {
        // Closing the panel before launch means the launcher's check gets no answer.
        panel.close();
        AlertDialog dialog = errorDialog();
        assertEquals(AppHost.app().getString(R.string.exit), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // With no answer only Exit is offered; the negative button is hidden.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void offlineStartOffersRetry() throws Exception {
        // Offline instead brings Retry as the negative button.
        AppHost.device(false);
        AlertDialog dialog = errorDialog();
        assertEquals(AppHost.app().getString(R.string.retry), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    }

    private static AlertDialog errorDialog() {
        LauncherActivity launcher = AppHost.launch(LauncherActivity.class, new Intent(AppHost.app(), LauncherActivity.class));
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), 10_000));
        // The launcher stays open behind the error dialog instead of finishing.
        assertFalse(launcher.isFinishing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}
