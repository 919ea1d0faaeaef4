/*
 * Handles two clicks on the local storage screen, picked by the action index. Action 0 opens the
 * system video picker through the activity's result launcher. Any other value logs out of local
 * mode by resetting the stored login type and returning to SelectPlayerActivity.
 */
package app.welmetro.handlers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.MediaStore;
import android.view.View;

import lantevik.welmetro.activity.LocalStorageActivity;
import lantevik.welmetro.activity.SelectPlayerActivity;
import support.compat.TaggedWrapper;

public final class LocalStorageClickHandler implements View.OnClickListener {
    public final LocalStorageActivity activity;
    public final int action;

    public LocalStorageClickHandler(LocalStorageActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        final LocalStorageActivity activity = this.activity;
        switch (action) {
            case 0: /* choicePlayer */
                // The picker launches only when checkStoragePermission returns true; otherwise the
                // click does nothing more here.
                if (activity.checkStoragePermission()) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    activity.pickerLauncher.launch(intent);
                }
                break;
            default: /* preferencesLogout */
                new TaggedWrapper(activity);
                // Storing "none" under login_type in this preferences file marks the user as
                // logged out; apply() saves it asynchronously, after it has been queued in memory.
                SharedPreferences loginPreferencesLogOut = activity.getSharedPreferences("APPLICATION_ID_sp_lantevik", Context.MODE_PRIVATE);
                SharedPreferences.Editor editLogOut = loginPreferencesLogOut.edit();
                editLogOut.putString("login_type", "none");
                editLogOut.apply();
                Intent intent = new Intent(activity, SelectPlayerActivity.class);
                // CLEAR_TOP together with finish() keeps this screen off the stack, and the empty
                // "from" extra is passed along to the selection screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from", "");
                activity.startActivity(intent);
                activity.finish();
                break;
        }
    }


}
