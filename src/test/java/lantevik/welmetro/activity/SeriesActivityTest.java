/*
 * Robolectric tests of the series list. Once data is loaded, the list holds one series per
 * category and a tap opens DetailsSeriesActivity with the series id. With nothing loaded it shows
 * the empty view. setUp only signs in, so each test decides for itself whether to load data
 * through SportsActivity before opening the series screen.
 */
package lantevik.welmetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import lantevik.welmetro.activity.ui.SportsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import panel.PanelServer;
import testsupport.AppHost;

/** Series: the synced series list, each category's own, and a tap opens the series' details. */
@RunWith(RobolectricTestRunner.class)
public class SeriesActivityTest {

    private PanelServer panel;

    @Before
    public void setUp() throws Exception {
        panel = AppHost.startPanel();
        AppHost.device(true);
        // setUp does not load data. That lets nothingSyncedShowsTheEmptyView see an empty list
        // while the other tests call loadAll themselves.
        SignedIn.as(panel, "demo", "demo123");
    }

    @After
    public void tearDown() {
        panel.close();
        System.clearProperty("panel.url");
    }

    @Test
    public void seriesIsListedAndATapOpensItsDetails() {
        SignedIn.loadAll(AppHost.launch(SportsActivity.class, new Intent(AppHost.app(), SportsActivity.class)));
        SeriesActivity series = open();
        // Both the one-item list and the visible recycler are needed before tapping. Tapping
        // during loading could hit a row that does not exist yet.
        assertTrue(AppHost.waitFor(() -> series.itemList.size() == 1 && series.recyclerView.getVisibility() == View.VISIBLE, 10_000));
        assertEquals("Lighthouse Keepers", series.itemList.get(0).title);

        // Cleared so the next started activity is the one from the tap.
        shadowOf(series).clearNextStartedActivities();
        SignedIn.tap(series.recyclerView, 0);
        Intent details = shadowOf(series).getNextStartedActivity();
        assertNotNull(details);
        assertEquals(DetailsSeriesActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("301", details.getStringExtra("series_id"));
    }

    @Test
    public void switchingCategoriesListsEachOnesSeries() {
        SignedIn.loadAll(AppHost.launch(SportsActivity.class, new Intent(AppHost.app(), SportsActivity.class)));
        SeriesActivity series = open();
        assertTrue(AppHost.waitFor(() -> series.itemList.size() == 1, 10_000));
        // Category position 5 is expected to hold only "Night Ferry" and position 4 only
        // "Lighthouse Keepers".
        SignedIn.tap(series.categoryRecycler, 5);
        assertTrue(AppHost.waitFor(() -> series.itemList.size() == 1 && "Night Ferry".equals(series.itemList.get(0).title), 10_000));
        SignedIn.tap(series.categoryRecycler, 4);
        // Going back to position 4 and again checking for exactly one item shows that the list is
        // replaced on each switch, not added to.
        assertTrue(AppHost.waitFor(() -> series.itemList.size() == 1 && "Lighthouse Keepers".equals(series.itemList.get(0).title), 10_000));
    }

    @Test
    public void nothingSyncedShowsTheEmptyView() {
        // No loadAll has run, so the screen has nothing to list.
        SeriesActivity series = open();
        assertTrue(AppHost.waitFor(() -> series.emptyView.getVisibility() == View.VISIBLE, 10_000));
        assertTrue(series.itemList.isEmpty());
    }

    private static SeriesActivity open() {
        // Every test opens the series screen in "online" mode.
        return AppHost.launch(SeriesActivity.class, new Intent(AppHost.app(), SeriesActivity.class).putExtra("pageType", "online"));
    }
}
