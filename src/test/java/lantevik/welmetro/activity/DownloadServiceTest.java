package lantevik.welmetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gecko.player.R;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import item.ItemDownload;
import lantevik.welmetro.utils.helper.AdManager;
import lantevik.welmetro.utils.helper.DatabaseHelper;
import model.DownloadEpisode;
import panel.PanelServer;
import testsupport.AppHost;

/** Downloads: a movie queued from the panel is fetched, recorded and listed; a failed one is not. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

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
        DownloadService.downloadItems.clear();
        DownloadService.downloadUrls.clear();
        DownloadService.downloadTitles.clear();
        DownloadService.downloadPaths.clear();
        DownloadService.instance = null;
    }

    @Test
    public void queuedMovieIsRecordedAndListed() {
        download("201");
        DatabaseHelper db = new DatabaseHelper(AppHost.app());
        assertEquals("Movie 201", db.loadDownloads("download_movie", ItemDownload.class).get(0).name);
        db.close();

        DownloadActivity list = AppHost.launch(DownloadActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.rv);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(View.GONE, list.findViewById(R.id.fl_empty).getVisibility());

        rows.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1920, 1080);
        rows.getChildAt(0).findViewById(R.id.rl_download).performClick();
        Intent play = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(ExoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("download", play.getStringExtra("player_type"));
        assertTrue(new File(play.getStringExtra("video_url")).isFile());
    }

    @Test
    public void failedDownloadIsNotRecorded() {
        download("999");
        DownloadActivity list = AppHost.launch(DownloadActivity.class, new Intent());
        assertEquals(View.VISIBLE, list.findViewById(R.id.fl_empty).getVisibility());
        assertEquals(0, new File(AppHost.app().getExternalFilesDir(""), "temp").list().length);
    }

    @Test
    public void downloadedMovieIsNotQueuedAgain() {
        download("201");
        String url = panel.baseUrl() + "/movie/demo/demo123/201.mp4";
        DownloadEpisode again = new DownloadEpisode("Movie 201", "201", "", url, "mp4");
        again.downloadType = "download_movie";
        new AdManager(AppHost.app()).startDownload(url, again);
        assertEquals(AppHost.app().getString(R.string.already_download), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(AppHost.app()).getNextStartedService());
    }

    /** Queues the movie as the details screen does and runs the service it starts to the end. */
    private void download(String id) {
        String url = panel.baseUrl() + "/movie/demo/demo123/" + id + ".mp4";
        DownloadEpisode movie = new DownloadEpisode("Movie " + id, id, "", url, "mp4");
        movie.downloadType = "download_movie";
        new AdManager(AppHost.app()).startDownload(url, movie);
        Intent started = shadowOf(AppHost.app()).getNextStartedService();
        assertNotNull(started);
        Robolectric.buildService(DownloadService.class, started).create().startCommand(0, 1);
        assertTrue(AppHost.waitFor(DownloadService.downloadItems::isEmpty, 10_000));
    }
}
