/*
 * Scans the device's videos in doInBackground into this task's own lists and derives a folder name
 * from each video's path. onPostExecute then replaces the activity's video and folder lists, sets
 * a new folder adapter and shows the filtered videos. The progress dialog shown in onPreExecute is
 * dismissed only in onPostExecute.
 */
package ui;

import app.ui.list.CategoryAdapter;
import app.welmetro.handlers.LocalStorageCallbacks;

import com.gecko.player.R;

import common.AsyncTaskExecutor;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import lantevik.welmetro.activity.LocalStorageActivity;

import model.Category;
import model.VideoItem;

/**
 * Reads the device's videos off the main thread, then shows the folder list (the "all videos"
 * entry first, then each parent folder once) and the videos of the selected folder.
 */
public final class VideoLoadTask extends AsyncTaskExecutor {

    public final LocalStorageActivity activity;
    public final int kind;
    /**
     * These are filled during the scan; the activity's lists change only in onPostExecute.
     */
    public final ArrayList<VideoItem> videos = new ArrayList<>();
    public final ArrayList<Category> folders = new ArrayList<>();

    public VideoLoadTask(LocalStorageActivity activity, int kind) {
        super(0);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onPreExecute() {
        activity.progressDialog.show();
    }

    @Override
    public final String doInBackground() {
        videos.addAll(LocalStorageActivity.loadVideos(activity));
        // LinkedHashSet drops repeats and keeps insertion order, so "all videos" stays first and
        // each folder appears once, in the order its first video was found.
        LinkedHashSet<String> names = new LinkedHashSet<>();
        names.add(activity.getString(R.string.local_all_videos));
        for (VideoItem video : videos) {
            int lastSlash = video.path.lastIndexOf("/");
            // The folder is the text between the last two slashes: "/x/a.mp4" gives lastSlash 2,
            // secondLastSlash 0, name "x". "/a.mp4" and "x/a.mp4" yield no folder.
            int secondLastSlash = lastSlash > 0 ? video.path.lastIndexOf("/", lastSlash - 1) : -1;
            if (secondLastSlash >= 0) {
                names.add(video.path.substring(secondLastSlash + 1, lastSlash));
            }
        }
        for (String name : names) {
            // The folder name serves as both id and display name.
            folders.add(new Category(name, name));
        }
        return "1";
    }

    @Override
    public final void onPostExecute(Object result) {
        // When the screen is already finishing, no view or list is updated.
        if (activity.isFinishing()) {
            return;
        }
        activity.progressDialog.dismiss();
        activity.allVideos.clear();
        activity.allVideos.addAll(videos);
        activity.folders.clear();
        activity.folders.addAll(folders);
        activity.folderAdapter = new CategoryAdapter(activity, activity.folders, new LocalStorageCallbacks(activity));
        activity.folderList.setAdapter(activity.folderAdapter);
        // Filtering runs only after allVideos and folders are replaced, so filterByFolder works on
        // the new scan.
        activity.displayVideos(activity.filterByFolder());
    }
}
