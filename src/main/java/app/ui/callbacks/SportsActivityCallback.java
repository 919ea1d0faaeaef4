/*
 * Routes two dialog answers back into the sports screen. The index fixed at construction picks
 * what onNavigate reloads, and logout ends the session before leaving the screen.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.widget.Toast;

import com.gecko.player.R;

import dialog.LogoutCallback;
import dialog.ResultCallback;

import lantevik.welmetro.activity.UsersListActivity;
import lantevik.welmetro.activity.ui.SportsActivity;
import lantevik.welmetro.utils.helper.DataLoader;

/**
 * Answer of the sports screen's dialogs: onNavigate reloads a section (0 live TV, 1 movies, any other
 * value series); logout drops the login and opens the user list.
 */
public final class SportsActivityCallback implements ResultCallback, LogoutCallback {

    public final int index;
    public final SportsActivity activity;

    public SportsActivityCallback(SportsActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onNavigate() {
        // Any index other than 0 and 1, negative ones included, reloads series.
        switch (index) {
            case 0 -> activity.loadLiveTv();
            case 1 -> activity.loadMovies();
            default -> activity.loadSeries();
        }
    }

    @Override
    public void logout() {
        SportsActivity activity = this.activity;
        Intent intent = new Intent(activity, UsersListActivity.class);
        // Cached data and the login are cleared only for a logged-in session. The task flags then
        // empty the back stack, so back cannot return to the old screens.
        if (activity.prefManager.isLoggedIn()) {
            new DataLoader(activity, 0).clearData();
            activity.prefManager.clearLogin();
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
            intent.setFlags(268468224);
            intent.putExtra("from", "");
            Toast.makeText(activity, activity.getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
        } else {
            // A logged-out user reaches the list tagged "app", and the current task's stack is
            // kept.
            intent.putExtra("from", "app");
        }
        activity.startActivity(intent);
        // The sports screen finishes in both branches, so it does not stay beneath the user list.
        activity.finish();
    }
}
