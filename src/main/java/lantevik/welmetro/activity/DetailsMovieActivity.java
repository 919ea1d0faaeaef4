/*
 * Movie detail screen. It reads the stream extras from the intent, shows Play or Resume with saved
 * progress from the seek table, wires the click listeners, the banner and the permission launcher,
 * and then requests the movie info. While the screen is resumed, refreshDownloadStatus checks
 * DownloadService.downloadItems for this stream and reposts progressTask on the main-thread
 * handler one second later every time it runs; onPause removes that pending post. When no download
 * is active, the status label falls back to the database's downloaded check. hideShimmer hides
 * either the shimmer layout or the progress dialog, depending on the shimmer preference.
 */
package lantevik.welmetro.activity;

import androidx.core.view.ViewCompat;
import app.dispatch.TaskRunnable;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.ScreenResultContract;
import androidx.media3.decoder.mpegh.ScreenCallbacks;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;

import com.gecko.player.R;

import edge.EdgeToEdgeHelper;

import app.welmetro.handlers.BaseLayoutActivity;
import handlers.DetailsClickListener;

import androidx.activity.result.ActivityResultLauncher;

import permissions.PermissionUtils;

import app.handler.CallbackHandler;

import tasks.LoadMovieInfoTask;

import java.util.Locale;

import model.DownloadEpisode;
import models.DownloadState;
import models.MovieApi;

import prefs.PrefManager;

import lantevik.welmetro.utils.helper.AdManager;
import lantevik.welmetro.utils.helper.DatabaseHelper;

import util.AppSettings;

import config.AppConfig;

import theme.ThemeUtils;


import insets.PaddingInsetsListener;

import com.bumptech.glide.c_2;

public class DetailsMovieActivity extends BaseLayoutActivity {

    public static final int DEFAULT_VALUE = 0;

    public int themeResId;
    public DatabaseHelper databaseHelper;
    public MovieApi movieApi;
    public PrefManager prefManager;
    public AdManager adManager;
    public ProgressDialog progressDialog;

    public FrameLayout shimmerLayout;
    public LinearLayout pageLayout;

    public TextView titleView,directedView,releaseView,durationView,genreView,plotView;
    public ImageView posterImage,favView,star1,star2,star3,star4,star5;
    public ImageView downloadView, downloadCloseView;
    public ProgressBar downloadProgressBar;
    public TextView downloadStatusView;
    /**
     * Read by refreshDownloadStatus and updateDownloadedLabel; while it is null, the downloaded
     * label stays hidden and no downloading flag is set.
     */
    public DownloadState downloadState;
    /**
     * Registered in onCreate, because activity-result launchers must be registered before the
     * activity is started. checkStoragePermission is the caller that launches it.
     */
    public ActivityResultLauncher permissionLauncher;
    public int retryCount = 0;

