/*
 * Robolectric tests of the settings grid: clicking a row must open its screen, and which rows are
 * listed depends on the stored login_type. The titles helper reads every item straight from the
 * adapter. The open helper scrolls the list position by position, lays it out, and clicks the
 * first bound row whose text matches. No panel is started, so these tests use only local state.
 */
package lantevik.welmetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gecko.player.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import adapter.SettingsListAdapter;
import item.SettingItem;
import testsupport.AppHost;

/** The settings grid: each entry opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void entriesOpenTheirScreens() throws Exception {
        SettingActivity settings = AppHost.launch(SettingActivity.class, new Intent());
        open(settings, R.string.time_format);
        // AppHost.next waits up to 1000 for the next started screen. The clicks run in order, so
        // each check sees the screen from the click just before it.
        assertEquals(SettingTimeFormatActivity.class, AppHost.next(1000).getClass());
        open(settings, R.string.speed_test);
        assertEquals(NetworkSpeedActivity.class, AppHost.next(1000).getClass());
        open(settings, R.string.general_setting);
        assertEquals(SettingGeneralActivity.class, AppHost.next(1000).getClass());
    }

    @Test
    public void playlistLoginHidesTheServerOnlyEntries() {
        // commit writes at once, so the value is stored before the settings screen reads it at
        // launch.
        AppHost.app().getSharedPreferences("APPLICATION_ID_sp_lantevik", Context.MODE_PRIVATE).edit()
                .putString("login_type", "playlist").commit();
        List<String> titles = titles(AppHost.launch(SettingActivity.class, new Intent()));
        // With "playlist", multiple_screen stays while stream_format, automation and profile are
        // left out.
        assertTrue(titles.contains(AppHost.app().getString(R.string.multiple_screen)));
        assertFalse(titles.contains(AppHost.app().getString(R.string.stream_format)));
        assertFalse(titles.contains(AppHost.app().getString(R.string.automation)));
        assertFalse(titles.contains(AppHost.app().getString(R.string.profile)));

        AppHost.app().getSharedPreferences("APPLICATION_ID_sp_lantevik", Context.MODE_PRIVATE).edit()
                .putString("login_type", "stream").commit();
        // A new screen is launched after the change, so the list is rebuilt from the "stream"
        // login type.
        titles = titles(AppHost.launch(SettingActivity.class, new Intent()));
        assertTrue(titles.contains(AppHost.app().getString(R.string.stream_format)));
        assertTrue(titles.contains(AppHost.app().getString(R.string.profile)));
    }

    private static List<String> titles(SettingActivity settings) {
        List<String> titles = new ArrayList<>();
        // Reading the adapter's items list gives every entry, including ones never laid out, which
        // the open helper could reach only by scrolling.
        for (Object item : ((SettingsListAdapter) ((RecyclerView) settings.findViewById(R.id.rv)).getAdapter()).items) {
            titles.add(((SettingItem) item).title);
        }
        return titles;
    }

    /** Clicks the settings row with this title, as a user would. */
    public static void open(SettingActivity settings, int title) {
        RecyclerView list = settings.findViewById(R.id.rv);
        String wanted = settings.getString(title);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scrolling and then laying out the list at a fixed 1920x1080 size makes RecyclerView
            // bind position i. Without layout, findViewHolderForAdapterPosition would find nothing
            // in Robolectric.
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1920, 1080);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            // A null holder means position i was not bound. The test fails there instead of
            // skipping the row.
            assertNotNull(row);
            if (wanted.equals(((TextView) row.itemView.findViewById(R.id.tv_setting)).getText().toString())) {
                // The click goes to the rl_setting container, not to the tv_setting text view that
                // was matched.
                row.itemView.findViewById(R.id.rl_setting).performClick();
                return;
            }
        }
        throw new AssertionError("no settings entry " + wanted);
    }
}
