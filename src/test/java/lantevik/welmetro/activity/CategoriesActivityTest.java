/*
 * Tests of the EPG category grid against a local panel signed in as demo. From SportsActivity,
 * with its lists loaded, the select_epg button starts CategoriesActivity. The grid shows the three
 * synced live categories, and tapping one starts EPGTwoActivity with that category's id. When
 * nothing is synced, the grid shows its empty view instead.
 */
package lantevik.welmetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.gecko.player.R;

import lantevik.welmetro.activity.ui.SportsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import panel.PanelServer;
import testsupport.AppHost;

/** The EPG category grid, opened from the home screen: the synced live categories, a tap opens the EPG. */
@RunWith(RobolectricTestRunner.class)
public class CategoriesActivityTest {

    private PanelServer panel;

    @Before
    public void setUp() throws Exception {
        panel = AppHost.startPanel();
        AppHost.device(true);
        // Only the credentials are written here; no list is stored until loadAll runs.
        SignedIn.as(panel, "demo", "demo123");
    }

    @After
    public void tearDown() {
        panel.close();
        System.clearProperty("panel.url");
    }

    @Test
    public void homeOpensTheLiveCategoriesAndATapOpensThatCategorysEpg() {
        SportsActivity home = AppHost.launch(SportsActivity.class, new Intent(AppHost.app(), SportsActivity.class));
        SignedIn.loadAll(home);
        // Cleared so that the intent read below is the one from the EPG click, not any intent the
        // home screen started while loading.
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.select_epg).performClick();
        // Robolectric only records the started intent, so the grid is launched from it by hand.
        CategoriesActivity grid = AppHost.launch(CategoriesActivity.class, shadowOf(home).getNextStartedActivity());
        assertTrue(AppHost.waitFor(() -> grid.recyclerView.getVisibility() == View.VISIBLE, 10_000));
        assertEquals(3, grid.recyclerView.getAdapter().getItemCount());

        shadowOf(grid).clearNextStartedActivities();
        // Position 1 is the second category, whose id is "2".
        SignedIn.tap(grid.recyclerView, 1);
        Intent epg = shadowOf(grid).getNextStartedActivity();
        assertNotNull(epg);
        assertEquals(EPGTwoActivity.class.getName(), epg.getComponent().getClassName());
        assertEquals("2", epg.getStringExtra("cat_id"));
    }

    @Test
    public void nothingSyncedShowsTheEmptyView() {
        CategoriesActivity grid = AppHost.launch(CategoriesActivity.class, new Intent(AppHost.app(), CategoriesActivity.class));
        // No loadAll runs in this test, so the store holds no categories to show.
        assertTrue(AppHost.waitFor(() -> grid.emptyLayout.getVisibility() == View.VISIBLE, 10_000));
    }
}
