/*
 * One object answers both dialog kinds; index only steers onNavigate, and logout ignores it.
 */
package callbacks;

import android.content.Intent;
import android.widget.Toast;

import com.gecko.player.R;

import dialog.LogoutCallback;
import dialog.ResultCallback;

import lantevik.welmetro.activity.UsersListActivity;
import lantevik.welmetro.activity.ui.HalloweenActivity;
import lantevik.welmetro.utils.helper.DataLoader;

/**
 * Answer of the Halloween screen's dialogs: onNavigate loads a section (2 series, 3 movies, any other
 * value live TV); logout drops the login and opens the user list.
 */
public final class HalloweenDialogListener implements ResultCallback, LogoutCallback {

    public final int index;
    public final HalloweenActivity activity;

    public HalloweenDialogListener(HalloweenActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onNavigate() {
        // LongClickHandler passes 2, 3 or 1; the 1 reaches the default live TV branch.
        switch (index) {
            case 2 -> activity.fetchSerials();
            case 3 -> activity.fetchMovies();
            default -> activity.fetchLiveTv();
        }
    }

    @Override
    public void logout() {
        HalloweenActivity activity = this.activity;
        Intent intent = new Intent(activity, UsersListActivity.class);
        // With nobody logged in, nothing is cleared and no task flags are set; only the "from"
        // extra differs.
        if (activity.prefManager.isLoggedIn()) {
            // Stored data is cleared, then the login; the cleared task leaves the user list as its
            // only screen.
            new DataLoader(activity, 0).clearData();
            activity.prefManager.clearLogin();
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
            intent.setFlags(268468224);
            intent.putExtra("from", "");
            Toast.makeText(activity, activity.getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
        } else {
            intent.putExtra("from", "app");
        }
        activity.startActivity(intent);
        // Finishing here matters most on the logged-out path, where no flag clears the back stack.
        activity.finish();
    }
}
