/*
 * Tests of DataSyncActivity against a local panel. A full sync stores the live channels, movies
 * and series in the DataLoader store and then opens SportsActivity. A panel that refuses the user
 * leaves the lists stored earlier in place. A section with no date stamp is not synced, and
 * offline the sync is skipped and update_date stays empty. Each test signs in first, and sync()
 * launches the screen and waits for the activity it opens.
 */
package lantevik.welmetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import lantevik.welmetro.activity.ui.SportsActivity;
import lantevik.welmetro.utils.helper.DataLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import panel.PanelServer;
import testsupport.AppHost;

/** The sync after sign-in: player_api.php lists into the local store, then the home screen. */
@RunWith(RobolectricTestRunner.class)
public class DataSyncActivityTest {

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
    public void syncStoresLiveMoviesAndSeriesThenOpensHome() throws Exception {
        SignedIn.as(panel, "demo", "demo123");
        // A section seems to be synced only when its date pref is set, so stamping all three makes
        // this sync fetch every list.
        stampDates();
        Activity home = sync();
        assertTrue(home instanceof SportsActivity);
        // A new DataLoader reads what the sync stored, not what any screen still holds.
        DataLoader store = new DataLoader(AppHost.app(), 0);
        assertEquals(4, store.getAllLiveChannels().size());
        assertEquals(2, store.getMovieList().size());
        assertEquals("The Long Road", store.getMovieList().get(0).title);
        assertEquals(2, store.getSeriesList().size());
        assertEquals(4, store.getLiveSize());
    }

    @Test
    public void panelThatRefusesTheUserKeepsTheStoredListsAndStillGoesHome() throws Exception {
        SignedIn.as(panel, "demo", "demo123");
        // Loading every list first fills the store, so what survives the refused sync can be
        // checked.
        SignedIn.loadAll(AppHost.launch(SportsActivity.class, new Intent(AppHost.app(), SportsActivity.class)));
        // The password is changed after the lists load, so the next sync's requests use wrong
        // credentials.
        AppHost.app().getSharedPreferences("APPLICATION_ID_sp_lantevik", 0).edit().putString("password", "wrong").commit();
        // The condition never holds, so this is only a 300 ms pause before the sync starts.
        AppHost.waitFor(() -> false, 300);
        // Clears the activities the home screen started, so the one found next is the one the sync
        // opens.
        org.robolectric.Shadows.shadowOf(AppHost.app()).clearNextStartedActivities();
        Activity home = sync();
        assertTrue(home instanceof SportsActivity);
        DataLoader store = new DataLoader(AppHost.app(), 0);
        assertEquals(4, store.getAllLiveChannels().size());
        assertEquals(2, store.getSeriesList().size());
    }

    @Test
    public void sectionNeverLoadedIsNotSynced() throws Exception {
        SignedIn.as(panel, "demo", "demo123");
        assertTrue(sync() instanceof SportsActivity);
        // With no date stamps and no earlier load, the sync stores no live channels.
        assertEquals(0, new DataLoader(AppHost.app(), 0).getAllLiveChannels().size());
    }

    @Test
    public void offlineGoesHomeWithoutSyncDate() throws Exception {
        SignedIn.as(panel, "demo", "demo123");
        stampDates();
        AppHost.device(false);
        assertTrue(sync() instanceof SportsActivity);
        // update_date stays empty because the sync never ran offline.
        assertEquals("", new DataLoader(AppHost.app(), 0).data.getString("update_date", ""));
        assertEquals(0, new DataLoader(AppHost.app(), 0).getAllLiveChannels().size());
    }

    private static void stampDates() {
        AppHost.app().getSharedPreferences("APPLICATION_ID_sp_lantevik", 0).edit()
                .putString("date_tv", "1").putString("date_movies", "1").putString("date_series", "1").commit();
    }

    private static Activity sync() throws Exception {
        AppHost.launch(DataSyncActivity.class, new Intent(AppHost.app(), DataSyncActivity.class));
        // The 15 second wait leaves time for the network sync before the home screen opens.
        return AppHost.next(15_000);
    }
}
