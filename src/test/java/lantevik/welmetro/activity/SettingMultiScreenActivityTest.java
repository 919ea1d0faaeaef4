/*
 * Robolectric test of the multiple screen setting: turning the switch off and saving must store
 * is_screen false, and a new screen must show the switch off.
 */
package lantevik.welmetro.activity;

import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;

import com.gecko.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppHost;

/** Multiple screen: the on/off choice is saved and shown again. */
@RunWith(RobolectricTestRunner.class)
public class SettingMultiScreenActivityTest {

    @Test
    public void screenSwitchIsSavedAndShownAgain() {
        SettingMultiScreenActivity screen = AppHost.launch(SettingMultiScreenActivity.class, new Intent());
        ((CheckBox) screen.findViewById(R.id.cbox_screen)).setChecked(false);
        screen.findViewById(R.id.ll_btn_save).performClick();
        // A condition that never holds makes waitFor run its whole 700 timeout, a pause so the
        // save can finish.
        AppHost.waitFor(() -> false, 700);

        // The default true is the opposite of the expected value, so this passes only if false was
        // really written.
        assertFalse(AppHost.app().getSharedPreferences("APPLICATION_ID_sp_lantevik", Context.MODE_PRIVATE)
                .getBoolean("is_screen", true));
        SettingMultiScreenActivity again = AppHost.launch(SettingMultiScreenActivity.class, new Intent());
        assertFalse(((CheckBox) again.findViewById(R.id.cbox_screen)).isChecked());
    }
}
