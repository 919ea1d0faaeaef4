/*
 * Drives the sports home under Robolectric against a local panel server that is started before
 * each test and closed after it. Tests sign in through SignedIn.as and launch screens with
 * AppHost. They follow started screens through AppHost.next, which starts the next pending intent
 * or returns null when none comes in time. The tests cover routing from the launcher, loading each
 * section on a first tap, a sync detour when the stored update date is old, and the message a
 * wrong password gets.
 */
package lantevik.welmetro.activity.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.gecko.player.R;

import lantevik.welmetro.activity.LauncherActivity;
import lantevik.welmetro.activity.LiveTvActivity;
import lantevik.welmetro.activity.MovieActivity;
import lantevik.welmetro.activity.SeriesActivity;
import lantevik.welmetro.activity.SignedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import panel.PanelServer;
import prefs.PrefManager;
import testsupport.AppHost;

/** The sports home screen: reached after sign-in, loads its sections and opens Live TV, Movies, Series. */
@RunWith(RobolectricTestRunner.class)
public class SportsActivityTest {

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
    public void signedInUserIsRoutedToTheSportsHome() throws Exception {
        SignedIn.as(panel, "demo", "demo123");
        android.app.Activity screen = AppHost.launch(LauncherActivity.class, new Intent(AppHost.app(), LauncherActivity.class));
        // Follows each started screen until the sports home appears. If 10 seconds pass with
        // nothing started, next returns null, the loop stops and the assertion below fails.
        while (screen != null && !(screen instanceof SportsActivity)) {
            screen = AppHost.next(10_000);
        }
        assertTrue(screen instanceof SportsActivity);
    }

    @Test
    public void eachSectionLoadsOnFirstTapAndOpensItsListOnTheNext() {
        SignedIn.as(panel, "demo", "demo123");
        SportsActivity home = AppHost.launch(SportsActivity.class, new Intent(AppHost.app(), SportsActivity.class));
        PrefManager prefs = new PrefManager(home);
        int[] tiles = {R.id.select_live, R.id.select_movie, R.id.select_serials};
        String[] dates = {"date_tv", "date_movies", "date_series"};
        Class<?>[] lists = {LiveTvActivity.class, MovieActivity.class, SeriesActivity.class};
        for (int i = 0; i < 3; i++) {
            String date = dates[i];
            // Clears intents left from earlier taps, so the null check below sees only what this
            // first tap started.
            shadowOf(home).clearNextStartedActivities();
            // A first tap only loads the section: its date in PrefManager turns non-empty and no
            // list screen starts. The second tap on the same tile then opens the matching list
            // activity.
            home.findViewById(tiles[i]).performClick();
            assertTrue(date, AppHost.waitFor(() -> !prefs.getDate(date).isEmpty(), 10_000));
            assertNull(shadowOf(home).getNextStartedActivity());
            home.findViewById(tiles[i]).performClick();
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(lists[i].getName(), started.getComponent().getClassName());
        }
        // Only the live total is polled. Once it reads 4, the movie and series totals are expected
        // to be set already, at 2 each.
        assertTrue(AppHost.waitFor(() -> "4".equals(home.tvTotalLive.getText().toString()), 10_000));
        assertEquals("2", home.tvTotalMovies.getText().toString());
        assertEquals("2", home.tvTotalSerials.getText().toString());
    }

    @Test
    public void staleSyncDateSendsHomeThroughTheSyncOnce() throws Exception {
        SignedIn.as(panel, "demo", "demo123");
        // An update_date six hours old (6 × 3,600,000 ms), in dd-MM-yyyy HH:mm:ss form, is written
        // to the app's preferences before launch. It should make the home start DataSyncActivity
        // and finish itself.
        String longAgo = new java.text.SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() - 6 * 3_600_000L));
        AppHost.app().getSharedPreferences("APPLICATION_ID_js_lantevik", 0).edit().putString("update_date", longAgo).commit();
        SportsActivity home = AppHost.launch(SportsActivity.class, new Intent(AppHost.app(), SportsActivity.class));
        android.app.Activity sync = AppHost.next(3_000);
        assertTrue(sync instanceof lantevik.welmetro.activity.DataSyncActivity);
        assertTrue(home.isFinishing());
        android.app.Activity back = AppHost.next(10_000);
        assertTrue(back instanceof SportsActivity);
        // The sync hands back to a new sports home, and no further screen starts within 2 seconds,
        // so the sync is not entered a second time.
        assertNull(AppHost.next(2_000));
    }

    @Test
    public void refusedUserLeavesLiveUnloadedWithAMessage() {
        SignedIn.as(panel, "demo", "wrong");
        SportsActivity home = AppHost.launch(SportsActivity.class, new Intent(AppHost.app(), SportsActivity.class));
        home.findViewById(R.id.select_live).performClick();
        // With a wrong password the live tap ends in a toast, polled for up to 10 seconds. date_tv
        // stays empty and the home is not finishing.
        assertTrue(AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 10_000));
        assertEquals(home.getString(R.string.err_server_not_connected), ShadowToast.getTextOfLatestToast());
        assertTrue(new PrefManager(home).getDate("date_tv").isEmpty());
        assertFalse(home.isFinishing());
    }
}
