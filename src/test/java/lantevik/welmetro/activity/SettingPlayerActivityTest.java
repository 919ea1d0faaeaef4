/*
 * Robolectric test of the player settings: choosing rd_2 and saving must store hardware_decoding
 * as false, and a new screen must show rd_2 checked again.
 */
package lantevik.welmetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;
import android.widget.RadioGroup;

import com.gecko.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppHost;

/** Player settings: the decoder choice is saved and shown again. */
@RunWith(RobolectricTestRunner.class)
public class SettingPlayerActivityTest {

    @Test
    public void softwareDecodingIsSavedAndShownAgain() {
        SettingPlayerActivity screen = AppHost.launch(SettingPlayerActivity.class, new Intent());
        screen.findViewById(R.id.rd_2).performClick();
        screen.findViewById(R.id.ll_btn_save).performClick();
        // A condition that never holds makes waitFor run its whole 700 timeout, giving the save
        // time to finish.
        AppHost.waitFor(() -> false, 700);

        // The default true means only a stored false passes.
        assertFalse(AppHost.app().getSharedPreferences("APPLICATION_ID_sp_lantevik", Context.MODE_PRIVATE)
                .getBoolean("hardware_decoding", true));
        SettingPlayerActivity again = AppHost.launch(SettingPlayerActivity.class, new Intent());
        assertEquals(R.id.rd_2, ((RadioGroup) again.findViewById(R.id.rg)).getCheckedRadioButtonId());
    }
}
