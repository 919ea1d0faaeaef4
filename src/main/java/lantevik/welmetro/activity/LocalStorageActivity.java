/*
 * Lists the device's MP4 and AVI videos in a landscape staggered grid beside a folder list.
 * onCreate sets up the views and the back callback, posts a task after 600 ms, and on non-TV
 * devices requests ad consent and preloads the ads enabled in AppConfig. It then runs
 * VideoLoadTask only if the storage permission is already granted; otherwise
 * checkStoragePermission launches the request and LocalStorageCallbacks handles the result.
 * loadVideos and buildVideoItem turn MediaStore rows into VideoItem objects, filterByFolder
 * narrows allVideos to selectedFolder, and displayVideos copies the result into filteredVideos
 * behind a new SourceAdapter.
 */
package lantevik.welmetro.activity;

import androidx.core.content.ContextCompat;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.core.view.ViewCompat;
import edge.EdgeToEdgeHelper;
import app.dispatch.TaskRunnable;

import android.Manifest;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.ScreenResultContract;
import androidx.fragment.app.ScreenBackCallback;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.gecko.player.R;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;



import app.welmetro.handlers.BaseLayoutActivity;
import app.welmetro.handlers.InsetsPaddingListener;
import app.welmetro.handlers.LocalStorageCallbacks;
import app.welmetro.handlers.LocalStorageClickHandler;
import ui.VideoLoadTask;


import app.ui.list.CategoryAdapter;
import app.ui.list.SourceAdapter;


import util.ActivityUtils;

import java.util.ArrayList;

import model.VideoItem;

import theme.ThemeUtils;

import config.AppConfig;

import ads.ConsentManager;
import ads.InterstitialLoadCallback;
import ads.RewardedLoadCallback;

import data.SeriesData;

import app.handler.CallbackHandler;


public class LocalStorageActivity extends BaseLayoutActivity {

    public RecyclerView videoList, folderList;
    public ProgressDialog progressDialog;
    public CategoryAdapter folderAdapter;
    public FrameLayout emptyContainer;

    /**
     * allVideos holds every video read from MediaStore. filteredVideos is the list handed to
     * SourceAdapter and is refilled in place by displayVideos.
     */
    public ArrayList<VideoItem> allVideos, filteredVideos;
    public ArrayList folders;

    /**
     * Starts as the "all videos" label, which filterByFolder treats as no filter. Any other value
     * is matched against each video's parent folder name.
     */
    public String selectedFolder;
    public static final int DEFAULT_FLAG = 0;

    /**
     * Launched by checkStoragePermission with the permission name for the running API level.
     */
    public final ActivityResultLauncher permissionLauncher =
            registerForActivityResult(new ScreenResultContract(2), new LocalStorageCallbacks(this));

    public final ActivityResultLauncher pickerLauncher = registerForActivityResult(
            new ScreenResultContract(3),
            new CallbackHandler(this, 22));

    @Override
    public final int getLayoutId() {
        return R.layout.activity_themes_local_storage;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        EdgeToEdgeHelper.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(4));

        com.bumptech.glide.c_2.E(this);
        com.bumptech.glide.c_2.F(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getThemeBackground(this));
        progressDialog = new ProgressDialog(this);

        allVideos = new ArrayList<>();
        filteredVideos = new ArrayList<>();
        folders = new ArrayList<>();
        selectedFolder = getString(R.string.local_all_videos);

        findViewById(R.id.iv_picker_video).setOnClickListener(new LocalStorageClickHandler(this, 0));
        findViewById(R.id.iv_exit).setOnClickListener(new LocalStorageClickHandler(this, 1));

        emptyContainer = findViewById(R.id.fl_empty);

        videoList = findViewById(R.id.rv);
        folderList = findViewById(R.id.rv_folder);

        // 5 columns on TV boxes and 3 elsewhere.
        int columnCount = DeviceUtils.isTvBox(this) ? 5 : 3;
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(columnCount, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.invalidateSpanAssignments();
        videoList.setLayoutManager(layoutManager);
        videoList.setItemAnimator(new DefaultItemAnimator());

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        folderList.setLayoutManager(gridLayoutManager);
        folderList.setItemAnimator(new DefaultItemAnimator());

        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        ScreenBackCallback callback = new ScreenBackCallback(this, 7);
        getOnBackPressedDispatcher().addCallback(this, callback);

        new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(this, 27), 600);

        if (!DeviceUtils.isTvBox(this)) {
            new ConsentManager(this).requestConsent();

            // A rewarded ad is preloaded if any of the five rewarded flags is set, using the
            // application context so the load does not hold this activity.
            if (AppConfig.isRewardedAd || AppConfig.isRewardedLive || AppConfig.isRewardedMovie
                    || AppConfig.isRewardedSeries || AppConfig.isRewardedEpg){
                Context applicationContext = getApplicationContext();
                AdRequest request = new AdRequest.Builder().build();
                RewardedAd.load(applicationContext, AppConfig.rewardedAdId, request, new RewardedLoadCallback());
            }

            if (Boolean.TRUE.equals(AppConfig.isInterstitialAd)){
                Context applicationContext = getApplicationContext();
                // The "npa" = "1" extra is passed to AdMob through the AdMobAdapter extras bundle,
                // requesting non-personalized interstitial ads.
                Bundle extras = SeriesData.createBundle("npa", "1");
                AdRequest request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                InterstitialAd.load(applicationContext, AppConfig.interstitialAdId, request, new InterstitialLoadCallback());
            }
        }

        sa.e_2.a().requestPermission(false, new sa.a_2());

