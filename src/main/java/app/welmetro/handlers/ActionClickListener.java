/*
 * Handles one click in one of four ways, picked by the mode set at construction, with the four
 * untyped fields meaning something different in each mode. Mode 0 saves the automation update
 * settings, mode 1 checks an entered PIN, mode 2 validates and stores a new parental-control
 * password, and any other mode applies a playlist entry's track override to a player session. Each
 * branch casts the fields to the types it expects, so the constructor arguments must match the
 * mode or the click throws a ClassCastException. Mode 0 hands the end of its save animation to
 * DelayedTask with id 7.
 */
package app.welmetro.handlers;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.gecko.player.R;

import app.collect.UrlEncoder;
import app.parental.ParentalControlDialog;
import app.player.PlayerSession;
import app.player.ProgressCallback;
import app.player.ProgressTracker;
import app.prefs.ItemEditorState;
import app.prefs.PlaylistEntry;
import prefs.PrefManager;
import util.ActivityUtils;
import common.PasswordController;
import lantevik.welmetro.activity.SettingAutomationActivity;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Mode 0: activity; default mode: editor state; mode 2: parental dialog; mode 1: PIN field.
     */
    public final Object owner;
    /**
     * Mode 0: auto-update checkbox; default: player session; mode 2: old-password field; mode 1:
     * Context used for error strings.
     */
    public final Object context;
    /**
     * Mode 0: movies checkbox; default: progress tracker; mode 2: new-password field; mode 1:
     * PrefManager holding the password.
     */
    public final Object settings;
    /**
     * Mode 0: series checkbox; default: playlist entry; mode 2: confirm field; mode 1: controller
     * unlocked on success.
     */
    public final Object controller;
    public final int mode;

    /**
     * Typed constructor for the PIN check: it always sets mode 1, and its int argument is not
     * stored.
     */
    public ActionClickListener(EditText etOldPassword, Context context, PrefManager sharePref, PasswordController passwordController, int dummy) {
        this.owner = etOldPassword;
        this.context = context;
        this.settings = sharePref;
        this.controller = passwordController;
        this.mode = 1;
    }

    /**
     * General constructor; the caller must pass objects whose types match what the chosen mode
     * casts them to.
     */
    public ActionClickListener(Object owner, Object context, Object settings, Object controller, int mode) {
        this.owner = owner;
        this.context = context;
        this.settings = settings;
        this.controller = controller;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                SettingAutomationActivity activity = (SettingAutomationActivity) this.owner;
                CheckBox cbAutoUpdate = (CheckBox) this.context;
                CheckBox cbUpdateMovies = (CheckBox) this.settings;
                CheckBox cbUpdateSeries = (CheckBox) this.controller;

                // The save label is hidden and the progress bar shown here; DelayedTask id 7
                // reverses this 500 ms later and shows the "Save Data" toast.
                activity.findViewById(R.id.tv_save).setVisibility(View.GONE);
                activity.findViewById(R.id.pb_save).setVisibility(View.VISIBLE);
                // Each flag is written with its own put and apply, re-reading the editor from
                // prefs before every write.
                SharedPreferences.Editor editor = activity.prefs.editor;
                editor.putBoolean("auto_update_live", cbAutoUpdate.isChecked());
                editor.apply();
                editor = activity.prefs.editor;
                editor.putBoolean("auto_update_movies", cbUpdateMovies.isChecked());
                editor.apply();
                editor = activity.prefs.editor;
                editor.putBoolean("auto_update_series", cbUpdateSeries.isChecked());
                editor.apply();
                editor = activity.prefs.editor;
                // The hour value comes from the activity's own field, not from a view.
                editor.putInt("add_data", activity.addDataHours);
                editor.apply();
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedTask(activity, 7), 500L);
                break;

            // Although it is written before cases 2 and 1, default only catches modes other than
            // 0, 1 and 2, for example mode 3.
            default:
                ItemEditorState editorState = (ItemEditorState) this.owner;
                PlayerSession playerSession = (PlayerSession) this.context;
                ProgressTracker game = (ProgressTracker) this.settings;
                PlaylistEntry entry = (PlaylistEntry) this.controller;
                // Nothing happens, not even closing the dialog, unless the session reports command
                // 29 as available.
                if (playerSession.hasCommand(29)) {
                    // The rebuilt parameters add an override for the entry's index and re-enable
                    // the entry's group format type, then replace the session's parameters in one
                    // call.
                    playerSession.setParameters(
                            playerSession.getParameters().buildUpon()
                                    .addOverride(new ProgressCallback(game, UrlEncoder.wrap(entry.index)))
                                    .setTypeDisabled(entry.group.format.type, false)
                                    .build());
                    String label = entry.label;
                    // Only kind 0 records the chosen label, in slot 1 of the screen's label array;
                    // any other kind leaves the labels unchanged.
                    switch (editorState.kind) {
                        case 0:
                            ((String[]) editorState.screen.selection.labels)[1] = label;
                            break;
                        default:
                            break;
                    }
                    // The dialog is closed only after the parameters and label have been applied.
                    editorState.host.dialog.dismiss();
                }
                break;

            case 2:
                ParentalControlDialog parentalControlPlugin = (ParentalControlDialog) this.owner;
                EditText etOldPassword = (EditText) this.context;
                EditText etPassword = (EditText) this.settings;
                EditText etConfirmPassword = (EditText) this.controller;
                PrefManager share = (PrefManager) parentalControlPlugin.primary;
                // The old password is checked only when its field is visible, so a hidden field
                // lets a first password be set without one.
                if (etOldPassword.getVisibility() == View.VISIBLE) {
                    String oldPassword = etOldPassword.getText().toString().trim();
                    // Old Password
                    if (oldPassword.isEmpty()) {
                        parentalControlPlugin.showFieldError(etOldPassword, R.string.err_cannot_empty);
                        return;
                    } else if (etOldPassword.getText().toString().endsWith(" ")) {
                        parentalControlPlugin.showFieldError(etOldPassword, R.string.error_pass_end_space);
                        return;
                    } else if (!share.getAdultPassword().equals(oldPassword)) {
                        parentalControlPlugin.showFieldError(etOldPassword, R.string.error_old_pass_not_match);
                        return;
                    }
                }

                // Both values are trimmed before the checks, so leading spaces are dropped without
                // an error and only a trailing space is rejected.
                String password = etPassword.getText().toString().trim();
                String confirmPassword = etConfirmPassword.getText().toString().trim();
                // Password
                if (password.isEmpty()) {
                    parentalControlPlugin.showFieldError(etPassword, R.string.err_cannot_empty);
                    return;
                } else if (etPassword.getText().toString().endsWith(" ")) {
                    parentalControlPlugin.showFieldError(etPassword, R.string.error_pass_end_space);
                    return;
                }
                // Confirm Password
                if (confirmPassword.isEmpty()) {
                    parentalControlPlugin.showFieldError(etConfirmPassword, R.string.err_cannot_empty);
                    return;
                } else if (etConfirmPassword.getText().toString().endsWith(" ")) {
                    parentalControlPlugin.showFieldError(etConfirmPassword, R.string.error_pass_end_space);
                    return;
                } else if (!confirmPassword.equals(password)) {
                    parentalControlPlugin.showFieldError(etConfirmPassword, R.string.error_pass_not_match);
                    return;
                }

                SharedPreferences.Editor passwordEditor = share.editor;
                // The stored value is the encoder's output for the trimmed password text.
                passwordEditor.putString("adult_password", share.encoder.encode(password));
                passwordEditor.apply();
                // The dialog is held as the plugin's secondary object; it is closed only if it is
                // set and still showing.
                Dialog bottomSheetDialog = (Dialog) parentalControlPlugin.secondary;
                if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                    bottomSheetDialog.dismiss();
                }
                break;

            case 1:
                EditText etPin = (EditText) this.owner;
                Context context = (Context) this.context;
                PrefManager sharePref = (PrefManager) this.settings;
                PasswordController passwordController = (PasswordController) this.controller;
                // The empty check uses trimmed text, so "   " shows the cannot-empty error rather
                // than a wrong-password error.
                if (etPin.getText().toString().trim().isEmpty()) {
                    etPin.setError(context.getString(R.string.err_cannot_empty));
                    etPin.requestFocus();
                } else if (sharePref.getAdultPassword().equals(etPin.getText().toString())) {
                    passwordController.unlock();
                    ActivityUtils.dismissDialog();
                } else {
                    etPin.setError(context.getString(R.string.err_password));
                    etPin.requestFocus();
                }
                break;
        }
    }
}
