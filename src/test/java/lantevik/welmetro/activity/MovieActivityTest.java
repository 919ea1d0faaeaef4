/*
 * Checks the movies screen against a local panel. After SignedIn.loadAll syncs the lists through
 * SportsActivity, MovieActivity opened in online mode shows the first category's movie, and a tap
 * starts the details screen with that movie's stream id. A category id written to the movie filter
 * table before the screen opens is left out of both the category list and the movies shown.
 * Without a sync, the empty view appears instead.
 */
package lantevik.welmetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

/** Movies: the synced VOD list by category, and a tap opens the movie's details. */
@RunWith(RobolectricTestRunner.class)
public class MovieActivityTest {

    private PanelServer panel;

    @Before
    public void setUp() throws Exception {
        panel = AppHost.startPanel();
        AppHost.device(true);
        SignedIn.as(panel, "demo", "demo123");
    }

    @After
    public void tearDown() {
        panel.close();
        System.clearProperty("panel.url");
    }

    @Test
    public void firstCategoryListsItsMovieAndATapOpensItsDetails() {
        SignedIn.loadAll(AppHost.launch(SportsActivity.class, new Intent(AppHost.app(), SportsActivity.class)));
        MovieActivity movies = open();
        // Waits for both the single movie and the list becoming visible, so the tap below reaches
        // a row that is shown.
        assertTrue(AppHost.waitFor(() -> movies.movies.size() == 1 && movies.moviesRecyclerView.getVisibility() == View.VISIBLE, 10_000));
        assertEquals("The Long Road", movies.movies.get(0).title);

        shadowOf(movies).clearNextStartedActivities();
        SignedIn.tap(movies.moviesRecyclerView, 0);
        Intent details = shadowOf(movies).getNextStartedActivity();
        assertNotNull(details);
        assertEquals(DetailsMovieActivity.class.getName(), details.getComponent().getClassName());
        // 201 is the stream id of The Long Road, and it is passed on as a string extra.
        assertEquals("201", details.getStringExtra("stream_id"));
    }

    @Test
    public void hiddenCategoryIsLeftOut() {
        SignedIn.loadAll(AppHost.launch(SportsActivity.class, new Intent(AppHost.app(), SportsActivity.class)));
        // Writes category 10 into the filter_movie table and closes the helper before the screen
        // opens, so the hidden category is already stored when the screen loads.
        DatabaseHelper db = new DatabaseHelper(AppHost.app());
        db.addFilter("filter_movie", "10");
        db.close();
        MovieActivity movies = open();
        // With category 10 hidden, the one movie shown is Laugh Lines rather than The Long Road.
        assertTrue(AppHost.waitFor(() -> movies.movies.size() == 1, 10_000));
        assertEquals("Laugh Lines", movies.movies.get(0).title);
        for (Category category : movies.items) {
            // Each remaining category is checked by id, and its name serves as the failure
            // message.
            assertFalse(category.name, "10".equals(category.id));
        }
    }

    @Test
    public void nothingSyncedShowsTheEmptyView() {
        MovieActivity movies = open();
        assertTrue(AppHost.waitFor(() -> movies.emptyContainer.getVisibility() == View.VISIBLE, 10_000));
        assertTrue(movies.movies.isEmpty());
    }

    private static MovieActivity open() {
        return AppHost.launch(MovieActivity.class, new Intent(AppHost.app(), MovieActivity.class).putExtra("pageType", "online"));
    }
}
