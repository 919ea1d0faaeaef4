/*
 * Handles one trial-screen button per instance, chosen by kind. Kinds 0 and 1 replace this screen
 * with another activity. Any other value sends a trial request through ServerTask, and
 * TrialCallback receives the answer.
 */
package handlers;

import android.content.Intent;
import android.view.View;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.NetworkUtils;

import com.gecko.player.R;

import app.loader.ServerTask;

import callback.TrialCallback;

import lantevik.welmetro.activity.SelectPlayerActivity;
import lantevik.welmetro.activity.TrialAccountActivity;
import lantevik.welmetro.activity.UsersListActivity;

/**
 * Buttons of the trial screen: 0 back to the login picker, 1 the saved users, 2 the trial action
 * (create the trial account when the button offers that, else log in with the existing one).
 */
public final class TrialClickHandler implements View.OnClickListener {

    public final TrialAccountActivity activity;
    public final int kind;

    public TrialClickHandler(TrialAccountActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                Intent intent = new Intent(activity, SelectPlayerActivity.class);
                // CLEAR_TOP removes the activities stacked above an existing SelectPlayerActivity,
                // and finish() removes this one, so Back does not return to the trial screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            case 1: {
                Intent intent = new Intent(activity, UsersListActivity.class);
                intent.putExtra("from", "");
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            default: {
                // Without a connection only a toast appears and no request is built.
                if (!NetworkUtils.isConnected(activity)) {
                    Toasty.makeText(activity, activity.getString(R.string.err_internet_not_connected), 0);
                    return;
                }
                // The action follows the button's current label: only text equal to
                // create_trial_account sends add_trial, and any other text sends get_trial, so the
                // label and that string resource must stay in step.
                boolean create = activity.loginText.getText().toString().equals(activity.getString(R.string.create_trial_account));
                new ServerTask(new TrialCallback(activity),
                        activity.apiHelper.buildApiRequest(create ? "add_trial" : "get_trial", activity.userName, "", "", "")).execute();
            }
        }
    }
}
