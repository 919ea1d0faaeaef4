package app.parental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.gecko.player.R;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import items.UserCredentials;
import lantevik.welmetro.activity.PlaylistActivity;
import lantevik.welmetro.activity.SettingActivity;
import lantevik.welmetro.activity.SettingActivityTest;
import lantevik.welmetro.activity.UsersListActivity;
import lantevik.welmetro.utils.helper.DatabaseHelper;
import panel.PanelServer;
import prefs.PrefManager;
import testsupport.AppHost;
import util.ActivityUtils;

/**
 * Parental control (kind 24): the PIN set from settings guards a locked category. Kinds 15 and
 * 14: a saved server account or playlist logs in from the users list.
 */
@RunWith(RobolectricTestRunner.class)
public class ParentalControlDialogTest {

    @Test
    public void pinSetInSettingsUnlocksOnlyWhenRight() {
        SettingActivity settings = AppHost.launch(SettingActivity.class, new Intent());
        setPin(settings, "4321");
        assertEquals("4321", new PrefManager(AppHost.app()).getAdultPassword());

        AtomicInteger unlocked = new AtomicInteger();
        EditText pin = askPin(settings, unlocked, "1111");
        assertEquals(0, unlocked.get());
        assertEquals(settings.getString(R.string.err_password), String.valueOf(pin.getError()));
        pin.setText("4321");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(1, unlocked.get());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void changingThePinNeedsTheOldOne() {
        SettingActivity settings = AppHost.launch(SettingActivity.class, new Intent());
        setPin(settings, "4321");
        SettingActivityTest.open(settings, R.string.parental_control);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText old = dialog.findViewById(R.id.et_password_1);
        old.setText("0000");
        ((EditText) dialog.findViewById(R.id.et_password_2)).setText("9999");
        ((EditText) dialog.findViewById(R.id.et_password_3)).setText("9999");
        dialog.findViewById(R.id.tv_submit_adult).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(settings.getString(R.string.error_old_pass_not_match), String.valueOf(old.getError()));
        assertEquals("4321", new PrefManager(AppHost.app()).getAdultPassword());
    }

    @Test
    public void savedServerUserLogsIn() throws Exception {
        PanelServer panel = AppHost.startPanel();
        try {
            Activity home = openSavedUser(new UserCredentials("", "Demo", "demo", "demo123", panel.baseUrl(), "stream"));
            assertEquals("Login successfully.", ShadowToast.getTextOfLatestToast());
            PrefManager prefs = new PrefManager(AppHost.app());
            assertTrue(prefs.isLoggedIn());
            assertEquals("stream", prefs.getLoginType());
            assertEquals("demo", prefs.getUserName());
            assertTrue(home != null);
        } finally {
            panel.close();
        }
    }

    @Test
    public void savedUserWithWrongPasswordIsRefused() throws Exception {
        PanelServer panel = AppHost.startPanel();
        try {
            openSavedUser(new UserCredentials("", "Demo", "demo", "nope", panel.baseUrl(), "stream"));
            assertEquals(AppHost.app().getString(R.string.err_server_not_connected), ShadowToast.getTextOfLatestToast());
            assertFalse(new PrefManager(AppHost.app()).isLoggedIn());
        } finally {
            panel.close();
        }
    }

    @Test
    public void savedPlaylistUserOpensThePlaylist() throws Exception {
        PanelServer panel = AppHost.startPanel();
        try {
            String url = panel.baseUrl() + "/get.php?username=demo&password=demo123&type=m3u_plus";
            Activity next = openSavedUser(new UserCredentials("", "My list", "", "", url, "playlist"));
            assertEquals(PlaylistActivity.class, next.getClass());
            assertEquals("playlist", new PrefManager(AppHost.app()).getLoginType());
        } finally {
            panel.close();
        }
    }

    /** Saves the account as the sign-in screens do and taps it in the users list. */
    private static Activity openSavedUser(UserCredentials user) throws Exception {
        AppHost.device(true);
        new DatabaseHelper(AppHost.app()).addUser(user);
        UsersListActivity users = AppHost.launch(UsersListActivity.class, new Intent());
        RecyclerView list = users.findViewById(R.id.rv);
        assertTrue(AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 10_000));
        list.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1920, 1080);
        list.getChildAt(0).findViewById(R.id.rl_users_list).performClick();
        AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 10_000);
        return AppHost.next(2000);
    }

    private static void setPin(SettingActivity settings, String pin) {
        SettingActivityTest.open(settings, R.string.parental_control);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_password_2)).setText(pin);
        ((EditText) dialog.findViewById(R.id.et_password_3)).setText(pin);
        dialog.findViewById(R.id.tv_submit_adult).performClick();
        assertFalse(dialog.isShowing());
    }

    /** A locked category asks for the PIN as the category screens do. */
    private static EditText askPin(SettingActivity screen, AtomicInteger unlocked, String typed) {
        ActivityUtils.checkPlaylistAccess(screen, 1, unlocked::incrementAndGet);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText pin = findEdit(dialog.getWindow().getDecorView());
        pin.setText(typed);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());
        return pin;
    }

    private static EditText findEdit(android.view.View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEdit(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
