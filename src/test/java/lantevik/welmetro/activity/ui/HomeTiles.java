package lantevik.welmetro.activity.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.gecko.player.R;

import lantevik.welmetro.activity.LiveTvActivity;
import lantevik.welmetro.activity.MovieActivity;
import lantevik.welmetro.activity.SeriesActivity;
import lantevik.welmetro.activity.SignedIn;

import panel.PanelServer;
import prefs.PrefManager;
import testsupport.AppHost;

/** Test helper of TH: signs demo in, starts a themed home and taps its Live TV, Movies and Series tiles. */
final class HomeTiles {

    private HomeTiles() {
    }

    /** Each tile opens its list; where the list is not loaded yet, the first tap loads it and the next opens it. */
    static Activity openLists(PanelServer panel, Class<? extends Activity> homeClass) {
        SignedIn.as(panel, "demo", "demo123");
        Activity home = AppHost.launch(homeClass, new Intent(AppHost.app(), homeClass));
        AppHost.waitFor(() -> false, 1_000);
        assertFalse(home.isFinishing());
        PrefManager prefs = new PrefManager(home);
        int[] tiles = {R.id.select_live, R.id.select_movie, R.id.select_serials};
        String[] dates = {"date_tv", "date_movies", "date_series"};
        Class<?>[] lists = {LiveTvActivity.class, MovieActivity.class, SeriesActivity.class};
        for (int i = 0; i < 3; i++) {
            String date = dates[i];
            shadowOf(home).clearNextStartedActivities();
            home.findViewById(tiles[i]).performClick();
            Intent started = shadowOf(home).getNextStartedActivity();
            if (started == null) {
                assertTrue(date, AppHost.waitFor(() -> !prefs.getDate(date).isEmpty(), 10_000));
                home.findViewById(tiles[i]).performClick();
                started = shadowOf(home).getNextStartedActivity();
            }
            assertNotNull(date, started);
            assertEquals(lists[i].getName(), started.getComponent().getClassName());
        }
        return home;
    }

    /** The home's tiles show the loaded totals: 4 channels, 2 movies, 2 series. */
    static void showsTotals(Activity home) {
        android.widget.TextView live = home.findViewById(R.id.tv_total_live);
        assertTrue(AppHost.waitFor(() -> "4".equals(live.getText().toString()), 10_000));
        assertEquals("2", ((android.widget.TextView) home.findViewById(R.id.tv_total_movies)).getText().toString());
        assertEquals("2", ((android.widget.TextView) home.findViewById(R.id.tv_total_serials)).getText().toString());
    }

    /** Where the tiles open lists at once, the refresh bars load live, movies and series and stamp their dates. */
    static Activity refreshLoads(PanelServer panel, Class<? extends Activity> homeClass) {
        SignedIn.as(panel, "demo", "demo123");
        Activity home = AppHost.launch(homeClass, new Intent(AppHost.app(), homeClass));
        PrefManager prefs = new PrefManager(home);
        int[] bars = {R.id.ll_tv_auto_renew, R.id.ll_movie_auto_renew, R.id.ll_series_auto_renew};
        String[] dates = {"date_tv", "date_movies", "date_series"};
        for (int i = 0; i < 3; i++) {
            String date = dates[i];
            home.findViewById(bars[i]).performClick();
            assertTrue(date, AppHost.waitFor(() -> !prefs.getDate(date).isEmpty(), 10_000));
        }
        assertFalse(home.isFinishing());
        return home;
    }

    /** A refused user's first tap on Live TV leaves it unloaded, with the server error, and opens nothing. */
    static void refusedLeavesLiveUnloaded(PanelServer panel, Class<? extends Activity> homeClass) {
        SignedIn.as(panel, "demo", "wrong");
        Activity home = AppHost.launch(homeClass, new Intent(AppHost.app(), homeClass));
        AppHost.waitFor(() -> false, 1_000);
        org.robolectric.shadows.ShadowToast.reset();
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.select_live).performClick();
        assertTrue(AppHost.waitFor(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null, 10_000));
        assertEquals(home.getString(R.string.err_server_not_connected), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(new PrefManager(home).getDate("date_tv").isEmpty());
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());
    }
}
