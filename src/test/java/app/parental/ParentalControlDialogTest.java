/*
 * Drives the real settings and category screens under Robolectric to check the parental PIN.
 * setPin stores a PIN through the settings dialog, and askPin opens the lock prompt that category
 * screens use and feeds it a wrong PIN. Each test then checks what was saved, which error shows
 * and whether the unlock callback ran. Dialogs are reached through ShadowDialog.getLatestDialog,
 * so each helper must run right after the step that opens its dialog.
 */
package app.parental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.gecko.player.R;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import lantevik.welmetro.activity.SettingActivity;
import lantevik.welmetro.activity.SettingActivityTest;
import prefs.PrefManager;
import testsupport.AppHost;
import util.ActivityUtils;

/**
 * Parental control (kind 24): the PIN set from settings guards a locked category. Kinds 15 and
 * 14 (a saved account or playlist logs in from the users list) are run by UsersListActivityTest.
 */
@RunWith(RobolectricTestRunner.class)
public class ParentalControlDialogTest {

    @Test
    public void pinSetInSettingsUnlocksOnlyWhenRight() {
        SettingActivity settings = AppHost.launch(SettingActivity.class, new Intent());
        setPin(settings, "4321");
        assertEquals("4321", new PrefManager(AppHost.app()).getAdultPassword());

        // Counts unlock callbacks, so the test can tell that a wrong PIN ran the callback zero
        // times and the right one exactly once.
        AtomicInteger unlocked = new AtomicInteger();
        EditText pin = askPin(settings, unlocked, "1111");
        assertEquals(0, unlocked.get());
        assertEquals(settings.getString(R.string.err_password), String.valueOf(pin.getError()));
        // The prompt stays open after the wrong try, so the right PIN goes into the same field and
        // the latest dialog's positive button is pressed; the callback then runs and the prompt
        // closes.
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
        // 0000 differs from the saved 4321, so the change is refused even though both new fields
        // agree.
        old.setText("0000");
        ((EditText) dialog.findViewById(R.id.et_password_2)).setText("9999");
        ((EditText) dialog.findViewById(R.id.et_password_3)).setText("9999");
        dialog.findViewById(R.id.tv_submit_adult).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(settings.getString(R.string.error_old_pass_not_match), String.valueOf(old.getError()));
        assertEquals("4321", new PrefManager(AppHost.app()).getAdultPassword());
    }

    /**
     * Leaves the first field empty and asserts that the dialog closes; in both tests here it runs
     * before any PIN has been saved.
     */
    public static void setPin(SettingActivity settings, String pin) {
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
        // Used only with a wrong PIN, so the prompt must still be showing; the field is returned
        // so the caller can check its error and retry.
        assertTrue(dialog.isShowing());
        return pin;
    }

    /**
     * Depth-first search of the view tree for the first EditText, because the prompt's field is
     * found by type; returns null when there is none.
     */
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
