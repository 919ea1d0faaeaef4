/*
 * Robolectric tests of adding one stream by name and URL. A valid entry opens SingleStreamActivity
 * listing that one stream and records the login type in the shared prefs. An empty URL puts an
 * error on the field and saves nothing, and an empty store makes the list screen show its empty
 * view. No PanelServer is started here, so only what gets saved and listed is checked.
 */
package lantevik.welmetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.gecko.player.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.model.SingleStreamItem;
import testsupport.AppHost;

/** A single stream added by name and URL, then listed by the single stream screen. */
@RunWith(RobolectricTestRunner.class)
public class AddSingleURLActivityTest {

    @Before
    public void setUp() {
        // Runs before each test with true; the offline test in DataSyncActivityTest passes false
        // to this same call.
        AppHost.device(true);
    }

    @Test
    public void addedStreamIsListed() throws Exception {
        AddSingleURLActivity screen = AppHost.launch(AddSingleURLActivity.class, new Intent(AppHost.app(), AddSingleURLActivity.class));
        screen.etName.setText("News");
        screen.etUrl.setText("http://127.0.0.1:1/live/news.m3u8");
        screen.findViewById(R.id.ll_btn_add).performClick();
        // The Add click is expected to start SingleStreamActivity, and next waits up to 5 seconds
        // for it.
        Activity next = AppHost.next(5_000);
        assertTrue(next instanceof SingleStreamActivity);
        SingleStreamActivity list = (SingleStreamActivity) next;
        // Once the adapter is set the list has loaded, so the counts below mean something.
        assertTrue(AppHost.waitFor(() -> list.streamList.getAdapter() != null, 10_000));
        assertEquals(1, list.streamList.getAdapter().getItemCount());
        assertEquals("News", ((SingleStreamItem) list.streams.get(0)).name);
        assertEquals(View.GONE, list.emptyLayout.getVisibility());
        // Adding a stream also stores login_type under this prefs file name, which is how the app
        // marks a single-stream session.
        assertEquals("single_stream", AppHost.app().getSharedPreferences("APPLICATION_ID_sp_lantevik", 0).getString("login_type", ""));
    }

    @Test
    public void emptyUrlIsFlaggedAndNothingSaved() {
        AddSingleURLActivity screen = AppHost.launch(AddSingleURLActivity.class, new Intent(AppHost.app(), AddSingleURLActivity.class));
        screen.etName.setText("News");
        screen.findViewById(R.id.ll_btn_add).performClick();
        // The check is an error on the URL field itself rather than a toast.
        assertNotNull(screen.etUrl.getError());
        // The condition never holds, so this only gives any background work 500 ms to act before
        // the checks below.
        AppHost.waitFor(() -> false, 500);
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The store is still empty, so the rejected entry was never written.
        assertTrue(screen.dataHelper.loadSingleStreams().isEmpty());
    }

    @Test
    public void noStreamsShowsTheEmptyView() {
        // Opened directly with nothing added, since setUp only sets the device state.
        SingleStreamActivity list = AppHost.launch(SingleStreamActivity.class, new Intent(AppHost.app(), SingleStreamActivity.class));
        assertTrue(AppHost.waitFor(() -> list.streamList.getAdapter() != null, 10_000));
        assertEquals(View.VISIBLE, list.emptyLayout.getVisibility());
        // Both are checked: the empty view must show and the list must be hidden.
        assertEquals(View.GONE, list.streamList.getVisibility());
    }
}
