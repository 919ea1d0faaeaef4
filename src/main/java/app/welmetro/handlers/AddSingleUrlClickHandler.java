/*
 * Routes clicks on the add-single-URL screen to one of three behaviours, chosen by the integer
 * action given at construction. Action 0 goes back through the activity's back dispatcher. Action
 * 1 validates the name and URL fields and starts an AddSingleUrlTask. Any other value records the
 * single-stream login type and opens SingleStreamActivity. The handler keeps no state of its own
 * and reads the activity's fields directly.
 */
package app.welmetro.handlers;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.gecko.player.R;

import helpers.ApplicationUtil;
import lantevik.welmetro.activity.AddSingleURLActivity;
import lantevik.welmetro.activity.SingleStreamActivity;

public final class AddSingleUrlClickHandler implements View.OnClickListener {
    public final AddSingleURLActivity activity;
    public final int action;

    public AddSingleUrlClickHandler(AddSingleURLActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        final AddSingleURLActivity activity = this.activity;
        switch (action) {
            case 0: /* onBackPressed*/
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            case 1: /* addSingleUrl */
                // Clearing both errors first means a message from an earlier attempt never stays
                // on a field that is now filled in.
                activity.etName.setError(null);
                activity.etUrl.setError(null);

                final String name = activity.etName.getText().toString().trim();
                final String url = activity.etUrl.getText().toString().trim();

                // The fields are checked in order, name before URL, so only the first empty one
                // gets an error and focus; a value of only spaces counts as empty because of the
                // trim above.
                if (TextUtils.isEmpty(name)) {
                    activity.etName.setError(ApplicationUtil.errorText(activity.getString(R.string.err_cannot_empty)));
                    activity.etName.requestFocus();
                } else if (TextUtils.isEmpty(url)) {
                    activity.etUrl.setError(ApplicationUtil.errorText(activity.getString(R.string.err_cannot_empty)));
                    activity.etUrl.requestFocus();
                } else {
                    new AddSingleUrlTask(activity, name, url).execute();
                }
                break;
            default: /* openPlayer*/
                activity.preferenceHelper.setLoginType("single_stream");
                activity.startActivity(new Intent(activity, SingleStreamActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                // Closing this screen after the launch means back from the player does not return
                // to the add form.
                activity.finish();
                break;
        }
    }


}
