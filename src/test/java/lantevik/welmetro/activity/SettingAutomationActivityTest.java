/*
 * Robolectric test of the automation settings screen. A reload interval is picked in the dialog
 * and the movie update switch is turned off. After saving, the stored preferences and a newly
 * launched screen must show those choices.
 */
package lantevik.welmetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.gecko.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppHost;

/** Automation: the reload interval picked in the dialog and the update switches are saved. */
@RunWith(RobolectricTestRunner.class)
public class SettingAutomationActivityTest {

    @Test
    public void pickedIntervalAndSwitchesAreSavedAndShownAgain() {
        SettingAutomationActivity screen = AppHost.launch(SettingAutomationActivity.class, new Intent());
        screen.findViewById(R.id.ll_auto_update).performClick();
        // The result of waitFor is not checked here. If no AlertDialog ever appears, the cast on
        // the next line fails instead.
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 10_000);
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Choice index 5 is expected to show "10 Hours" and to be stored as add_data 10.
        choices.performItemClick(choices.getChildAt(5), 5, 5);
        assertEquals("10 Hours", ((TextView) screen.findViewById(R.id.tv_auto_update)).getText().toString());
        ((CheckBox) screen.findViewById(R.id.cbox_auto_update_movies)).setChecked(false);
        screen.findViewById(R.id.ll_btn_save).performClick();
        // A condition that never holds makes waitFor run its whole 700 timeout. This works as a
        // pause so the save can finish before the preferences are read.
        AppHost.waitFor(() -> false, 700);

        SharedPreferences prefs = AppHost.app().getSharedPreferences("APPLICATION_ID_sp_lantevik", Context.MODE_PRIVATE);
        // Each default is the opposite of the expected value, so a key the save never wrote fails
        // the check. For example, add_data falls back to 5, not 10.
        assertEquals(10, prefs.getInt("add_data", 5));
        assertFalse(prefs.getBoolean("auto_update_movies", true));
        // The live update box is never touched, so this checks that its on state is saved as true.
        assertTrue(prefs.getBoolean("auto_update_live", false));
        // A new screen instance must read the interval back from storage, not from the first
        // screen's views.
        SettingAutomationActivity again = AppHost.launch(SettingAutomationActivity.class, new Intent());
        assertEquals("10 Hours", ((TextView) again.findViewById(R.id.tv_auto_update)).getText().toString());
    }
}
