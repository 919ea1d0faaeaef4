/*
 * Tests of DownloadService against a local panel. Downloads are queued through the movie details'
 * Download button, an episode row, or AdManager.startDownload. Robolectric only records
 * startService, so each test takes the started intent from the application shadow and drives the
 * service through ServiceController or run(). Several tests hold the service object's lock to
 * freeze the queue while more items are added or cancelled. Completed downloads are checked in
 * DatabaseHelper and DownloadActivity, failed ones are not recorded, and a duplicate is refused.
 */
package lantevik.welmetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import item.ItemDownload;
import lantevik.welmetro.utils.helper.AdManager;
import lantevik.welmetro.utils.helper.DatabaseHelper;
import model.DownloadEpisode;
import panel.PanelServer;
import testsupport.AppHost;

/**
 * Downloads: a movie queued from its details is fetched, recorded and listed; a failed one is not
 * and the empty list says so; an episode's or a movie's cancel stops that download alone, and a
 * stopped service leaves no queue behind.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    /**
     * A fresh panel for each test, started in setUp and closed in tearDown.
     */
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
        // The queue lists and instance are static and outlive each service object; clearing them
        // keeps one test's queue out of the next.
        DownloadService.downloadItems.clear();
        DownloadService.downloadUrls.clear();
        DownloadService.downloadTitles.clear();
        DownloadService.downloadPaths.clear();
        DownloadService.instance = null;
    }

    /** The movie details' Download button queues the movie; fetched, it is listed and plays. */
    @Test
    public void detailsDownloadIsRecordedAndListed() {
        tapDownload("201");
        // Builds a service from the recorded intent and waits until its queue is empty.
        run(shadowOf(AppHost.app()).getNextStartedService());
        DatabaseHelper db = new DatabaseHelper(AppHost.app());
        // Movies are recorded under the download_movie type, with the title the details showed.
        assertEquals("The Long Road", db.loadDownloads("download_movie", ItemDownload.class).get(0).name);
        db.close();

        // Launched with an empty intent; the one row comes from the recorded download.
        DownloadActivity list = AppHost.launch(DownloadActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.rv);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(View.GONE, list.findViewById(R.id.fl_empty).getVisibility());

        // Exact 1920x1080 specs give the list a real size, so it binds its rows and getChildAt(0)
        // is the first row.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1920, 1080);
        rows.getChildAt(0).findViewById(R.id.rl_download).performClick();
        // A downloaded movie plays from disk: the player_type is download and video_url is a file
        // path.
        Intent play = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(ExoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("download", play.getStringExtra("player_type"));
        assertTrue(new File(play.getStringExtra("video_url")).isFile());
    }

    @Test
    public void failedDownloadIsNotRecorded() {
        // The panel has no movie 999, so this fetch fails.
        download("999");
        DownloadActivity list = AppHost.launch(DownloadActivity.class, new Intent());
        View empty = list.findViewById(R.id.fl_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(AppHost.app().getString(R.string.err_no_data_found), shadowOf(empty).innerText().trim());
        // The temp folder under the app's external files dir is empty after the failed fetch.
        assertEquals(0, new File(AppHost.app().getExternalFilesDir(""), "temp").list().length);
    }

    @Test
    public void downloadedMovieIsNotQueuedAgain() {
        download("201");
        String url = panel.baseUrl() + "/movie/demo/demo123/201.mp4";
        // Same URL and type as the movie just downloaded.
        DownloadEpisode again = new DownloadEpisode("Movie 201", "201", "", url, "mp4");
        again.downloadType = "download_movie";
        new AdManager(AppHost.app()).startDownload(url, again);
        assertEquals(AppHost.app().getString(R.string.already_download), ShadowToast.getTextOfLatestToast());
        // No service was started, so the duplicate is refused before it reaches the queue.
        assertNull(shadowOf(AppHost.app()).getNextStartedService());
    }

    /** An episode row's cancel stops that download alone: the service runs on with the other. */
    @Test
    public void cancellingAnEpisodeDownloadLeavesTheServiceRunning() {
        DetailsMovieActivityTest.signIn(panel);
        // Granted up front so the download click is not held at a permission request.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.POST_NOTIFICATIONS);
        DetailsSeriesActivity details = AppHost.launch(DetailsSeriesActivity.class,
                new Intent().putExtra("series_id", "301").putExtra("series_name", "Lighthouse Keepers"));
        RecyclerView episodes = details.findViewById(R.id.rv_episodes);
        assertTrue(AppHost.waitFor(() -> episodes.getAdapter() != null, 10_000));
        // Created without a start command, so the commands below arrive one at a time with start
        // ids 1, 2 and 3.
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class).create();
        // The service's lock held as a slow network would hold the first download: it cannot end
        // while the second one is queued and cancelled.
        synchronized (service.get()) {
            row(episodes, 0, R.id.iv_episode_download).performClick();
            service.withIntent(shadowOf(AppHost.app()).getNextStartedService()).startCommand(0, 1);
            row(episodes, 1, R.id.iv_episode_download).performClick();
            service.withIntent(shadowOf(AppHost.app()).getNextStartedService()).startCommand(0, 2);
            // The second row's cancel icon appears once that episode is queued; the wait is up to
            // 3 seconds.
            assertTrue(AppHost.waitFor(() -> row(episodes, 1, R.id.iv_episode_cancel).getVisibility() == View.VISIBLE, 3000));
            row(episodes, 1, R.id.iv_episode_cancel).performClick();
            service.withIntent(shadowOf(AppHost.app()).getNextStartedService()).startCommand(0, 3);
            // Cancelling one of the two downloads does not make the service stop itself.
            assertFalse(shadowOf(service.get()).isStoppedBySelf());
            // Only the first episode is left in the queue.
            assertEquals(1, DownloadService.downloadItems.size());
        }
        // With the lock released, the first download finishes and the queue empties.
        assertTrue(AppHost.waitFor(DownloadService.downloadItems::isEmpty, 10_000));
        DatabaseHelper db = new DatabaseHelper(AppHost.app());
        assertEquals("Arrival", db.loadDownloads("download_episode", ItemDownload.class).get(0).name);
        // Exactly one episode is recorded, because the cancelled one was never fetched.
        assertEquals(1, db.loadDownloads("download_episode", ItemDownload.class).size());
        db.close();
    }

    /** The stop beside a queued movie's progress on its details cancels that one alone. */
    @Test
    public void stoppingAQueuedMovieLeavesTheOtherRunning() {
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class).create();
        // Declared outside the block so both screens can be checked after the lock is released.
        DetailsMovieActivity first, second;
        synchronized (service.get()) {
            first = tapDownload("201");
            service.withIntent(shadowOf(AppHost.app()).getNextStartedService()).startCommand(0, 1);
            second = tapDownload("202");
            service.withIntent(shadowOf(AppHost.app()).getNextStartedService()).startCommand(0, 2);
            // The stop control shows beside the queued movie's progress on its details.
            assertTrue(AppHost.waitFor(() -> second.downloadCloseView.getVisibility() == View.VISIBLE, 3000));
            second.downloadCloseView.performClick();
            service.withIntent(shadowOf(AppHost.app()).getNextStartedService()).startCommand(0, 3);
            assertFalse(shadowOf(service.get()).isStoppedBySelf());
            assertEquals(1, DownloadService.downloadItems.size());
        }
        assertTrue(AppHost.waitFor(() -> downloaded(first), 10_000));
        // 202 was cancelled, so its details never say downloaded.
        assertFalse(downloaded(second));
        DatabaseHelper db = new DatabaseHelper(AppHost.app());
        assertEquals(1, db.loadDownloads("download_movie", ItemDownload.class).size());
        db.close();
    }

    /** A service stopped by the system with downloads queued leaves no queue: the next one runs. */
    @Test
    public void downloadAfterTheServiceWasStoppedCompletes() {
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class).create();
        synchronized (service.get()) {
            tapDownload("201");
            service.withIntent(shadowOf(AppHost.app()).getNextStartedService()).startCommand(0, 1);
            tapDownload("202");
            service.withIntent(shadowOf(AppHost.app()).getNextStartedService()).startCommand(0, 2);
            // Destroyed while the lock is held, as if the system had stopped the service with both
            // movies queued.
            service.destroy();
        }
        // Waits until the old service has stopped itself once the lock is free.
        assertTrue(AppHost.waitFor(() -> shadowOf(service.get()).isStoppedBySelf(), 10_000));
        // A new request for 202 goes to a fresh service; it finishing shows that no leftover queue
        // blocks it.
        DetailsMovieActivity details = tapDownload("202");
        run(shadowOf(AppHost.app()).getNextStartedService());
        assertTrue(AppHost.waitFor(() -> downloaded(details), 3000));
    }

    /** Whether the details say the movie is downloaded. */
    private static boolean downloaded(DetailsMovieActivity details) {
        // Compares the status text with the downloaded string resource.
        return AppHost.app().getString(R.string.downloaded).equals(details.downloadStatusView.getText().toString());
    }

    /** Opens a movie's details after a sign-in and taps its Download button. */
    private DetailsMovieActivity tapDownload(String id) {
        // Signs in again on each call so every details screen finds the credentials.
        DetailsMovieActivityTest.signIn(panel);
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        DetailsMovieActivity details = AppHost.launch(DetailsMovieActivity.class, DetailsMovieActivityTest.movie(id));
        // Waits until the movie info has loaded before Download is tapped.
        assertTrue(AppHost.waitFor(() -> details.downloadState != null, 10_000));
        details.findViewById(R.id.iv_download).performClick();
        return details;
    }

    /** The view of an episode row, laid out as on a screen. */
    private static View row(RecyclerView list, int position, int id) {
        // Same exact measure as the list test, so that every row asked for has a view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1920, 1080);
        // The holder is non-null only because of the layout above.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Queues a movie through AdManager, as the details' Download button does, and runs the service. */
    private void download(String id) {
        // The same URL form the details screen plays: /movie/demo/demo123/<id>.mp4.
        String url = panel.baseUrl() + "/movie/demo/demo123/" + id + ".mp4";
        DownloadEpisode movie = new DownloadEpisode("Movie " + id, id, "", url, "mp4");
        movie.downloadType = "download_movie";
        // startDownload records the service intent, and run() then executes it.
        new AdManager(AppHost.app()).startDownload(url, movie);
        run(shadowOf(AppHost.app()).getNextStartedService());
    }

    /** Runs the service the app started to the end of its queue. */
    private static void run(Intent started) {
        // Fails here if the app never started the service.
        assertNotNull(started);
        // Each call builds a new service from the intent and gives it start id 1.
        Robolectric.buildService(DownloadService.class, started).create().startCommand(0, 1);
        // An empty queue means the service has handled every item, whether it succeeded or failed.
        assertTrue(AppHost.waitFor(DownloadService.downloadItems::isEmpty, 10_000));
    }
}
