package app.welmetro.handlers;

import androidx.nemosofts.material.Toasty;

import com.gecko.player.R;

import common.AsyncTaskExecutor;

import java.io.File;

import lantevik.welmetro.activity.SettingClearDataActivity;

/**
 * Kind 7 empties the app's internal and external cache folders, then shows the cache entry as
 * "0 MB".
 */
public final class ClearDataTask extends AsyncTaskExecutor {

    public final SettingClearDataActivity activity;
    public final int kind;

    public ClearDataTask(SettingClearDataActivity activity, int kind) {
        super(0);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPreExecute() {
        activity.progressDialog.show();
    }

    @Override
    public String doInBackground() {
        deleteContents(activity.getCacheDir());
        deleteContents(activity.getExternalCacheDir());
        return "1";
    }

    @Override
    public void onPostExecute(Object result) {
        if (activity.isFinishing()) {
            return;
        }
        activity.progressDialog.dismiss();
        activity.cacheSize = "0 MB";
        activity.populateItems();
        Toasty.makeText(activity, activity.getString(R.string.clear_cache) + " Success", 1);
    }

    /**
     * Deletes everything under dir but keeps dir itself; a null or unlistable dir is skipped.
     */
    public static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
