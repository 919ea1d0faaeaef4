/*
 * Runs the category filter screen after signing in and syncing all lists. The live list opens the
 * filter through its filter button, and the test launches the started intent. Ticking a category
 * and finishing returns RESULT_OK. A new live list then leaves that category out. Finishing
 * without a change returns RESULT_CANCELED.
 */
package lantevik.welmetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.gecko.player.R;

import lantevik.welmetro.activity.ui.SportsActivity;
import model.Category;
import model.LiveChannel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import panel.PanelServer;
import testsupport.AppHost;

/** Hiding categories: a category ticked here is left out of the live list. */
@RunWith(RobolectricTestRunner.class)
public class FilterCategoriesActivityTest {

    private PanelServer panel;

    @Before
    public void setUp() throws Exception {
        panel = AppHost.startPanel();
        AppHost.device(true);
        SignedIn.as(panel, "demo", "demo123");
        SignedIn.loadAll(AppHost.launch(SportsActivity.class, new Intent(AppHost.app(), SportsActivity.class)));
    }

    @After
    public void tearDown() {
        panel.close();
        System.clearProperty("panel.url");
    }

    @Test
    public void tickedCategoryIsLeftOutOfTheLiveList() {
        LiveTvActivity live = AppHost.launch(LiveTvActivity.class, new Intent(AppHost.app(), LiveTvActivity.class).putExtra("pageType", "online"));
        AppHost.waitFor(() -> !live.streams.isEmpty(), 10_000);
        // Emptied so that the next started activity read below is the one the filter button
        // starts.
        shadowOf(live).clearNextStartedActivities();
        live.findViewById(R.id.btn_cat_filter).performClick();
        // Launched with the very intent the live list started, so it carries whatever extras the
        // live list sets.
        FilterCategoriesActivity filter = AppHost.launch(FilterCategoriesActivity.class, shadowOf(live).getNextStartedActivity());
        assertEquals("News", filter.categories.get(0).name);
        // Row 0 is News, id "1"; tapping ticks it.
        SignedIn.tap(filter.findViewById(R.id.rv), 0);
        assertTrue(filter.categories.get(0).checked);
        filter.finish();
        // A change before finishing is what makes the result OK.
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());

        // A new live list reads the hidden categories again when it starts.
        LiveTvActivity again = AppHost.launch(LiveTvActivity.class, new Intent(AppHost.app(), LiveTvActivity.class).putExtra("pageType", "online"));
        assertTrue(AppHost.waitFor(() -> !again.streams.isEmpty(), 10_000));
        for (Category category : again.categories) {
            assertFalse(category.name, "1".equals(category.id));
        }
        // With News hidden, the first stream belongs to category 2.
        assertEquals("Field Sports", ((LiveChannel) again.streams.get(0)).name);
    }

    @Test
    public void leavingWithoutAChangeReportsNoResult() {
        FilterCategoriesActivity filter = AppHost.launch(FilterCategoriesActivity.class,
                new Intent(AppHost.app(), FilterCategoriesActivity.class).putExtra("cat_type", "movie"));
        assertEquals(2, filter.categories.size());
        filter.finish();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(filter).getResultCode());
    }
}
