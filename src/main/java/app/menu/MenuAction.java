/*
 * Maps a menu choice to a screen change when run, so any code that runs Runnables can carry it
 * out. Only kind 2 does more than start an activity: it reads the login flag, may wipe cached data
 * and the login, and finishes the calling activity.
 */
package app.menu;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.gecko.player.R;

import lantevik.welmetro.activity.CatchUpActivity;
import lantevik.welmetro.activity.CategoriesActivity;
import lantevik.welmetro.activity.DownloadActivity;
import lantevik.welmetro.activity.MultipleScreenActivity;
import lantevik.welmetro.activity.ProfileActivity;
import lantevik.welmetro.activity.SettingActivity;
import lantevik.welmetro.activity.UsersListActivity;
import lantevik.welmetro.utils.helper.DataLoader;

import prefs.PrefManager;

/**
 * One entry of the home screens' menu: 1 profile, 2 logout, 3 settings, 4 downloads, 5 live TV
 * with EPG, 6 catch-up, any other value the multiple screen.
 */
public final class MenuAction implements Runnable {

    public final Activity activity;
    public final int kind;

    public MenuAction(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind is fixed at construction, so one instance always takes the same branch; unmatched
        // values, including 0 or negatives, fall to default.
        switch (kind) {
            case 1 -> activity.startActivity(new Intent(activity, ProfileActivity.class));
            case 2 -> {
                // Same steps as the themed screens' logout: cached data and the login are cleared
                // only when a user is logged in.
                PrefManager prefManager = new PrefManager(activity);
                // The user list opens on both paths; only its "from" extra and the task flags
                // depend on the login state.
                Intent intent = new Intent(activity, UsersListActivity.class);
                if (prefManager.isLoggedIn()) {
                    new DataLoader(activity, 0).clearData();
                    prefManager.clearLogin();
                    // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
                    intent.setFlags(268468224);
                    intent.putExtra("from", "");
                    Toast.makeText(activity, activity.getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
                } else {
                    intent.putExtra("from", "app");
                }
                // Finishing after the start takes the menu's screen off the back stack in both
                // branches; when logged in, the flags set above clear the rest of the task as
                // well.
                activity.startActivity(intent);
                activity.finish();
            }
            case 3 -> activity.startActivity(new Intent(activity, SettingActivity.class));
            case 4 -> activity.startActivity(new Intent(activity, DownloadActivity.class));
            case 5 -> activity.startActivity(new Intent(activity, CategoriesActivity.class));
            case 6 -> activity.startActivity(new Intent(activity, CatchUpActivity.class));
            default -> activity.startActivity(new Intent(activity, MultipleScreenActivity.class));
        }
    }
}
