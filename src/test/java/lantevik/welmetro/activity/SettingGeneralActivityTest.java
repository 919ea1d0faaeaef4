/*
 * Robolectric test of the general settings screen. It sets the user agent, category reverse order,
 * auto start and the recent-live limit, then saves. It checks that PrefManager, DataLoader, the
 * stored preferences and the boot broadcast each act on those values.
 */
package lantevik.welmetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gecko.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import lantevik.welmetro.utils.helper.DataLoader;
import prefs.PrefManager;
import testsupport.AppHost;

/** General settings: saved values are read back by the code that uses them. */
@RunWith(RobolectricTestRunner.class)
public class SettingGeneralActivityTest {

    @Test
    public void savedSettingsAreReadWhereTheAppUsesThem() {
        SettingGeneralActivity screen = AppHost.launch(SettingGeneralActivity.class, new Intent());
        ((EditText) screen.findViewById(R.id.et_agent)).setText("GeckoAgent/1");
        ((CheckBox) screen.findViewById(R.id.cbox_cat_reverse)).setChecked(true);
        ((CheckBox) screen.findViewById(R.id.cbox_auto_start)).setChecked(false);
        screen.findViewById(R.id.ll_recently_live).performClick();
        // No wait here: the dialog is read right after the click. In the automation test, by
        // contrast, the code waits for it first.
        ListView limits = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Choice index 3 is expected to show "40" and to be stored as live_limit 40.
        limits.performItemClick(limits.getChildAt(3), 3, 3);
        assertEquals("40", ((TextView) screen.findViewById(R.id.tv_add_recently_live)).getText().toString());
        screen.findViewById(R.id.ll_btn_save).performClick();
        // A condition that never holds makes waitFor run its whole 700 timeout, a pause before the
        // values are read.
        AppHost.waitFor(() -> false, 700);

        assertEquals("GeckoAgent/1", new PrefManager(AppHost.app()).getUserAgent());
        assertTrue(new DataLoader(AppHost.app(), 0).isReverseOrder());
        // The default 20 differs from 40, so a missing key fails.
        assertEquals(40, AppHost.app().getSharedPreferences("APPLICATION_ID_sp_lantevik", 0).getInt("live_limit", 20));
        // With auto start off, the boot broadcast is expected to start no activity. The 200 pause
        // gives any receiver time to act before the check.
        AppHost.app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        AppHost.waitFor(() -> false, 200);
        assertEquals(null, shadowOf(AppHost.app()).getNextStartedActivity());

        // A new screen must load the auto start and agent values back from storage.
        SettingGeneralActivity again = AppHost.launch(SettingGeneralActivity.class, new Intent());
        assertFalse(((CheckBox) again.findViewById(R.id.cbox_auto_start)).isChecked());
        assertEquals("GeckoAgent/1", ((EditText) again.findViewById(R.id.et_agent)).getText().toString());
    }
}
