/*
 * Robolectric tests that walk the catch-up screens against a local PanelServer that is signed into
 * and synced in setUp. CatchUpActivity's categories lead to CatchUpLiveActivity, a channel tap
 * opens CatchUpEpgActivity, and a programme tap starts ExoPlayerActivity with a timeshift URL. The
 * click helpers lay out each RecyclerView so its rows exist before they are tapped. The expected
 * URL is built with the same date format and default time zone the app sees, so each test that
 * changes the zone restores it.
 */
package lantevik.welmetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gecko.player.R;

import item.ItemTab;
import model.LiveChannel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import panel.PanelServer;
import testsupport.AppHost;

/** Catch-up: categories, the archived channels of one, a day's programmes, the timeshift play. */
@RunWith(RobolectricTestRunner.class)
public class CatchUpActivityTest {

    /**
     * A fresh panel for each test, started in setUp and closed in tearDown.
     */
    private PanelServer panel;

    @Before
    public void setUp() throws Exception {
        panel = AppHost.startPanel();
        AppHost.device(true);
        // Signs in and syncs so the category and channel lists have data before any screen opens.
        GuideFixture.signInAndSync(panel);
    }

    @After
    public void tearDown() {
        panel.close();
        // Cleared along with the closed panel so that no later test reads this stopped server's
        // URL.
        System.clearProperty("panel.url");
    }

    private static void click(RecyclerView list, int position) {
        // A RecyclerView creates view holders only after measure and layout, and without them
        // findViewHolderForAdapterPosition returns null. The 1600x1200 box gives the rows room to
        // be bound.
        list.measure(0, 0);
        list.layout(0, 0, 1600, 1200);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // The click listener may sit on the row or on one of its children, so this falls back to
        // the first descendant that has one.
        View row = holder.itemView.hasOnClickListeners() ? holder.itemView : clickable(holder.itemView);
        row.performClick();
    }

    /**
     * Depth-first search: returns the view if it has a click listener, otherwise the first match
     * among its children in order, otherwise null.
     */
    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = clickable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static CatchUpLiveActivity channelsOf(String categoryId) {
        // Only cat_id selects the channels the tests check, so cat_name holds a placeholder.
        Intent intent = new Intent(AppHost.app(), CatchUpLiveActivity.class).putExtra("cat_id", categoryId).putExtra("cat_name", "x");
        CatchUpLiveActivity live = AppHost.launch(CatchUpLiveActivity.class, intent);
        // The tests take a set dataLoader as the sign that the channel list has loaded.
        assertTrue(AppHost.waitFor(() -> live.dataLoader != null, 10_000));
        return live;
    }

    @Test
    public void categoryLeadsToItsArchivedChannelsOnly() throws Exception {
        CatchUpActivity catchUp = AppHost.launch(CatchUpActivity.class, new Intent(AppHost.app(), CatchUpActivity.class));
        assertTrue(AppHost.waitFor(() -> catchUp.dataLoader != null, 10_000));
        // The synced panel data gives three categories.
        assertEquals(3, catchUp.recyclerView.getAdapter().getItemCount());
        click(catchUp.recyclerView, 0);
        Activity next = AppHost.next(2000);
        assertTrue(next instanceof CatchUpLiveActivity);
        CatchUpLiveActivity live = (CatchUpLiveActivity) next;
        assertTrue(AppHost.waitFor(() -> live.dataLoader != null, 10_000));
        // The first category lists only channel 101, which is the one with an archive.
        assertEquals(1, live.liveList.size());
        assertEquals("101", ((LiveChannel) live.liveList.get(0)).streamId);
        // A second screen is opened directly by id to check category 2 without going back, and it
        // holds only 103.
        assertEquals("103", ((LiveChannel) channelsOf("2").liveList.get(0)).streamId);
    }

    @Test
    public void categoryWithoutArchiveShowsTheEmptyState() {
        // Category 9 is expected to have no archived channels at all.
        CatchUpLiveActivity live = channelsOf("9");
        assertEquals(View.GONE, live.recyclerView.getVisibility());
        assertEquals(View.VISIBLE, live.emptyContainer.getVisibility());
    }

    /** From the channel list of News to 101's archive, on the day of the panel's programmes. */
    private static CatchUpEpgActivity archiveOf101OnTheDayOf(Date start) throws Exception {
        CatchUpLiveActivity live = channelsOf("1");
        click(live.recyclerView, 0);
        Activity next = AppHost.next(2000);
        assertTrue(next instanceof CatchUpEpgActivity);
        CatchUpEpgActivity epg = (CatchUpEpgActivity) next;
        assertEquals("101", epg.streamId);
        // The progress bar hides once the day's programme load ends, whether it found programmes
        // or not.
        assertTrue(AppHost.waitFor(() -> epg.progressBar.getVisibility() == View.GONE, 10_000));
        // Today has no programmes: the empty view stands in for the list.
        assertEquals(View.VISIBLE, epg.emptyContainer.getVisibility());
        // The panel's programmes are of 14 Nov 2023: the first tab stands for that day.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(start);
        // The first tab is replaced before it is clicked, so the programme query asks for the
        // panel's day instead of today.
        epg.tabList.set(0, new ItemTab(day, day));
        click(epg.findViewById(R.id.rv_day), 0);
        // Waits until at least one programme row of that day is present.
        assertTrue(AppHost.waitFor(() -> epg.epgRecycler.getAdapter() != null && epg.epgRecycler.getAdapter().getItemCount() > 0, 10_000));
        return epg;
    }

    /**
     * Taps a programme row and returns the intent that started the player, which carries the URL
     * and name to check.
     */
    private static Intent play(CatchUpEpgActivity epg, int position) throws Exception {
        click(epg.epgRecycler, position);
        Activity player = AppHost.next(2000);
        assertTrue(player instanceof ExoPlayerActivity);
        return player.getIntent();
    }

    private String timeshift(Date start, int minutes) {
        // The URL the player should get is the panel base, the demo credentials, stream 101, the
        // start formatted as yyyy-MM-dd:HH:mm:ss in the default zone, and the length in minutes.
        // For example, minutes 60 ends the URL in &duration=60.
        return panel.baseUrl() + "/streaming/timeshift.php?username=demo&password=demo123&stream=101&start="
                + new SimpleDateFormat("yyyy-MM-dd:HH:mm:ss", Locale.getDefault()).format(start) + "&duration=" + minutes;
    }

    @Test
    public void pastProgrammePlaysTheTimeshiftUrl() throws Exception {
        // The start of 101's first programme on the panel; its expected length is 60 minutes.
        Date start = new Date(1_700_000_000_000L);
        Intent played = play(archiveOf101OnTheDayOf(start), 0);
        assertEquals(timeshift(start, 60), played.getStringExtra("video_url"));
        assertEquals("Morning Bulletin", played.getStringExtra("video_name"));
    }

    @Test
    public void programmeOverMidnightKeepsItsDuration() throws Exception {
        // The current zone is saved so the finally block can restore it for other tests.
        TimeZone zone = TimeZone.getDefault();
        // In UTC the second programme of 101 runs from 23:13:20 to 00:13:20.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            // One hour after the first test's start, which is 101's second programme.
            Date start = new Date(1_700_003_600_000L);
            Intent played = play(archiveOf101OnTheDayOf(start), 1);
            // Still 60 minutes although the end time falls on the next day.
            assertEquals(timeshift(start, 60), played.getStringExtra("video_url"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
