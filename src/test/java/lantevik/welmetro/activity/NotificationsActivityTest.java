/*
 * Opens the alerts list through the settings screen, backed by the local panel, which serves two
 * notifications. The test taps the first one to open NotificationsWebActivity showing its title,
 * then removes that notification and reopens the list to confirm that only the other one remains.
 * alerts() reopens the list each time and lays it out so that row views exist for clicks and
 * reads.
 */
package lantevik.welmetro.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gecko.player.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import panel.PanelServer;
import testsupport.AppHost;

/** Alerts: the app panel's notifications, opened from Settings. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsActivityTest {

    private PanelServer panel;

    @Before
    public void setUp() throws Exception {
        panel = AppHost.startPanel();
        AppHost.device(true);
    }

    @After
    public void tearDown() {
        panel.close();
        System.clearProperty("panel.url");
    }

    @Test
    public void listsThePanelsNotificationsOpensOneAndARemovedOneStaysGone() throws Exception {
        SettingActivity settings = AppHost.launch(SettingActivity.class, new Intent());
        RecyclerView list = alerts(settings, 2);
        SignedIn.tap(list, 0);
        NotificationsWebActivity page = (NotificationsWebActivity) AppHost.next(1000);
        assertEquals("New channels", ((TextView) page.findViewById(R.id.tv_page_title)).getText().toString());

        // Removal uses the first row's own remove button in the list already shown; the list is
        // then reopened to show that the removal persisted.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_remove_notification).performClick();
        list = alerts(settings, 1);
        assertEquals("Maintenance night", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_notify_title)).getText().toString());
    }

    /** Opens Alerts from Settings and waits for its list to hold count rows. */
    private static RecyclerView alerts(SettingActivity settings, int count) throws Exception {
        SettingActivityTest.open(settings, R.string.notifications);
        RecyclerView list = AppHost.next(1000).findViewById(R.id.rv);
        // The condition never holds, so this only gives the list's load a full second before the
        // rows are counted.
        AppHost.waitFor(() -> false, 1000);
        assertEquals(count, list.getAdapter().getItemCount());
        // RecyclerView makes no view holders until it is measured and laid out; a fixed 1920x1080
        // size gives findViewHolderForAdapterPosition rows to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1920, 1080);
        return list;
    }
}
