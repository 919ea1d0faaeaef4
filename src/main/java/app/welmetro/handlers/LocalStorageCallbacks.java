/*
 * Serves the local storage screen as both its folder selection listener and its permission result
 * callback. Choosing a folder records its name, shows the videos filtered to it and moves the
 * adapter highlight. A grant starts a VideoLoadTask built with 6, while a denial only shows a
 * message that features are unavailable.
 */
package app.welmetro.handlers;

import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.gecko.player.R;

import model.Category;
import app.ui.list.IndexSelectListener;
import ui.VideoLoadTask;

import lantevik.welmetro.activity.LocalStorageActivity;

public final class LocalStorageCallbacks implements ActivityResultCallback, IndexSelectListener {

    public final LocalStorageActivity activity;

    public LocalStorageCallbacks(LocalStorageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositionChanged(int position) {
        // position must be a valid index into folders, and selectedFolder changes before the
        // filtered list is built.
        activity.selectedFolder = ((Category) activity.folders.get(position)).name;
        activity.displayVideos(activity.filterByFolder());
        activity.folderAdapter.setSelectedPosition(position);
    }

    @Override
    public void onActivityResult(Object result) {
        Boolean isGranted = (Boolean) result;
        if (Boolean.TRUE.equals(isGranted)) {
            new VideoLoadTask(activity, 6).execute();
            Toast.makeText(activity, "Permission granted", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(activity, activity.getResources().getString(R.string.err_cannot_use_features), Toast.LENGTH_SHORT).show();
    }
}
