/*
 * Robolectric test of the time format screen: choosing rd_2 and saving must make PrefManager
 * report 12-hour format, and a new screen must show rd_2 checked.
 */
package lantevik.welmetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RadioGroup;

import com.gecko.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import prefs.PrefManager;
import testsupport.AppHost;

/** Time format: the 12-hour choice is saved and read by PrefManager. */
@RunWith(RobolectricTestRunner.class)
public class SettingTimeFormatActivityTest {

    @Test
    public void twelveHourFormatIsSavedAndShownAgain() {
        SettingTimeFormatActivity screen = AppHost.launch(SettingTimeFormatActivity.class, new Intent());
        screen.findViewById(R.id.rd_2).performClick();
        screen.findViewById(R.id.ll_btn_save).performClick();
        // A condition that never holds makes waitFor run its whole 700 timeout, a pause before the
        // preference is read.
        AppHost.waitFor(() -> false, 700);

        // A new PrefManager reads the stored value, not the screen's state.
        assertTrue(new PrefManager(AppHost.app()).is12HourFormat());
        SettingTimeFormatActivity again = AppHost.launch(SettingTimeFormatActivity.class, new Intent());
        assertEquals(R.id.rd_2, ((RadioGroup) again.findViewById(R.id.rg)).getCheckedRadioButtonId());
    }
}
