/*
 * Drives the VOD player with a real media3 ExoPlayer against the local panel, whose stream bodies
 * are empty, so playback always fails. setUp signs in and resets the static episode list and
 * position in AppConfig, which the "episodes" player type reads instead of extras. The movie tests
 * start the player with movie extras and check the built URL, the retry after a playback error,
 * and that leaving saves a resume point for the details screen. The episode tests check
 * next-episode and episode-list playback, and that an empty list only toasts.
 */
package lantevik.welmetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;

import com.gecko.player.R;

import config.AppConfig;

import model.Episode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import panel.PanelServer;
import testsupport.AppHost;

/** The VOD player: a real media3 ExoPlayer on the movie or episode URL; the stream body is empty. */
@RunWith(RobolectricTestRunner.class)
public class ExoPlayerActivityTest {

    private PanelServer panel;

    @Before
    public void setUp() throws Exception {
        panel = AppHost.startPanel();
        AppHost.device(true);
        DetailsMovieActivityTest.signIn(panel);
        // AppConfig's episode state is static and outlives a test, so it is reset here for each
        // one.
        AppConfig.episodeList.clear();
        AppConfig.episodePosition = 0;
    }

    @After
    public void tearDown() {
        panel.close();
        System.clearProperty("panel.url");
    }

    private String uri(ExoPlayerActivity screen) {
        // Throws a NullPointerException when no media item is set, so callers only use it once
        // something is playing.
        return screen.player.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    /** As the details screen starts it; the empty stream fails and the player retries 3 s later. */
    @Test
    public void movieFailsOnTheEmptyStreamAndIsRetried() {
        Intent intent = new Intent(AppHost.app(), ExoPlayerActivity.class).putExtra("player_type", "movie")
                .putExtra("movie_id", "201").putExtra("movie_title", "The Long Road").putExtra("movie_container", "mp4");
        ExoPlayerActivity screen = AppHost.launch(ExoPlayerActivity.class, intent);
        // The URL is the base, "movie", username, password, then id with the container extension:
        // 201 plus "mp4" gives ".../201.mp4".
        assertEquals(panel.baseUrl() + "/movie/demo/demo123/201.mp4", uri(screen));
        // A one-element array, because the anonymous listener can only change state it reaches
        // through an effectively final variable.
        int[] errors = {0};
        screen.player.addListener(new Player.Listener() {
            @Override
            public void onPlayerError(PlaybackException error) {
                errors[0]++;
            }
        });
        // A second error means the player was prepared again after the first.
        assertTrue(AppHost.waitFor(() -> errors[0] >= 2, 15_000));
        // Retrying must keep the screen open rather than finish it.
        assertFalse(screen.isFinishing());
    }

    /** Leaving the movie saves its position, so its details screen then offers Resume. */
    @Test
    public void leavingTheMovieMakesItsDetailsOfferResume() {
        Intent intent = new Intent(AppHost.app(), ExoPlayerActivity.class).putExtra("player_type", "movie")
                .putExtra("movie_id", "201").putExtra("movie_title", "The Long Road").putExtra("movie_container", "mp4");
        // Driving the player through pause, stop and destroy runs the save of the position; the
        // details screen opened afterwards reads it and labels its button Resume.
        Robolectric.buildActivity(ExoPlayerActivity.class, intent).setup().pause().stop().destroy();
        DetailsMovieActivity details = AppHost.launch(DetailsMovieActivity.class,
                new Intent(AppHost.app(), DetailsMovieActivity.class).putExtra("stream_id", "201").putExtra("stream_name", "The Long Road"));
        assertEquals(AppHost.app().getString(R.string.resume),
                ((TextView) details.findViewById(R.id.tv_play_movie)).getText().toString());
    }

    /** As the series details screen starts it; the next episode plays the next URL. */
    @Test
    public void episodesPlayInTurn() {
        // Two episodes with episodePosition at 0, so the player starts on 3011.
        AppConfig.episodeList.add(new Episode("3011", "Arrival", "mp4", "1", "0", "0", ""));
        AppConfig.episodeList.add(new Episode("3012", "The Storm", "mp4", "1", "0", "0", ""));
        ExoPlayerActivity screen = AppHost.launch(ExoPlayerActivity.class,
                new Intent(AppHost.app(), ExoPlayerActivity.class).putExtra("player_type", "episodes"));
        assertEquals(panel.baseUrl() + "/series/demo/demo123/3011.mp4", uri(screen));
        // Advances the position by one: 3011 becomes 3012, same URL pattern under "series".
        screen.playNextEpisode();
        assertEquals(panel.baseUrl() + "/series/demo/demo123/3012.mp4", uri(screen));

        // The episodes list of the player: picking the first plays it again.
        screen.findViewById(R.id.exo_episodes).performClick();
        RecyclerView list = screen.findViewById(R.id.rv_dialog);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // Row 0 of the dialog list is 3011, so picking it goes back from 3012 to the first
        // episode.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(panel.baseUrl() + "/series/demo/demo123/3011.mp4", uri(screen));
    }

    @Test
    public void noEpisodesShowsNoDataAndPlaysNothing() {
        ExoPlayerActivity screen = AppHost.launch(ExoPlayerActivity.class,
                new Intent(AppHost.app(), ExoPlayerActivity.class).putExtra("player_type", "episodes"));
        // An empty list gives the no-data toast and leaves the player with no media item at all.
        assertEquals(AppHost.app().getString(R.string.err_no_data_found), ShadowToast.getTextOfLatestToast());
        assertNull(screen.player.getCurrentMediaItem());
    }
}
