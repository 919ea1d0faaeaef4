/*
 * Robolectric tests of the search screen, always entered through the search button of a list
 * screen (movies, live TV or series) so that it gets that screen's launch intent. Each test types
 * a query, presses the search button and waits for results or the empty view. Tapping a result is
 * checked through the intent or player state it leaves behind. setUp signs in against a local
 * panel and loads data through SportsActivity before any test runs, and tearDown closes the panel.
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

/** Search, opened from the movie list: finds synced titles by part of the name. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Panel server started fresh for each test and closed in tearDown.
     */
    private PanelServer panel;

    @Before
    public void setUp() throws Exception {
        // Order matters here: the panel must be running before sign-in, and sign-in must happen
        // before loadAll so the data loaded through SportsActivity belongs to the "demo" account.
        panel = AppHost.startPanel();
        AppHost.device(true);
        SignedIn.as(panel, "demo", "demo123");
        SignedIn.loadAll(AppHost.launch(SportsActivity.class, new Intent(AppHost.app(), SportsActivity.class)));
    }

    @After
    public void tearDown() {
        // Closing the panel and clearing the JVM-wide "panel.url" property keeps one test's server
        // address from reaching the next test.
        panel.close();
        System.clearProperty("panel.url");
    }

    @Test
    public void roadFindsTheLongRoadAndATapOpensIt() {
        // "Road" is expected to match exactly one movie title.
        SearchActivity search = search("Road");
        // The condition also requires a non-null adapter, because the next line calls getItemCount
        // on it.
        assertTrue(AppHost.waitFor(() -> search.resultsRecycler.getVisibility() == View.VISIBLE
                && search.resultsRecycler.getAdapter() != null, 10_000));
        assertEquals(1, search.resultsRecycler.getAdapter().getItemCount());
        // Clearing first means getNextStartedActivity below returns the intent from the tap, not
        // one queued earlier.
        shadowOf(search).clearNextStartedActivities();
        SignedIn.tap(search.resultsRecycler, 0);
        Intent details = shadowOf(search).getNextStartedActivity();
        assertNotNull(details);
        assertEquals(DetailsMovieActivity.class.getName(), details.getComponent().getClassName());
        // The details intent must carry the tapped movie's id, "201", as its stream_id extra.
        assertEquals("201", details.getStringExtra("stream_id"));
    }

    @Test
    public void noMatchShowsTheEmptyView() {
        SearchActivity search = search("zzz");
        assertTrue(AppHost.waitFor(() -> search.emptyContainer.getVisibility() == View.VISIBLE, 10_000));
        assertEquals(View.GONE, search.resultsRecycler.getVisibility());
    }

    @Test
    public void liveSearchPlaysTheFoundChannel() {
        // The live screen is opened in "online" mode, the same pageType the search helper uses for
        // movies.
        LiveTvActivity live = AppHost.launch(LiveTvActivity.class, new Intent(AppHost.app(), LiveTvActivity.class).putExtra("pageType", "online"));
        shadowOf(live).clearNextStartedActivities();
        live.findViewById(R.id.iv_search).performClick();
        // The intent the live screen started is passed on unchanged, so the search screen sees
        // whatever extras the live screen put on it.
        SearchActivity search = AppHost.launch(SearchActivity.class, shadowOf(live).getNextStartedActivity());
        search.searchInput.setText("field");
        search.findViewById(R.id.iv_search).performClick();
        assertTrue(AppHost.waitFor(() -> search.resultsRecycler.getVisibility() == View.VISIBLE, 10_000));
        assertEquals(1, search.resultsRecycler.getAdapter().getItemCount());
        shadowOf(search).clearNextStartedActivities();
        SignedIn.tap(search.resultsRecycler, 0);
        Intent player = shadowOf(search).getNextStartedActivity();
        assertNotNull(player);
        assertEquals(ExoPlayerLiveActivity.class.getName(), player.getComponent().getClassName());
        // The live player intent's extras are not checked. Instead the test reads the shared
        // AppConfig state and expects the channel at playPosition in liveChannels to have streamId
        // "103".
        assertEquals("103", ((model.LiveChannel) config.AppConfig.liveChannels.get(config.AppConfig.playPosition)).streamId);
    }

    @Test
    public void seriesSearchOpensTheFoundSeries() {
        SeriesActivity series = AppHost.launch(SeriesActivity.class, new Intent(AppHost.app(), SeriesActivity.class).putExtra("pageType", "online"));
        shadowOf(series).clearNextStartedActivities();
        series.findViewById(R.id.iv_search).performClick();
        SearchActivity search = AppHost.launch(SearchActivity.class, shadowOf(series).getNextStartedActivity());
        // The query is all lowercase, and it must still lead to the series whose id is "301".
        search.searchInput.setText("lighthouse");
        search.findViewById(R.id.iv_search).performClick();
        assertTrue(AppHost.waitFor(() -> search.resultsRecycler.getVisibility() == View.VISIBLE, 10_000));
        shadowOf(search).clearNextStartedActivities();
        SignedIn.tap(search.resultsRecycler, 0);
        Intent details = shadowOf(search).getNextStartedActivity();
        assertNotNull(details);
        assertEquals(DetailsSeriesActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("301", details.getStringExtra("series_id"));
    }

    /**
     * Opens the search screen from the movie list, types the text and presses search. The results
     * load later, so callers must wait for them.
     */
    private static SearchActivity search(String text) {
        MovieActivity movies = AppHost.launch(MovieActivity.class, new Intent(AppHost.app(), MovieActivity.class).putExtra("pageType", "online"));
        // Cleared so the intent read two lines down is the one started by the search button.
        shadowOf(movies).clearNextStartedActivities();
        movies.findViewById(R.id.iv_search).performClick();
        Intent intent = shadowOf(movies).getNextStartedActivity();
        SearchActivity search = AppHost.launch(SearchActivity.class, intent);
        search.searchInput.setText(text);
        // The search screen's button shares the iv_search id with the list screen's button, and
        // this click is what starts the query.
        search.findViewById(R.id.iv_search).performClick();
        return search;
    }
}
