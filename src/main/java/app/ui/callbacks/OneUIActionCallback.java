/*
 * Bridges dialog results back to OneUIActivity. One object acts as the confirm, result and logout
 * callback, and its fixed index picks the loader that onNavigate calls. The click and long-click
 * listeners create it with 2 to 7 for refresh dialogs and with 0 for the logout dialog.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.widget.Toast;

import com.gecko.player.R;

import lantevik.welmetro.activity.UsersListActivity;
import lantevik.welmetro.activity.ui.OneUIActivity;
import lantevik.welmetro.utils.helper.DataLoader;

import dialog.ConfirmCallback;
import dialog.LogoutCallback;
import dialog.ResultCallback;

public final class OneUIActionCallback implements ConfirmCallback, ResultCallback, LogoutCallback {
    public final int index;
    public final OneUIActivity activity;

    public OneUIActionCallback(OneUIActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }

    @Override
    public void onNavigate() {
        int i = this.index;
        OneUIActivity  activity =  this.activity;
        // 1, 4 and 6 load live TV; 3 and 5 load movies; 2 and every unlisted value, 0 and 7
        // included, load series.
        switch (i) {
            case 1:
                activity.loadLiveTv();
                return;
            case 2:
                activity.loadSeries();
                return;
            case 3:
                activity.loadMovies();
                return;
            case 4:
                activity.loadLiveTv();
                return;
            case 5:
                activity.loadMovies();
                return;
            case 6:
                activity.loadLiveTv();
                return;
            default:
                activity.loadSeries();
        }
    }

    @Override
    public void logout() {
        OneUIActivity  activity =  this.activity;
        Intent intent = new Intent(activity, UsersListActivity.class);
        // Only a logged-in session gets its cached data and login cleared and the success toast.
        // Otherwise the user list opens with "from" set to "app" and nothing is wiped.
        if (activity.appData.isLoggedIn()) {
            new DataLoader(activity, 0).clearData();
            activity.appData.clearLogin();
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
            intent.setFlags(268468224);
            intent.putExtra("from", "");
            Toast.makeText(activity, activity.getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
        } else {
            intent.putExtra("from", "app");
        }
        // Finishing after the launch removes this screen. On the logged-in path, the task flags
        // also clear the rest of the back stack.
        activity.startActivity(intent);
        activity.finish();
    }
}