        // checkStoragePermission also launches the request when denied, so loading here happens
        // only on an existing grant.
        if (checkStoragePermission()) {
            new VideoLoadTask(this ,6).execute();
        }
    }

    /**
     * Only rows whose MIME type is video/mp4 or video/x-msvideo are read, newest modification
     * first. A null cursor yields an empty list, and the finally block closes the cursor even if
     * building an item throws.
     */
    public static ArrayList<VideoItem> loadVideos(LocalStorageActivity activity) {
        ArrayList<VideoItem> videoList = new ArrayList<>();
        Uri collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.WIDTH,
                MediaStore.Video.Media.HEIGHT,
                MediaStore.Video.Media.ORIENTATION
        };
        String selection = MediaStore.Video.Media.MIME_TYPE + "=? OR " + MediaStore.Video.Media.MIME_TYPE + "=?";
        String[] selectionArgs = {"video/mp4", "video/x-msvideo"};
        String sortOrder = MediaStore.Video.Media.DATE_MODIFIED + " DESC";
        Cursor cursor = activity.getContentResolver().query(collection, projection, selection, selectionArgs, sortOrder);
        if (cursor == null) return videoList;
        try {
            while (cursor.moveToNext()) {
                videoList.add(buildVideoItem(cursor));
            }
        } finally {
            cursor.close();
        }
        return videoList;
    }

    /**
     * The id, title and path columns use getColumnIndexOrThrow without a catch, so a missing one
     * throws. The item's uri is a content URI built from the row id rather than the file path.
     */
    public static VideoItem buildVideoItem(Cursor cursor) {
        long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
        String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
        String videoData = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
        Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);

        int orientation = 0;
        // Orientation, width and height each have their own try, so a column that cannot be read
        // leaves only that value at 0.
        try { orientation = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.ORIENTATION)); } catch (Exception ignore) {}

        int width = 0, height = 0;
        try { width = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.WIDTH)); } catch (Exception ignore) {}
        try { height = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.HEIGHT)); } catch (Exception ignore) {}

        // Rotated videos report their dimensions swapped
        if (orientation == 90 || orientation == 270) {
            int temp = width; width = height; height = temp;
        }
        // For example, a 1920x1080 row with orientation 90 becomes 1080x1920 and is not landscape.
        // A square video counts as landscape, and an unknown size (0) never does.
        boolean isLandscape = width > 0 && height > 0 && width >= height;

        String uriString = uri.toString();
        VideoItem videoItem = new VideoItem();
        videoItem.title = title;
        videoItem.path = videoData;
        videoItem.uri = uriString;
        videoItem.isLandscape = isLandscape;
        videoItem.orientation = orientation;
        videoItem.width = width;
        videoItem.height = height;
        return videoItem;
    }

    /**
     * The permission depends on the API level: READ_MEDIA_VIDEO from API 33, READ_EXTERNAL_STORAGE
     * from API 29, and WRITE_EXTERNAL_STORAGE below that. A false result means a request was just
     * launched, and loading is left to the callback.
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

        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            permissionLauncher.launch(permission);
            return false;
        }
        return true;
    }

    /**
     * The "all videos" case returns a copy, so callers never hold allVideos itself.
     */
    public final ArrayList<VideoItem> filterByFolder() {
        if (selectedFolder.equals(getString(R.string.local_all_videos))) {
            return new ArrayList<>(allVideos);
        }
        // Keep the videos whose parent folder name matches the selection
        ArrayList<VideoItem> filtered = new ArrayList<>();
        for (VideoItem video : allVideos) {
            String path = video.path;
            int lastSlash = path.lastIndexOf("/");
            // For "/storage/emulated/0/Movies/clip.mp4" the two last slashes enclose "Movies". A
            // path like "/clip.mp4" has its last slash at index 0 and is skipped, as is any path
            // without a slash.
            if (lastSlash <= 0) continue;
            int secondLastSlash = path.lastIndexOf("/", lastSlash - 1);
            if (secondLastSlash < 0 || lastSlash <= secondLastSlash) continue;
            String folderName = path.substring(secondLastSlash + 1, lastSlash);
            if (folderName.equals(selectedFolder)) {
                filtered.add(video);
            }
        }
        return filtered;
    }

    /**
     * A new SourceAdapter is attached only when there are videos. On an empty result the previous
     * adapter stays attached, but updateEmptyState hides the list.
     */
    public final void displayVideos(ArrayList<VideoItem> videos) {
        filteredVideos.clear();
        filteredVideos.addAll(videos);
        if (!filteredVideos.isEmpty()) {
            SourceAdapter adapter = new SourceAdapter(filteredVideos, new LocalStorageCallbacks(this));
            videoList.setAdapter(adapter);
            updateEmptyState();
        } else {
            updateEmptyState();
        }
    }

    public final void updateEmptyState() {
        if (!filteredVideos.isEmpty()) {
            videoList.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            // On TV boxes focus moves to the grid so the remote can navigate it right away.
            if (DeviceUtils.isTvBox(this)){
                videoList.requestFocus();
            }
        } else {
            videoList.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Old children are removed so repeated calls show a single empty view, with its
            // sub-message hidden.
            emptyContainer.removeAllViews();
            View emptyView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_empty, null);
            emptyView.findViewById(R.id.tv_empty_msg_sub).setVisibility(View.GONE);
            emptyContainer.addView(emptyView);
        }
    }

    @Override
    public final void onResume() {
        // The flag is cleared before recreate so the new instance does not recreate again on its
        // own resume.
        if (Boolean.TRUE.equals(AppConfig.restartRequired)) {
            AppConfig.restartRequired = false;
            recreate();
        }
        super.onResume();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key presses go through ActivityUtils.confirmExit instead of closing the activity
        // directly.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            ActivityUtils.confirmExit(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
