/*
 * Refreshes live, movie and series data in order on a landscape progress screen. onCreate checks
 * the network, stamps update_date, then runs the chain: each step calls updateProgress, then
 * either launches a DataSyncTask with its own index or calls the next method directly, going
 * syncMovies, then syncSeries, then finishSync. A step is skipped when its date key in PrefManager
 * is empty, or when its auto_update flag is false, the flag defaulting to true. Once a task is
 * launched, the method that launched it does not call the next step itself. countItems is a static
 * helper that counts the elements of a JSON array string.
 */
package lantevik.welmetro.activity;

import androidx.core.view.ViewCompat;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.JsonReader;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.NetworkUtils;

import com.gecko.player.R;

import edge.EdgeToEdgeHelper;

import app.welmetro.handlers.BaseLayoutActivity;
import app.welmetro.handlers.DataSyncTask;

import java.io.IOException;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import prefs.PrefManager;

import lantevik.welmetro.utils.helper.DataLoader;

import theme.ThemeUtils;


import insets.PaddingInsetsListener;

public class DataSyncActivity extends BaseLayoutActivity {

    public static final int DEFAULT_VALUE = 0;

    public DataLoader jsHelper;
    /**
     * jsHelper only receives update_date in this file, while spHelper supplies the per-step date
     * keys and the SharedPreferences that hold the auto-update flags.
     */
    public PrefManager spHelper;

    public TextView percentText, statusText;
    public ProgressBar progressBar;
    public View lineLive, lineMovies, lineSeries;
    public View stepLive, stepMovies, stepSeries;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_data_sync;
    }

    /**
     * Updates the loading bar, step indicators and status text.
     *
     * @param percent percentage displayed
     * @param step current step: 0 = init, 1 = live, 2 = movies, 3 = series
     * @param label status text
     */
    public final void updateProgress(int percent, int step, String label) {
        // The percent is shown only as text, because onCreate makes the bar indeterminate.
        statusText.setText(label);
        percentText.setText(percent + "%");

        // Progress color lines
        lineLive.setBackgroundResource(step >= 1 ? R.drawable.bg_sync_line_active : R.drawable.bg_sync_line_inactive);
        // A line or circle is active once step reaches its position, so step 2 lights live and
        // movies and leaves series inactive, and step 0 leaves all three inactive.
        lineMovies.setBackgroundResource(step >= 2 ? R.drawable.bg_sync_line_active : R.drawable.bg_sync_line_inactive);
        lineSeries.setBackgroundResource(step >= 3 ? R.drawable.bg_sync_line_active : R.drawable.bg_sync_line_inactive);

        // Step circles
        stepLive.setBackgroundResource(step >= 1 ? R.drawable.bg_sync_step_active : R.drawable.bg_sync_step_inactive);
        stepMovies.setBackgroundResource(step >= 2 ? R.drawable.bg_sync_step_active : R.drawable.bg_sync_step_inactive);
        stepSeries.setBackgroundResource(step >= 3 ? R.drawable.bg_sync_step_active : R.drawable.bg_sync_step_inactive);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new PaddingInsetsListener(19));

        jsHelper = new DataLoader(this, 0);
        spHelper = new PrefManager(this);

        // Initialize views
        percentText = findViewById(R.id.tv_sync_percent);
        statusText = findViewById(R.id.tv_sync_status);
        progressBar = findViewById(R.id.pb_sync);

        lineLive = findViewById(R.id.view_line_live);
        lineMovies = findViewById(R.id.view_line_movies);
        lineSeries = findViewById(R.id.view_line_series);

        stepLive = findViewById(R.id.view_step_live);
        stepMovies = findViewById(R.id.view_step_movies);
        stepSeries = findViewById(R.id.view_step_series);

        // When offline, the screen shows a toast and opens the main activity, and returns before
        // any date is stamped or any step runs.
        if (!NetworkUtils.isConnected(this)) {
            Toasty.makeText(this, getString(R.string.err_internet_not_connected), 0);
            ThemeUtils.openMainActivity(this);
            return;
        }

        // Stamped with device-local day-month-year and 24-hour time before the steps run, so it is
        // written even when all three steps are skipped.
        jsHelper.putString("update_date", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss")
                .format(Calendar.getInstance().getTime()));

        // Preparing
        progressBar.setIndeterminate(true);
        // Both this call and the step-1 call below run back to back on the main thread, so the 45%
        // live label replaces the preparing text at once.
        updateProgress(5, 0, getString(R.string.sync_preparing));

        // Step 1: Live TV
        updateProgress(45, 1, getString(R.string.sync_live));

        // An empty date_tv skips the live task and goes straight to movies, the same as when
        // auto_update_live is switched off.
        if (spHelper.getString("date_tv").isEmpty()) {
            syncMovies();
        } else {
            // Check if auto update live is enabled
            SharedPreferences sharedPref = spHelper.sharedPreferences;
            if (!sharedPref.getBoolean("auto_update_live", true)) {
                // Skip to next step
                syncMovies();
            } else {
                new DataSyncTask(this, 0).execute();
            }
        }
    }

    public final void syncMovies() {
        // Step 2: Movies
        updateProgress(70, 2, getString(R.string.sync_movies));

        // The same rule as the live step, using date_movies and auto_update_movies, with
        // syncSeries as the next step.
        if (spHelper.getString("date_movies").isEmpty()) {
            syncSeries();
        } else {
            // Check if auto update movies is enabled
            SharedPreferences sharedPref = spHelper.sharedPreferences;
            if (!sharedPref.getBoolean("auto_update_movies", true)) {
                // Skip to next step
                syncSeries();
            } else {
                new DataSyncTask(this, 1).execute();
            }
        }
    }

    public final void syncSeries() {
        // Step 3: Series
        updateProgress(90, 3, getString(R.string.sync_series));

        // The same rule again for series, but the next step is finishSync, so skipping here ends
        // the chain.
        if (spHelper.getString("date_series").isEmpty()) {
            finishSync();
        } else {
            // Check if auto update series is enabled
            SharedPreferences sharedPref = spHelper.sharedPreferences;
            if (!sharedPref.getBoolean("auto_update_series", true)) {
                // Skip
                finishSync();
            } else {
                new DataSyncTask(this, 2).execute();
            }
        }
    }

    public final void finishSync() {
        // Once the activity is finishing, no final progress, toast or navigation happens, so a
        // late finish does not reopen the main screen.
        if (!isFinishing()) {
            updateProgress(100, 3, getString(R.string.sync_done));
            Toast.makeText(this, getString(R.string.sync_done), Toast.LENGTH_SHORT).show();
            ThemeUtils.openMainActivity(this);
        }
    }

    // ─── JSON array element counter ─────────────────────────────────────────────
    public static int countItems(DataSyncActivity activity, String json) {
        // A null or empty string counts as zero without parsing.
        if (json == null || json.isEmpty()) return 0;
        // Counts top-level elements only, because skipValue consumes a whole nested value:
        // [1,{"a":2},[3]] gives 3. A top-level object makes beginArray throw
        // IllegalStateException, and a truncated "[1,2" throws an IOException at the end. Both
        // give 0 rather than a partial count.
        try (JsonReader reader = new JsonReader(new StringReader(json))) {
            reader.beginArray();
            int count = 0;
            while (reader.hasNext()) {
                reader.skipValue();
                count++;
            }
            reader.endArray();
            return count;
        } catch (IOException | IllegalStateException e) {
            return 0;
        }
    }
}
