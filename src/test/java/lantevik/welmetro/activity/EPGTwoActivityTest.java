/*
 * Runs the list-style guide on category "1" ("News") against a local panel with a signed-in,
 * synced account, as in the timeline guide tests. The channel list comes from the stored sync and
 * the selected channel's short EPG arrives asynchronously. The tests wait on the EPG views for it.
 * Selecting the second channel, which has no EPG, then pressing play is expected to open the live
 * player at that channel's index. With the device offline, the guide shows the not-connected
 * message instead.
 */
package lantevik.welmetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.gecko.player.R;

import config.AppConfig;
import model.LiveChannel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import panel.PanelServer;
import testsupport.AppHost;

/** The list-style guide: channels of a category, the chosen channel's short EPG, play. */
@RunWith(RobolectricTestRunner.class)
public class EPGTwoActivityTest {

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
        System.clearProperty("panel.url");
    }

    private static EPGTwoActivity news() {
        Intent intent = new Intent(AppHost.app(), EPGTwoActivity.class).putExtra("cat_id", "1").putExtra("cat_name", "News");
        return AppHost.launch(EPGTwoActivity.class, intent);
    }

    @Test
    public void listsTheCategoryAndShowsTheDecodedShortEpgOf101() {
        EPGTwoActivity guide = news();
        RecyclerView channels = guide.findViewById(R.id.rv);
        assertEquals(2, channels.getAdapter().getItemCount());
        assertEquals("101", guide.channelList.get(0).streamId);
        // The EPG text is filled asynchronously, so the test waits up to 10 s for one title and
        // then checks the other, showing both programmes were decoded.
        assertTrue(AppHost.waitFor(() -> guide.epgList.getText().toString().contains("Midday Report"), 10_000));
        assertTrue(guide.epgList.getText().toString().contains("Morning Bulletin"));
        // The current programme is the first of the list.
        assertTrue(guide.epgList.getText().toString().startsWith(guide.epgTime.getText() + "  " + guide.epgTitle.getText()));
    }

    @Test
    public void choosingAChannelWithoutEpgThenPlayStartsTheLivePlayerOnIt() throws Exception {
        EPGTwoActivity guide = news();
        RecyclerView channels = guide.findViewById(R.id.rv);
        channels.measure(0, 0);
        // Laying out makes the view holder of row 1 exist so it can be clicked.
        channels.layout(0, 0, 800, 1200);
        channels.findViewHolderForAdapterPosition(1).itemView.performClick();
        String none = guide.getString(R.string.err_no_data_found);
        // Choosing 102 reloads the EPG; a channel with none sets the title to the no-data message.
        assertTrue(AppHost.waitFor(() -> none.equals(guide.epgTitle.getText().toString()), 10_000));

        guide.findViewById(R.id.ll_play).performClick();
        Activity player = AppHost.next(2000);
        assertTrue(player instanceof ExoPlayerLiveActivity);
        // Play leaves the chosen row index in AppConfig.playPosition, and AppConfig.liveChannels
        // holds the category's channels, so index 1 resolves to 102.
        assertEquals(1, AppConfig.playPosition);
        assertEquals("102", ((LiveChannel) AppConfig.liveChannels.get(AppConfig.playPosition)).streamId);
    }

    @Test
    public void offlineGuideSaysSo() {
        // Offline is set before launch, so the message is expected right after launch without
        // waiting.
        AppHost.device(false);
        EPGTwoActivity guide = news();
        assertEquals(guide.getString(R.string.err_internet_not_connected), guide.epgTitle.getText().toString());
    }
}