    /**
     * Bound to the main looper, so a posted progressTask runs on the UI thread, where touching the
     * views is allowed.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final TaskRunnable progressTask = new TaskRunnable(this, 18);
    /**
     * Filled from intent extras in onCreate, so any of them can be null if the extra is missing.
     */
    public String streamId, streamName, streamIcon, streamRating, youtubeId;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_details_movie;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg_details), new PaddingInsetsListener(20));
        c_2.E(this);
        c_2.F(this);

        themeResId = ThemeUtils.getThemeBackground(this);
        ((ImageView)findViewById(R.id.iv_bg_blur)).setImageResource(themeResId);
        ((ImageView)findViewById(R.id.iv_alpha)).setImageResource(themeResId);
        findViewById(R.id.iv_back_page).setOnClickListener(view -> onBackPressed());

        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        progressDialog = new ProgressDialog(this);

        streamId = getIntent().getStringExtra("stream_id");
        streamName = getIntent().getStringExtra("stream_name");
        streamIcon = getIntent().getStringExtra("stream_icon");
        streamRating = getIntent().getStringExtra("stream_rating");

        adManager = new AdManager(this);
        databaseHelper = new DatabaseHelper(this);
        prefManager = new PrefManager(this);

        pageLayout = findViewById(R.id.ll_page);
        shimmerLayout = findViewById(R.id.fl_shimmer);
        posterImage = findViewById(R.id.iv_poster);
        titleView = findViewById(R.id.tv_page_title);
        favView = findViewById(R.id.iv_fav);
        downloadView = findViewById(R.id.iv_download);
        downloadProgressBar = findViewById(R.id.pb_download);
        downloadCloseView = findViewById(R.id.iv_download_close);
        downloadStatusView = findViewById(R.id.tv_download_status);
        hideDownloadStatus();

        directedView = findViewById(R.id.tv_directed);
        releaseView = findViewById(R.id.tv_release);
        durationView = findViewById(R.id.tv_duration);
        genreView = findViewById(R.id.tv_genre);
        plotView = findViewById(R.id.tv_plot);

        star1 = findViewById(R.id.iv_star_1);
        star2 = findViewById(R.id.iv_star_2);
        star3 = findViewById(R.id.iv_star_3);
        star4 = findViewById(R.id.iv_star_4);
        star5 = findViewById(R.id.iv_star_5);

        ProgressBar progressBar = findViewById(R.id.pr_movies);
        TextView resumeOrPlay = findViewById(R.id.tv_play_movie);
        // A saved position for this id and name switches the label to Resume, and the bar is shown
        // only for a position above zero.
        if (databaseHelper.hasSeek("movie_seek", streamId, streamName)) {
            resumeOrPlay.setText(R.string.resume);

            try {
                long milliSeconds = databaseHelper.getSeek("movie_seek", streamId, streamName);
                if (milliSeconds > 0) {
                    progressBar.setVisibility(View.VISIBLE);
                    // The raw millisecond count is used as the progress value, so 90 seconds sets
                    // 90000. A value beyond int range makes toIntExact throw ArithmeticException,
                    // and the catch below hides the bar.
                    int durationSeconds = Math.toIntExact(milliSeconds);
                    progressBar.setProgress(durationSeconds);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                progressBar.setVisibility(View.GONE);
            }
        } else {
            resumeOrPlay.setText(R.string.play);
            progressBar.setVisibility(View.GONE);
        }

        favView.setOnClickListener(new DetailsClickListener(this, 2));
        downloadCloseView.setOnClickListener(new DetailsClickListener(this, 3));
        findViewById(R.id.ll_play_movie).setOnClickListener(new DetailsClickListener(this, 4));
        findViewById(R.id.ll_play_trailer).setOnClickListener(new DetailsClickListener(this, 5));
        findViewById(R.id.ll_images).setOnClickListener(new DetailsClickListener(this, 6));
        findViewById(R.id.iv_feedback).setOnClickListener(new DetailsClickListener(this, 7));

        LinearLayout adContainer = findViewById(R.id.ll_adView);
        // The banner goes into ll_adView, using the movie-details banner setting from AppConfig.
        adManager.showBanner(adContainer, AppConfig.bannerMovieDetails);

        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.ll_play_movie).requestFocus();
        }

        // Registered here, during onCreate, which is required before the activity starts.
        permissionLauncher = registerForActivityResult(new ScreenResultContract(2), new ScreenCallbacks(this, 18));

        // Called last, after every view it could update has been looked up.
        loadMovieInfo();
    }

    /**
     * The progress is clamped to the range 0 to 100, so 130 shows as 100% and -5 shows as 0%. The
     * %% prints a literal percent sign after the number.
     */
    public final String formatProgress(int progress) {
        return String.format(
                Locale.getDefault(),"%s %d%%",
                getString(R.string.downloading),
                Math.max(0, Math.min(100, progress))
        );
    }

    /**
     * Picks the permission by API level: READ_MEDIA_VIDEO on 33 and up, READ_EXTERNAL_STORAGE on
     * 29 to 32, and WRITE_EXTERNAL_STORAGE below that. If the permission is not granted, it
     * launches the request and returns false, so the caller has to act again after the result; if
     * it is granted, it returns true.
     */
    public final Boolean checkStoragePermission() {
        String permission;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission = Manifest.permission.READ_MEDIA_VIDEO;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        } else {
            permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }

        if (PermissionUtils.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            permissionLauncher.launch(permission);
            return false;
        }
        return true;
    }

    /**
     * Safe to call before the status view is found, in which case it does nothing.
     */
    public final void hideDownloadStatus() {
        if (downloadStatusView == null) {
            return;
        }
        downloadStatusView.setText("");
        downloadStatusView.setVisibility(View.GONE);
    }

    /**
     * Uses the first entry in DownloadService.downloadItems whose type is empty or "download_movie"
     * and whose streamId matches. Any exception, including one from a null streamId, is swallowed.
     */
    public final void refreshDownloadStatus() {
        try {
            boolean active = false;
            int activeProgress = 0;
            if (!DownloadService.downloadItems.isEmpty()) {
                for (int i = 0; i < DownloadService.downloadItems.size(); i++) {
                    DownloadEpisode dl = DownloadService.downloadItems.get(i);
                    if (dl != null && (dl.downloadType.isEmpty() || "download_movie".equals(dl.downloadType))
                            && streamId.equals(dl.streamId)) {
                        active = true;
                        activeProgress = dl.progress;
                        break;
                    }
                }
            }

            // On an active match, the state is marked as downloading and both the bar and the
            // close button are shown with the current percent.
            if (active) {
                if (downloadState != null) {
                    downloadState.downloading = true;
                }
                downloadProgressBar.setVisibility(View.VISIBLE);
                downloadCloseView.setVisibility(View.VISIBLE);
                downloadProgressBar.setProgress(activeProgress);
                String progText = formatProgress(activeProgress);
                if (downloadStatusView == null) {
                    return;
                }
                downloadStatusView.setText(progText);
                downloadStatusView.setVisibility(View.VISIBLE);
            } else {
                // With no active download, the bar resets to 0, and the label falls back to
                // whether the file is already recorded as downloaded.
                downloadProgressBar.setVisibility(View.GONE);
                downloadCloseView.setVisibility(View.GONE);
                downloadProgressBar.setProgress(0);

                updateDownloadedLabel();
            }
        } catch (Exception e) {
            // ignored, the next scheduled refresh tries again
        } finally {
            // Runs even after the early return above. Removing the pending post first keeps at
            // most one post queued, for example when onResume calls this while a post is still
            // waiting.
            handler.removeCallbacks(progressTask);
            handler.postDelayed(progressTask, 1000L);
        }
    }

    public final void updateDownloadedLabel() {
        // Without a status view or a download state there is nothing to check, so the label is
        // hidden.
        if (downloadStatusView == null || downloadState == null) {
            hideDownloadStatus();
            return;
        }

        // The lookup is keyed by download type, stream id and the encoded download URL. A null
        // result counts as not downloaded.
        boolean downloaded = Boolean.TRUE.equals(databaseHelper.isDownloaded(
                "download_movie", streamId, AppSettings.encodeUrl(downloadState.url)));

        if (downloaded) {
            String downloadedText = getString(R.string.downloaded);
            if (downloadStatusView == null) {
                return;
            }
            downloadStatusView.setText(downloadedText);
            downloadStatusView.setVisibility(View.VISIBLE);
        } else {
            hideDownloadStatus();
        }
    }

    /**
     * When offline it only shows a toast, and nothing here retries later.
     */
    public final void loadMovieInfo() {
        if (!NetworkUtils.isConnected(this)) {
            Toasty.makeText(this, getString(R.string.err_internet_not_connected), 0);
        } else {
            // Builds a get_vod_info request that passes streamId as vod_id along with the stored
            // user credentials, and hands the result to a CallbackHandler bound to this activity.
            new LoadMovieInfoTask(this, new CallbackHandler(this, 13),
                    AppSettings.buildRequest("get_vod_info", "vod_id", streamId,
                            prefManager.getUserName(), prefManager.getPassword())).execute();
        }
    }

    public final void hideShimmer() {
        // A null preference counts as false, so the dialog branch runs.
        if (Boolean.TRUE.equals(prefManager.isShimmerEnabled())) {
            shimmerLayout.setVisibility(View.GONE);
            shimmerLayout.removeAllViews();
        } else {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public final boolean onKeyDown(int key, @NonNull KeyEvent event) {
        // Same key handling as the other screens: on key-down, Back finishes and Home goes to
        // ThemeUtils.
        if (event.getAction() == KeyEvent.ACTION_DOWN && (key == KeyEvent.KEYCODE_BACK)) {
            finish();
            return true;
        }else if (event.getAction() == KeyEvent.ACTION_DOWN && (key == KeyEvent.KEYCODE_HOME)) {
            ThemeUtils.handleHomeKey(this);
            return true;
        }else {
            return super.onKeyDown(key, event);
        }
    }

    @Override
    public final void onPause() {
        try {
            // Removing the pending post stops the one-second polling while the screen is paused.
            handler.removeCallbacks(progressTask);
        } catch (Exception e) {
            Log.e("DetailsMovieActivity", "onPause: ",e );
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Restarts the polling loop, because refreshDownloadStatus always reposts progressTask.
        refreshDownloadStatus();
    }
}
