/*
 * Tests of DetailsSeriesActivity against a local panel signed in through
 * DetailsMovieActivityTest.signIn. get_series_info fills a season list and an episode list, and
 * tapping an episode starts ExoPlayerActivity on /series/user/password/episodeId.ext. A one-off
 * HTTP server counts requests for the cover, showing that episodes with no image of their own fall
 * back to it. An unknown series ends in the server error toast after its retries.
 */
package lantevik.welmetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.gecko.player.R;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import panel.PanelServer;
import testsupport.AppHost;

/** Series details: get_series_info lists seasons and episodes; an episode plays. */
@RunWith(RobolectricTestRunner.class)
public class DetailsSeriesActivityTest {

    private PanelServer panel;

    @Before
    public void setUp() throws Exception {
        panel = AppHost.startPanel();
        AppHost.device(true);
        // Reuses the movie tests' prefs so both screens sign in the same way.
        DetailsMovieActivityTest.signIn(panel);
    }

    @After
    public void tearDown() {
        panel.close();
        System.clearProperty("panel.url");
    }

    /** As the series list opens it. */
    private static Intent series(String id) {
        // The cover extra is empty here; the cover test replaces it with a local URL.
        return new Intent(AppHost.app(), DetailsSeriesActivity.class)
                .putExtra("series_id", id).putExtra("series_name", "Lighthouse Keepers")
                .putExtra("series_rating", "8.0").putExtra("series_cover", "");
    }

    @Test
    public void listsSeasonsAndEpisodesAndPlaysAnEpisode() throws Exception {
        DetailsSeriesActivity details = AppHost.launch(DetailsSeriesActivity.class, series("301"));
        RecyclerView seasons = details.findViewById(R.id.rv_seasons);
        RecyclerView episodes = details.findViewById(R.id.rv_episodes);
        // The episode adapter being set marks the point where the series info has loaded.
        assertTrue(AppHost.waitFor(() -> episodes.getAdapter() != null, 10_000));
        // Series 301 has two seasons, and the episode list shown holds two episodes.
        assertEquals(2, seasons.getAdapter().getItemCount());
        assertEquals(2, episodes.getAdapter().getItemCount());
        assertEquals("Lighthouse Keepers", details.tvTitle.getText().toString());

        // Measure and layout create the view holders that the click below needs.
        episodes.measure(0, 0);
        episodes.layout(0, 0, 1000, 1000);
        // The click listener is on rl_episodes inside the row, not on the row view itself.
        episodes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_episodes).performClick();
        ExoPlayerActivity player = (ExoPlayerActivity) AppHost.next(2000);
        assertNotNull(player);
        // Episodes play from /series/ using the episode's own id; 3011 is the first listed episode
        // of 301.
        assertEquals(panel.baseUrl() + "/series/demo/demo123/3011.mp4",
                player.player.getCurrentMediaItem().localConfiguration.uri.toString());
    }

    @Test
    public void anEpisodeWithoutAnImageShowsTheSeriesCover() throws Exception {
        // Counts the requests for the cover. Every answer is a 404, so no image loads and only the
        // number of attempts is checked.
        AtomicInteger asked = new AtomicInteger();
        // Port 0 lets the system pick a free port, which is read back below to build the cover
        // URL.
        HttpServer images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        images.createContext("/cover.png", exchange -> {
            asked.incrementAndGet();
            // A length of -1 sends headers only, with no body.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        images.start();
        try {
            String cover = "http://127.0.0.1:" + images.getAddress().getPort() + "/cover.png";
            DetailsSeriesActivity details = AppHost.launch(DetailsSeriesActivity.class, series("301").putExtra("series_cover", cover));
            RecyclerView episodes = details.findViewById(R.id.rv_episodes);
            assertTrue(AppHost.waitFor(() -> episodes.getAdapter() != null, 10_000));
            episodes.measure(0, 0);
            episodes.layout(0, 0, 1000, 1000);
            // The blurred background asks for the cover once; the episode rows, which have no
            // image of their own, ask for it too.
            assertTrue(AppHost.waitFor(() -> asked.get() >= 2, 10_000));
        } finally {
            // Stops with no delay and frees the port, even when a test assertion failed.
            images.stop(0);
        }
    }

    @Test
    public void unknownSeriesRetriesTwiceThenShowsTheServerError() throws Exception {
        // 999 is a series the panel does not know.
        AppHost.launch(DetailsSeriesActivity.class, series("999"));
        String error = AppHost.app().getString(R.string.err_server_not_connected);
        assertTrue(AppHost.waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()), 10_000));
        // Three toasts: the first attempt and its two retries each show one.
        assertEquals(3, ShadowToast.shownToastCount());
    }
}
