/*
 * Runs the channel picker used for a multiple-screen slot, after signing in and syncing all lists
 * through the sports screen. A category id stored under "filter_live" in the database is hidden
 * from the picker. Tapping a channel finishes the picker with RESULT_OK and its stream_id. With
 * the synced lists cleared, the picker shows its empty view.
 */
package lantevik.welmetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import lantevik.welmetro.activity.ui.SportsActivity;
import lantevik.welmetro.utils.helper.DatabaseHelper;
import model.Category;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import panel.PanelServer;
import testsupport.AppHost;

/** The channel picker of a multiple-screen slot: synced categories less the hidden ones; a tapped channel is returned. */
@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {

    private PanelServer panel;

    @Before
    public void setUp() throws Exception {
        panel = AppHost.startPanel();
        AppHost.device(true);
        SignedIn.as(panel, "demo", "demo123");
        // Opening the sports screen and loading everything fills the stored lists the picker
        // reads.
        SignedIn.loadAll(AppHost.launch(SportsActivity.class, new Intent(AppHost.app(), SportsActivity.class)));
    }

    @After
    public void tearDown() {
        panel.close();
        System.clearProperty("panel.url");
    }

    @Test
    public void hiddenCategoryIsLeftOutAndATappedChannelIsReturned() {
        DatabaseHelper db = new DatabaseHelper(AppHost.app());
        // Hides category "1", so its channels must not appear.
        db.addFilter("filter_live", "1");
        db.close();
        FilterActivity picker = AppHost.launch(FilterActivity.class, new Intent(AppHost.app(), FilterActivity.class));
        assertTrue(AppHost.waitFor(() -> !picker.itemList.isEmpty() && picker.recyclerView.getVisibility() == View.VISIBLE, 10_000));
        for (Category category : picker.categories) {
            assertFalse(category.name, "1".equals(category.id));
        }
        // With category 1 gone, the first channel is Field Sports of category 2.
        assertEquals("Field Sports", picker.itemList.get(0).name);

        SignedIn.tap(picker.recyclerView, 0);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Row 0 is Field Sports, so the returned stream_id is 103.
        assertEquals("103", shadowOf(picker).getResultIntent().getStringExtra("stream_id"));
    }

    @Test
    public void nothingSyncedShowsTheEmptyView() {
        // Clearing the sync prefs leaves the picker nothing to list.
        AppHost.app().getSharedPreferences("APPLICATION_ID_js_lantevik", 0).edit().clear().commit();
        FilterActivity picker = AppHost.launch(FilterActivity.class, new Intent(AppHost.app(), FilterActivity.class));
        assertTrue(AppHost.waitFor(() -> picker.emptyView.getVisibility() == View.VISIBLE, 10_000));
        assertTrue(picker.itemList.isEmpty());
    }
}
