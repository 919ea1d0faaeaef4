/*
 * Runs through AsyncTaskExecutor in three steps. onPreExecute switches the add state off, and
 * doInBackground writes the name and URL through the activity's data helper and returns "1" or
 * "0". onPostExecute switches the add state back on and acts on that string. The task holds the
 * activity directly and reads its fields only in the callbacks.
 */
package app.welmetro.handlers;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.gecko.player.R;

import common.AsyncTaskExecutor;

import lantevik.welmetro.activity.AddSingleURLActivity;

/**
 * Saves a named stream URL in the database. The add button shows its spinner meanwhile; once
 * saved, the fields are cleared and the single stream list opens.
 */
public final class AddSingleUrlTask extends AsyncTaskExecutor {

    public final AddSingleURLActivity activity;
    public final String name;
    public final String url;

    public AddSingleUrlTask(AddSingleURLActivity activity, String name, String url) {
        super(0);
        this.activity = activity;
        this.name = name;
        this.url = url;
    }

    @Override
    public void onPreExecute() {
        AddSingleURLActivity.setSingleAddState(activity, false);
    }

    @Override
    public String doInBackground() {
        try {
            // Any exception from the insert becomes "0", so the failure toast is the only sign of
            // it.
            activity.dataHelper.addSingleStream(name, url);
            return "1";
        } catch (Exception e) {
            return "0";
        }
    }

    @Override
    public void onPostExecute(Object result) {
        // A finishing activity gets no UI updates at all, so its add state is left switched off.
        if (activity.isFinishing()) {
            return;
        }
        AddSingleURLActivity.setSingleAddState(activity, true);
        // The string comparison puts a null result in the failure branch as well.
        if ("1".equals(result)) {
            activity.etName.setText("");
            activity.etUrl.setText("");
            Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
            // Posting to the main looper opens the list only after this callback has returned and
            // the fields are cleared.
            new Handler(Looper.getMainLooper()).post(new AddSingleUrlRunnable(activity, 1));
        } else {
            Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
        }
    }
}
