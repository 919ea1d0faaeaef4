/*
 * Robolectric test of the UI settings screen. It first checks that the unsaved VR box starts
 * checked. It then turns the card title off, sets the blur bar to 9 and saves, and expects the
 * stored preferences and a new screen to show both changes.
 */
package lantevik.welmetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.SeekBar;

import com.gecko.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppHost;

/** UI settings: the VR default, and the card-title switch and the blur radius are saved and shown again. */
@RunWith(RobolectricTestRunner.class)
public class SettingUIActivityTest {

    @Test
    public void cardTitleAndBlurAreSavedAndShownAgain() {
        SettingUIActivity screen = AppHost.launch(SettingUIActivity.class, new Intent());
        // Unsaved, the VR button setting shows the player's own default: on.
        assertTrue(((CheckBox) screen.findViewById(R.id.cb_player_vr)).isChecked());
        ((CheckBox) screen.findViewById(R.id.cb_card_title)).setChecked(false);
        ((SeekBar) screen.findViewById(R.id.sb_blur)).setProgress(9);
        screen.findViewById(R.id.ll_btn_save).performClick();
        // A condition that never holds makes waitFor run its whole 700 timeout, a pause so the
        // save can finish.
        AppHost.waitFor(() -> false, 700);

        SharedPreferences prefs = AppHost.app().getSharedPreferences("APPLICATION_ID_sp_lantevik", Context.MODE_PRIVATE);
        // The default true is the opposite of the expected false, so only a written value passes.
        assertFalse(prefs.getBoolean("ui_card_title", true));
        assertEquals(9, prefs.getInt("blur_radius", 5));
        // A new screen must restore both the switch and the seek bar position from storage.
        SettingUIActivity again = AppHost.launch(SettingUIActivity.class, new Intent());
        assertFalse(((CheckBox) again.findViewById(R.id.cb_card_title)).isChecked());
        assertEquals(9, ((SeekBar) again.findViewById(R.id.sb_blur)).getProgress());
    }
}
