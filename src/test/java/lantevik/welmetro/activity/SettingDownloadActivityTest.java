/*
 * Robolectric test of the download settings: turning the Wi-Fi switch off and saving must show the
 * blocked summary. TaskLogger.canDownload must then return false, and a new screen must show the
 * switch off.
 */
package lantevik.welmetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.gecko.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import prefs.PrefManager;
import tasks.TaskLogger;
import testsupport.AppHost;

/** Download settings: turning Wi-Fi off blocks downloads on Wi-Fi. */
@RunWith(RobolectricTestRunner.class)
public class SettingDownloadActivityTest {

    @Test
    public void wifiOffIsSavedAndBlocksDownloads() {
        // The device state is set before the screen launches, because the screen and canDownload
        // are checked against it.
        AppHost.device(true);
        SettingDownloadActivity screen = AppHost.launch(SettingDownloadActivity.class, new Intent());
        ((CheckBox) screen.findViewById(R.id.switch_wifi)).setChecked(false);
        screen.findViewById(R.id.ll_btn_save).performClick();
        // waitFor with a condition that never holds runs its whole 700 timeout, giving the save
        // time to finish.
        AppHost.waitFor(() -> false, 700);

        assertEquals(screen.getString(R.string.download_network_summary_blocked),
                ((TextView) screen.findViewById(R.id.tv_download_network_summary)).getText().toString());
        // A fresh PrefManager is passed, so the result must come from stored settings and not from
        // the screen's own objects.
        assertFalse(TaskLogger.canDownload(AppHost.app(), new PrefManager(AppHost.app())));
        SettingDownloadActivity again = AppHost.launch(SettingDownloadActivity.class, new Intent());
        assertFalse(((CheckBox) again.findViewById(R.id.switch_wifi)).isChecked());
    }
}
