/*
 * Robolectric test of the stream format screen: choosing rd_2 and saving must store live_format 1,
 * and a new screen must show rd_2 checked.
 */
package lantevik.welmetro.activity;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.RadioGroup;

import com.gecko.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppHost;

/** Stream format: the ".ts" choice is stored as live_format 1, the value the players read. */
@RunWith(RobolectricTestRunner.class)
public class SettingFormatActivityTest {

    @Test
    public void tsFormatIsSavedAndShownAgain() {
        SettingFormatActivity screen = AppHost.launch(SettingFormatActivity.class, new Intent());
        screen.findViewById(R.id.rd_2).performClick();
        screen.findViewById(R.id.ll_btn_save).performClick();
        // A condition that never holds makes waitFor run its whole 700 timeout, a pause so the
        // save can finish.
        AppHost.waitFor(() -> false, 700);

        // The default 0 differs from the expected 1, so a value that was never written fails.
        assertEquals(1, AppHost.app().getSharedPreferences("APPLICATION_ID_sp_lantevik", Context.MODE_PRIVATE)
                .getInt("live_format", 0));
        SettingFormatActivity again = AppHost.launch(SettingFormatActivity.class, new Intent());
        assertEquals(R.id.rd_2, ((RadioGroup) again.findViewById(R.id.rg)).getCheckedRadioButtonId());
    }
}
