/*
 * Lists finished downloads, read once from the database in onCreate: movies first, then episodes.
 * Both kinds become ItemDownload rows in one adapter, whose row clicks go to ItemClickHandler kind
 * 14 along with the same list. The screen also measures the storage behind the app's external
 * files folder. After a short delay it hands a percent to MultiRunnable.
 */
package lantevik.welmetro.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.gecko.player.R;

import adapter.DownloadAdapter;

import app.welmetro.handlers.BaseLayoutActivity;
import app.welmetro.handlers.InsetsPaddingListener;
import app.welmetro.handlers.MultiRunnable;

import edge.EdgeToEdgeHelper;

import item.ItemDownload;

import java.io.File;
import java.util.ArrayList;

import lantevik.welmetro.utils.helper.DatabaseHelper;

import listener.ItemClickHandler;

import theme.ThemeUtils;

/**
 * The finished downloads of the signed-in account (movies and episodes); a row plays its file.
 * The bar shows how full the storage holding them is.
 */
public class DownloadActivity extends BaseLayoutActivity {

    /**
     * Zero; read before the download rows are bound.
     */
    public static int ZERO = 0;

    public ArrayList<ItemDownload> downloadList;
    public ProgressBar progressBar;
    public int progress = 0;
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final int getLayoutId() {
        return R.layout.activity_download;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(33));
        c_2.E(this);
        c_2.F(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getThemeBackground(this));
        findViewById(R.id.iv_back_page).setOnClickListener(view -> finish());

        DatabaseHelper dbHelper = new DatabaseHelper(this);
        // The list copies the movie rows and then appends the episode rows, so movies always come
        // first. The helper is closed right after, since no later code on this screen uses it.
        downloadList = new ArrayList<>(dbHelper.loadDownloads("download_movie", ItemDownload.class));
        downloadList.addAll(dbHelper.loadDownloads("download_episode", ItemDownload.class));
        dbHelper.close();

        RecyclerView recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new DownloadAdapter(downloadList, new ItemClickHandler(14, this, downloadList)));
        recyclerView.setVisibility(downloadList.isEmpty() ? View.GONE : View.VISIBLE);
        FrameLayout emptyLayout = findViewById(R.id.fl_empty);
        emptyLayout.setVisibility(downloadList.isEmpty() ? View.VISIBLE : View.GONE);
        if (downloadList.isEmpty()) {
            // As the sibling screens: the empty row, without its subtitle.
            View emptyView = getLayoutInflater().inflate(R.layout.row_empty, null);
            emptyView.findViewById(R.id.tv_empty_msg_sub).setVisibility(View.GONE);
            emptyLayout.addView(emptyView);
        }

        progressBar = findViewById(R.id.pb_storage);
        // getExternalFilesDir returns null when shared storage is unavailable, and then no percent
        // is posted.
        File folder = getExternalFilesDir("");
        if (folder != null) {
            StatFs stat = new StatFs(folder.getAbsolutePath());
            long total = stat.getTotalBytes();
            // The used share is an integer percent, and the total > 0 check avoids dividing by
            // zero. For example, 64 GB total with 16 GB available gives (48 * 100) / 64 = 75, so
            // MultiRunnable receives 100 - 75 = 25, the free share.
            int used = total > 0 ? (int) ((total - stat.getAvailableBytes()) * 100 / total) : 0;
            // MultiRunnable gets the value on the main thread 10 ms later, after onCreate has
            // returned.
            handler.postDelayed(new MultiRunnable(this, 100 - used), 10);
        }
    }
}
