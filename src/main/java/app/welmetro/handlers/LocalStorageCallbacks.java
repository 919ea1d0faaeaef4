package app.welmetro.handlers;

import android.widget.Toast;

import com.gecko.player.R;

import app.models.FolderItem;
import app.ui.list.IndexSelectListener;

import lantevik.welmetro.activity.LocalStorageActivity;

public final class LocalStorageCallbacks implements g.b_2, IndexSelectListener {

    public final LocalStorageActivity activity;

    public LocalStorageCallbacks(LocalStorageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        // position must be a valid index into folders. The folder name is stored before filtering,
        // and the highlight is updated last.
        activity.selectedFolder = ((FolderItem) activity.folders.get(position)).name;
        activity.showItems(activity.filterByFolder());
        activity.folderAdapter.setSelected(position);
    }

    @Override
    public void f(Object result) {
        Boolean isGranted = (Boolean) result;
        int i = LocalStorageActivity.DEFAULT_FLAG;
        // Loading starts only on grant. A null result counts as a denial and shows the error
        // instead.
        if (Boolean.TRUE.equals(isGranted)) {
            new BackgroundTask(activity, 6).g();
            Toast.makeText(activity, "Permission granted", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(activity, activity.getResources().getString(R.string.err_cannot_use_features), Toast.LENGTH_SHORT).show();
    }
}
