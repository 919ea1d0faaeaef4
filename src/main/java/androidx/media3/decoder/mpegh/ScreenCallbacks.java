package androidx.media3.decoder.mpegh;

import android.content.Intent;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.gecko.player.R;

import dialog.LogoutCallback;

import java.util.function.IntConsumer;

import lantevik.welmetro.activity.DetailsMovieActivity;
import lantevik.welmetro.activity.DialogActivity;
import lantevik.welmetro.activity.PlaylistActivity;
import lantevik.welmetro.activity.SettingAutomationActivity;
import lantevik.welmetro.activity.UsersListActivity;
import lantevik.welmetro.utils.helper.DataLoader;

import util.ActivityUtils;

/**
 * Callbacks of several screens in one class, picked by kind (s) and acting on the target (t):
 * 11 is a background step of the player core, 18 the storage permission answer of the movie
 * details, 19 the buttons of the upgrade gate, 25 the logout of the playlist home, 26 the reload
 * interval choice. Kinds 20, 21, 22 and 27 only carry their screen for the list adapters that read
 * t (EPG, sign-in, category filter, clear data).
 */
public final class ScreenCallbacks implements Runnable, ActivityResultCallback, IntConsumer, LogoutCallback {
    public final int s;
    public final Object t;

    public ScreenCallbacks(Object target, int kind) {
        this.t = target;
        this.s = kind;
    }

    @Override
    public void run() {
    }

    /**
     * Kind 18: a null or false answer both count as denied.
     */
    @Override
    public void onActivityResult(Object result) {
        DetailsMovieActivity activity = (DetailsMovieActivity) t;
        boolean granted = Boolean.TRUE.equals(result);
        Toast.makeText(activity, granted ? "Permission granted"
                        : activity.getResources().getString(R.string.err_cannot_use_features),
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Kind 19: close (0) and cancel (1) both close the upgrade gate and leave.
     */
    public void onDialogClick(int code) {
        ActivityUtils.dismissDialog();
        ((DialogActivity) t).finish();
    }

    /**
     * Kind 26: the picked interval in hours is kept for the save button and shown at once.
     */
    @Override
    public void accept(int hours) {
        SettingAutomationActivity activity = (SettingAutomationActivity) t;
        activity.addDataHours = hours;
        activity.autoUpdateText.setText(hours + " Hours");
    }

    /**
     * Kind 25: a logged-in user's cached data and login are dropped and the user list opens in a
     * fresh task; otherwise the list opens with "from" = "app".
     */
    @Override
    public void logout() {
        PlaylistActivity activity = (PlaylistActivity) t;
        Intent intent = new Intent(activity, UsersListActivity.class);
        if (Boolean.TRUE.equals(activity.session.isLoggedIn())) {
            new DataLoader(activity, 0).clearData();
            activity.session.clearLogin();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("from", "");
            Toast.makeText(activity, activity.getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
        } else {
            intent.putExtra("from", "app");
        }
        activity.startActivity(intent);
        activity.finish();
    }
}
