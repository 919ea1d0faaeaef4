/*
 * Lists cache- and data-clearing options in a two-column grid and starts a delayed clearing task
 * on request. onCreate adds up the internal and external cache directories with getDirSize and
 * formats the total. populateItems then builds ClearOption rows whose first label carries that
 * size. Rows for channels, movies, series and saved playback positions are added only for the
 * "one_ui" and "stream" app types. startClearing shows the progress dialog and posts a
 * TaskDispatcher 500 ms later, and onDestroy closes the DatabaseHelper.
 */
package lantevik.welmetro.activity;

import androidx.core.view.ViewCompat;
import edge.EdgeToEdgeHelper;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.ScreenClickListener;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.FormatUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch2.TaskDispatcher;

import com.bumptech.glide.c_2;
import com.gecko.player.R;


import app.welmetro.handlers.BaseLayoutActivity;
import app.welmetro.handlers.InsetsPaddingListener;

import app.ui.list.MixedListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import model.ClearOption;

import prefs.PrefManager;

import lantevik.welmetro.utils.helper.DatabaseHelper;

import theme.ThemeUtils;


public class SettingClearDataActivity extends BaseLayoutActivity {

    public PrefManager prefs;
    public DatabaseHelper cacheHelper;
    public RecyclerView recyclerView;
    public Boolean isTvBox;
    public ArrayList<Object> items;
    public String cacheSize;
    public ProgressDialog progressDialog;
    public MixedListAdapter adapter;

    /**
     * All cleared flags start false and nothing in this class sets them, so any change comes from
     * code holding a reference to the activity.
     */
    public Boolean cacheCleared = false;
    public Boolean channelsCleared = false;
    public Boolean moviesCleared = false;
    public Boolean seriesCleared = false;
    public Boolean movieSeekCleared = false, episodeSeekCleared = false;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_setting_clear_data;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(22));
        c_2.E(this);
        c_2.F(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));

        isTvBox = DeviceUtils.isTvBox(this);

        findViewById(R.id.iv_back_page).setOnClickListener(new ScreenClickListener(this, 16));
        if (isTvBox) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        prefs = new PrefManager(this);
        cacheHelper = new DatabaseHelper(this);

        progressDialog = new ProgressDialog(this);

        items = new ArrayList<>();

        recyclerView = findViewById(R.id.rv);
        // Two columns of clearing options.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        ((GridLayoutManager) mLayoutManager).setSpanCount(2);
        recyclerView.setLayoutManager(mLayoutManager);

        try {
            // Sums both cache trees. getDirSize gives 0 for a null directory, so 3 MB of internal
            // cache with no external storage still yields 3 MB.
            long size = getDirSize(getCacheDir()) + getDirSize(getExternalCacheDir());
            cacheSize = FormatUtils.formatFileSize(size);
        } catch (Exception e) {
            // Used when measuring or formatting throws.
            cacheSize = "0 MB";
        }

        populateItems();
    }

    /**
     * Recursively adds the byte length of every regular file under dir. A null dir or null listing
     * throws inside the try, and the catch makes that level count as 0. A failure mid-loop keeps
     * the sum reached so far. Example: a 100-byte file plus a subfolder holding a 50-byte file
     * returns 150.
     */
    public static long getDirSize(File dir) {
        long size = 0;
        try {
            for (File file : Objects.requireNonNull(dir.listFiles())) {
                if (file != null && file.isDirectory()) {
                    size += getDirSize(file);
                } else if (file != null && file.isFile()) {
                    size += file.length();
                }
            }
        }catch (Exception ignored) {}
        return size;
    }

    public final void populateItems() {
        // Emptying the list first lets the method be called again to rebuild the rows instead of
        // appending duplicates.
        if (!items.isEmpty()) {
            items.clear();
        }
        // The cache row always comes first and embeds cacheSize, so cacheSize must be set before
        // this runs.
        items.add(new ClearOption(
                getResources().getString(R.string.clear_cache) + " " + cacheSize,
                R.drawable.ic_clean_code)
        );
        // For any app type other than these two, the grid holds only the cache row.
        if (prefs.getAppType().equals("one_ui") || prefs.getAppType().equals("stream")) {
            items.add(new ClearOption(getResources().getString(R.string.clear_channels), R.drawable.ic_trash));
            items.add(new ClearOption(getResources().getString(R.string.clear_movies), R.drawable.ic_trash));
            items.add(new ClearOption(getResources().getString(R.string.clear_series), R.drawable.ic_trash));
            items.add(new ClearOption(getResources().getString(R.string.clear_playback_movies), R.drawable.ic_trash));
            items.add(new ClearOption(getResources().getString(R.string.clear_playback_episodes), R.drawable.ic_trash));
        }

        // The first call creates and attaches the adapter. Later calls only call
        // notifyDataSetChanged on the existing adapter after items has been refilled in place.
        if (adapter == null) {
            // item clicks are handled by the listener bound to this activity
            adapter = new MixedListAdapter(0, items, new androidx.media3.decoder.mpegh.ScreenCallbacks(this, 27));
            recyclerView.setAdapter(adapter);
            if (isTvBox) {
                // On TV the grid takes focus so D-pad selection starts inside the list.
                recyclerView.requestFocus();
            }
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    public final void startClearing(String msg, String cleared) {
        // An empty msg returns before the dialog is shown or anything is posted, and a null msg
        // throws here.
        if (msg.isEmpty()) return;

        progressDialog.show();

        // The TaskDispatcher gets this activity, msg, cleared and 9, and runs on the main looper
        // 500 ms after the dialog is shown.
        new Handler(Looper.getMainLooper()).postDelayed(
                new TaskDispatcher(SettingClearDataActivity.this, msg, cleared, 9), 500);
    }

    @Override
    public final void onDestroy() {
        // The close is wrapped so that a failure, including a null helper, still lets
        // super.onDestroy run.
        try {
            cacheHelper.close();
        } catch (Exception ignored) {}
        super.onDestroy();
    }
}
