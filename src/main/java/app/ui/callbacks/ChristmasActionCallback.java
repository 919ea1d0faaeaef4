/*
 * Routes dialog results back to a ChristmasActivity. One object serves as the confirm, result and
 * logout callback. The index fixed at construction picks which loader onNavigate calls.
 * ChristmasLongClickListener creates it with 7, 5 or 3 and hands it to the refresh dialog. logout
 * leaves the screen for the user list.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.widget.Toast;

import com.gecko.player.R;

import lantevik.welmetro.activity.UsersListActivity;
import lantevik.welmetro.activity.ui.ChristmasActivity;
import lantevik.welmetro.utils.helper.DataLoader;

import dialog.ConfirmCallback;
import dialog.LogoutCallback;
import dialog.ResultCallback;

public final class ChristmasActionCallback implements ConfirmCallback, ResultCallback, LogoutCallback {
    /**
     * Read only by onNavigate; logout ignores it.
     */
    public final int index;
    public final ChristmasActivity activity;

    public ChristmasActionCallback(ChristmasActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }

    @Override
    public void onNavigate() {
        int i = this.index;
        ChristmasActivity christmasActivity = this.activity;
        // 1, 6 and every unlisted value (7 included) load live TV; 2 and 3 load series; 4 and 5
        // load movies. For example, the movies long press passes 5 and ends in loadMovies.
        switch (i) {
            case 1:
                christmasActivity.loadLiveTv();
                return;
            case 2:
                christmasActivity.loadSeries();
                return;
            case 3:
                christmasActivity.loadSeries();
                return;
            case 4:
                christmasActivity.loadMovies();
                return;
            case 5:
                christmasActivity.loadMovies();
                return;
            case 6:
                christmasActivity.loadLiveTv();
                return;
            default:
                christmasActivity.loadLiveTv();
                return;
        }
    }

    @Override
    public void logout() {
        ChristmasActivity christmasActivity = this.activity;
        Intent intent = new Intent(christmasActivity, UsersListActivity.class);
        // Only a logged-in session has its cached data and saved login cleared and shows the
        // success toast. Otherwise the user list opens with "from" set to "app" and nothing is
        // wiped.
        if (christmasActivity.appData.isLoggedIn()) {
            new DataLoader(christmasActivity, 0).clearData();
            christmasActivity.appData.clearLogin();
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
            intent.setFlags(268468224);
            intent.putExtra("from", "");
            Toast.makeText(christmasActivity, christmasActivity.getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
        } else {
            intent.putExtra("from", "app");
        }
        // Finishing after the launch keeps this screen from staying behind the user list.
        christmasActivity.startActivity(intent);
        christmasActivity.finish();
    }
}
