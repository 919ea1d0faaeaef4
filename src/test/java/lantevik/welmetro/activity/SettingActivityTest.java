package lantevik.welmetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gecko.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppHost;

/** The settings grid: each entry opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void entriesOpenTheirScreens() throws Exception {
        SettingActivity settings = AppHost.launch(SettingActivity.class, new Intent());
        open(settings, R.string.time_format);
        assertEquals(SettingTimeFormatActivity.class, AppHost.next(1000).getClass());
        open(settings, R.string.speed_test);
        assertEquals(NetworkSpeedActivity.class, AppHost.next(1000).getClass());
        open(settings, R.string.general_setting);
        assertEquals(SettingGeneralActivity.class, AppHost.next(1000).getClass());
    }

    /** Clicks the settings row with this title, as a user would. */
    public static void open(SettingActivity settings, int title) {
        RecyclerView list = settings.findViewById(R.id.rv);
        String wanted = settings.getString(title);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1920, 1080);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            assertNotNull(row);
            if (wanted.equals(((TextView) row.itemView.findViewById(R.id.tv_setting)).getText().toString())) {
                row.itemView.findViewById(R.id.rl_setting).performClick();
                return;
            }
        }
        throw new AssertionError("no settings entry " + wanted);
    }
}
