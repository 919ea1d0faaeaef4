/*
 * Reads one landing screen's saved rows from that screen's database helper in the background. Back
 * on the main thread it replaces the screen's list with them and sets a fresh adapter. The kind
 * picks the screen: 8 casts to SingleStreamActivity and any other value casts to
 * UsersListActivity, so the activity passed in must match the kind or the casts throw.
 */
package handlers;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.list.ChannelAdapter;
import app.ui.list.SourceAdapter;
import app.welmetro.handlers.MultiActionCallback;

import common.AsyncTaskExecutor;

import java.util.ArrayList;

import lantevik.welmetro.activity.SingleStreamActivity;
import lantevik.welmetro.activity.UsersListActivity;

/**
 * Reads a landing screen's saved rows off the main thread and shows them: kind 8 the single
 * streams of SingleStreamActivity, kind 9 the accounts of UsersListActivity.
 */
public final class LoadTask extends AsyncTaskExecutor {

    public final Activity activity;
    public final int kind;
    public final ArrayList rows = new ArrayList();

    public LoadTask(Activity activity, int kind) {
        super(0);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final String doInBackground() {
        try {
            // A failed load leaves rows empty, so the screen is shown with no rows; the returned
            // status is not checked later.
            if (kind == 8) {
                rows.addAll(((SingleStreamActivity) activity).databaseHelper.loadSingleStreams());
            } else {
                rows.addAll(((UsersListActivity) activity).databaseHelper.loadUsers());
            }
            return "1";
        } catch (Exception e) {
            return "0";
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        // No views are changed for an activity that is already finishing.
        if (activity.isFinishing()) {
            return;
        }
        if (kind == 8) {
            SingleStreamActivity streamActivity = (SingleStreamActivity) activity;
            // Clearing before adding means a rerun replaces the list instead of repeating its
            // entries.
            streamActivity.streams.clear();
            streamActivity.streams.addAll(rows);
            RecyclerView list = streamActivity.streamList;
            list.setAdapter(new ChannelAdapter(streamActivity, streamActivity.streams, new MultiActionCallback(streamActivity, 30)));
            streamActivity.updateEmptyState();
        } else {
            UsersListActivity usersActivity = (UsersListActivity) activity;
            usersActivity.users.clear();
            usersActivity.users.addAll(rows);
            usersActivity.userList.setAdapter(new SourceAdapter(usersActivity, usersActivity.users, new MultiActionCallback(usersActivity, 31), 0));
            usersActivity.updateListVisibility();
        }
    }
}
