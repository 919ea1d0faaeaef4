/*
 * Handles the single-stream screen's clicks by action index. Actions 0, 1 and 2 open the settings,
 * notifications and downloads screens on top of this one, and any other value logs out. Logging
 * out writes the same "none" login type to the same preferences file as the local storage screen,
 * then returns to SelectPlayerActivity.
 */
package app.welmetro.handlers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import lantevik.welmetro.activity.DownloadActivity;
import lantevik.welmetro.activity.NotificationsActivity;
import lantevik.welmetro.activity.SelectPlayerActivity;
import lantevik.welmetro.activity.SettingActivity;
import lantevik.welmetro.activity.SingleStreamActivity;
import support.compat.TaggedWrapper;

public final class SingleStreamClickHandler implements View.OnClickListener {
    public final SingleStreamActivity activity;
    public final int action;

    public SingleStreamClickHandler(SingleStreamActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        final SingleStreamActivity activity = this.activity;
        switch (action) {
            case 0: /* setting */
                // The open actions leave this screen in place, so back returns here.
                activity.startActivity(new Intent(activity, SettingActivity.class));
                break;
            case 1: /*openNotifications */
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
                break;
            case 2: /* openDownloadActivity */
                activity.startActivity(new Intent(activity, DownloadActivity.class));
                break;
            default: /* preferencesLogout */
                new TaggedWrapper(activity);

                // Setting login_type to "none" ends the single-stream session; apply() saves it
                // asynchronously, after it has been queued in memory.
                SharedPreferences loginPreferencesLogOut = activity.getSharedPreferences("APPLICATION_ID_sp_lantevik", Context.MODE_PRIVATE);
                SharedPreferences.Editor editLogOut = loginPreferencesLogOut.edit();
                editLogOut.putString("login_type", "none");
                editLogOut.apply();

                Intent intent = new Intent(activity, SelectPlayerActivity.class);
                // CLEAR_TOP together with finish() keeps this screen off the back stack after
                // logout.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from", "");
                activity.startActivity(intent);
                activity.finish();

                break;
        }
    }


}
