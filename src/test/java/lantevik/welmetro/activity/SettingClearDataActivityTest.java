/*
 * Robolectric test of the clear data screen. It stores one recent live channel for user "1" under
 * the "stream" login, clicks the clear channels row and expects a success toast and an empty
 * recent_live list. A second click must report that the data is already cleared. The click helper
 * lays out the list by hand and clicks the first row whose title matches.
 */
package lantevik.welmetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gecko.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import lantevik.welmetro.utils.helper.DatabaseHelper;
import model.LiveChannel;
import testsupport.AppHost;

/** Clear data: the recent channels of the signed-in user are removed, once. */
@RunWith(RobolectricTestRunner.class)
public class SettingClearDataActivityTest {

    @Test
    public void clearChannelsEmptiesRecentLiveOnce() {
        // The login type and user id are stored before the row is added and before the screen
        // opens. Both are meant to see user "1" under "stream".
        AppHost.app().getSharedPreferences("APPLICATION_ID_sp_lantevik", Context.MODE_PRIVATE).edit()
                .putString("login_type", "stream").putString("user_id", "1").commit();
        DatabaseHelper db = new DatabaseHelper(AppHost.app());
        db.addToRecent("recent_live", new LiveChannel("Channel 101", "101", "", "1"), 20);
        // Checks that the row is really there first, so the zero count later comes from the clear
        // action.
        assertEquals(1, db.loadLiveStreams("recent_live", false).size());

        SettingClearDataActivity screen = AppHost.launch(SettingClearDataActivity.class, new Intent());
        String clearChannels = screen.getString(R.string.clear_channels);
        click(screen, clearChannels);
        // The success toast text is the row title followed by " Success".
        assertTrue(AppHost.waitFor(() -> (clearChannels + " Success").equals(ShadowToast.getTextOfLatestToast()), 10_000));
        assertEquals(0, db.loadLiveStreams("recent_live", false).size());

        // The second click is expected to leave a new toast with the already_cleared text. That
        // toast is read at once, without waiting.
        click(screen, clearChannels);
        assertEquals(screen.getString(R.string.already_cleared), ShadowToast.getTextOfLatestToast());
        // Closes the helper opened in this test.
        db.close();
    }

    private static void click(SettingClearDataActivity screen, String title) {
        RecyclerView list = screen.findViewById(R.id.rv);
        // Measuring and laying out at 1920x1080 creates the row views. Only rows laid out inside
        // that area are searched, so a missing title ends in the AssertionError.
        list.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1920, 1080);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.tv_clear)).getText().toString())) {
                // The click goes to the rl_clear container of the matched row, not to its tv_clear
                // title.
                row.findViewById(R.id.rl_clear).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }
}
