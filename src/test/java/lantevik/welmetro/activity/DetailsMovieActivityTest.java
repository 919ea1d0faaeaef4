/*
 * Tests of DetailsMovieActivity against a local panel. get_vod_info fills the plot, title and
 * stars, and play starts ExoPlayerActivity on the URL /movie/user/password/id.container. A trailer
 * button appears only when the info has a trailer. An unknown id shows the server error toast, and
 * offline shows the no-connection toast. signIn and movie are package helpers that
 * DetailsSeriesActivityTest and DownloadServiceTest reuse.
 */
package lantevik.welmetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.gecko.player.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import panel.PanelServer;
import prefs.PrefManager;
import testsupport.AppHost;

/** Movie details: get_vod_info shown with its rating and trailer, play opens the player on the movie's stream URL. */
@RunWith(RobolectricTestRunner.class)
public class DetailsMovieActivityTest {

    private PanelServer panel;

    @Before
    public void setUp() throws Exception {
        panel = AppHost.startPanel();
        AppHost.device(true);
        signIn(panel);
    }

    @After
    public void tearDown() {
        panel.close();
        System.clearProperty("panel.url");
    }

    /** The prefs the sign-in screen writes for demo/demo123 on the panel. */
    static void signIn(PanelServer panel) {
        // commit() writes synchronously, so the screen launched right after reads these values.
        AppHost.app().getSharedPreferences(PrefManager.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString("username", "demo").putString("password", "demo123")
                .putString("server_url", panel.baseUrl()).putBoolean("is_xui", false)
                .putString("login_type", "stream").commit();
    }

    /** As the movie list opens it (stream_id, stream_name, stream_icon, stream_rating). */
    static Intent movie(String id) {
        // Only the id varies; the name, icon and rating extras are the same in every call.
        return new Intent(AppHost.app(), DetailsMovieActivity.class)
                .putExtra("stream_id", id).putExtra("stream_name", "The Long Road")
                .putExtra("stream_icon", "").putExtra("stream_rating", "7.1");
    }

    @Test
    public void showsInfoAndPlayOpensTheMovieStream() throws Exception {
        DetailsMovieActivity details = AppHost.launch(DetailsMovieActivity.class, movie("201"));
        // The plot comes from get_vod_info, so waiting for its text waits for that request to
        // finish.
        assertTrue(AppHost.waitFor(() -> "Two brothers cross the country.".equals(details.plotView.getText().toString()), 10_000));
        assertEquals("The Long Road", details.titleView.getText().toString());
        // 7.1 of 10: three stars full, the other two dimmed.
        assertEquals(1f, details.star3.getAlpha(), 0f);
        assertEquals(0.3f, details.star4.getAlpha(), 0f);

        details.findViewById(R.id.ll_play_movie).performClick();
        ExoPlayerActivity player = (ExoPlayerActivity) AppHost.next(2000);
        assertNotNull(player);
        // The stream URL is the panel base, /movie/, the credentials from signIn, then the id and
        // its container extension: for 201 it is /movie/demo/demo123/201.mp4.
        assertEquals(panel.baseUrl() + "/movie/demo/demo123/201.mp4",
                player.player.getCurrentMediaItem().localConfiguration.uri.toString());
    }

    /** 201 has a trailer on the panel: its button opens the YouTube player with the video id. */
    @Test
    public void trailerOpensTheYouTubePlayerWithItsId() {
        DetailsMovieActivity details = AppHost.launch(DetailsMovieActivity.class, movie("201"));
        // The tests take a set downloadState as the sign that the movie info has loaded.
        assertTrue(AppHost.waitFor(() -> details.downloadState != null, 10_000));
        View trailer = details.findViewById(R.id.ll_play_trailer);
        assertEquals(View.VISIBLE, trailer.getVisibility());
        trailer.performClick();
        // The trailer intent is only inspected, not launched.
        Intent started = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(YouTubePlayerActivity.class.getName(), started.getComponent().getClassName());
        // The trailer id from the panel's info is carried in the stream_id extra.
        assertEquals("aqz-KE-bpKQ", started.getStringExtra("stream_id"));
    }

    /** The player is told the container the panel gives for the movie (202 is an mkv); 202 has no trailer (the panel gives null). */
    @Test
    public void playUsesTheMoviesContainer() throws Exception {
        DetailsMovieActivity details = AppHost.launch(DetailsMovieActivity.class, movie("202"));
        assertTrue(AppHost.waitFor(() -> details.downloadState != null, 10_000));
        assertEquals(View.GONE, details.findViewById(R.id.ll_play_trailer).getVisibility());
        details.findViewById(R.id.ll_play_movie).performClick();
        ExoPlayerActivity player = (ExoPlayerActivity) AppHost.next(2000);
        // Only the ending matters here, because the container extension is what the panel gives
        // for 202.
        assertTrue(player.player.getCurrentMediaItem().localConfiguration.uri.toString().endsWith("/movie/demo/demo123/202.mkv"));
    }

    @Test
    public void unknownMovieShowsTheServerError() throws Exception {
        DetailsMovieActivity details = AppHost.launch(DetailsMovieActivity.class, movie("999"));
        // Read from resources so the comparison holds in any locale.
        String error = AppHost.app().getString(R.string.err_server_not_connected);
        assertTrue(AppHost.waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()), 10_000));
        // The plot stays empty because no info was shown.
        assertEquals("", details.plotView.getText().toString());
    }

    @Test
    public void offlineShowsNoConnectionAndLoadsNothing() {
        // Set before the launch so the screen finds no connection from the start.
        AppHost.device(false);
        DetailsMovieActivity details = AppHost.launch(DetailsMovieActivity.class, movie("201"));
        // The condition never holds, so this just gives the screen 500 ms before the toast is
        // read.
        AppHost.waitFor(() -> false, 500);
        assertEquals(AppHost.app().getString(R.string.err_internet_not_connected), ShadowToast.getTextOfLatestToast());
        assertEquals("", details.plotView.getText().toString());
    }
}
