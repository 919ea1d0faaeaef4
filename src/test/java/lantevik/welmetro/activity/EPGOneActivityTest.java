/*
 * Runs the timeline guide under Robolectric against a local panel server. Each test starts the
 * panel, marks the device online and stores a signed-in account with its synced live lists before
 * opening the guide on category "1". loadedNews blocks until both channel rows have finished
 * loading their EPG. firstTitle lays out the row list so a row's programme blocks exist before
 * they are read. The tests then check the decoded EPG of 101, the no-data row of the second
 * channel, and that a tapped channel selects its row.
 */
package lantevik.welmetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gecko.player.R;

import model.EpgEntry;
import model.LiveChannel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import panel.PanelServer;
import testsupport.AppHost;

/** The timeline guide: a row per channel of the category, each with its short EPG. */
@RunWith(RobolectricTestRunner.class)
public class EPGOneActivityTest {

    /**
     * A fresh panel per test, started in setUp and closed in tearDown.
     */
    private PanelServer panel;

    @Before
    public void setUp() throws Exception {
        panel = AppHost.startPanel();
        AppHost.device(true);
        GuideFixture.signInAndSync(panel);
    }

    @After
    public void tearDown() {
        panel.close();
        // System properties live for the whole JVM, so the panel address is cleared to keep it out
        // of later tests.
        System.clearProperty("panel.url");
    }

    private static EPGOneActivity loadedNews() {
        Intent intent = new Intent(AppHost.app(), EPGOneActivity.class).putExtra("cat_id", "1");
        EPGOneActivity guide = AppHost.launch(EPGOneActivity.class, intent);
        // Both entries must stop loading, not just exist, because the tests read the programmes of
        // both rows; 8 s is the upper bound before the assertion fails.
        assertTrue(AppHost.waitFor(() -> guide.entries.size() == 2
                && !((EpgEntry) guide.entries.get(0)).loading && !((EpgEntry) guide.entries.get(1)).loading, 8000));
        return guide;
    }

    private static TextView firstTitle(RecyclerView rows, int row) {
        // Without a measure and a layout the RecyclerView binds no view holders, and
        // findViewHolderForAdapterPosition would return null.
        rows.measure(0, 0);
        rows.layout(0, 0, 2000, 1200);
        ViewGroup container = rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.ll_program_container);
        // Returns the first child that holds a title view, skipping any child of the container
        // that is not a programme block.
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView title = container.getChildAt(i).findViewById(R.id.tv_program_title);
            if (title != null) {
                return title;
            }
        }
        throw new AssertionError("no programme block in row " + row);
    }

    @Test
    public void listsTheChannelsAndDrawsTheDecodedShortEpgOf101() {
        // Taken before launch so that onAirOn101 accepts the programme on air either then or at
        // check time, in case an hour boundary passes while the guide loads.
        long since = System.currentTimeMillis() / 1000;
        EPGOneActivity guide = loadedNews();
        assertEquals("101", ((LiveChannel) guide.items.get(0)).streamId);
        assertEquals(2, ((EpgEntry) guide.entries.get(0)).programs.size());
        // The guide's window is around now: its first block is the programme on now, its time in
        // the 24-hour format, the setting's default.
        TextView title = firstTitle(guide.epgRecycler, 0);
        assertTrue(GuideFixture.onAirOn101(title.getText().toString(),
                ((TextView) ((ViewGroup) title.getParent()).findViewById(R.id.tv_program_time)).getText().toString(), since));
    }

    @Test
    public void channelWithoutEpgShowsNoData() {
        EPGOneActivity guide = loadedNews();
        assertTrue(((EpgEntry) guide.entries.get(1)).programs.isEmpty());
        // Even a channel with no programmes draws one block, and that block's title carries the
        // no-data message.
        assertEquals(guide.getString(R.string.err_no_data_found), firstTitle(guide.epgRecycler, 1).getText().toString());
    }

    @Test
    public void choosingAChannelSelectsItsRow() {
        EPGOneActivity guide = loadedNews();
        guide.liveRecycler.measure(0, 0);
        guide.liveRecycler.layout(0, 0, 400, 1200);
        // Row 1 is the second channel; both the activity's selectedIndex and the programme
        // adapter's selectedPosition must follow the click.
        guide.liveRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(1, guide.selectedIndex);
        assertEquals(1, guide.programAdapter.selectedPosition);
    }
}
