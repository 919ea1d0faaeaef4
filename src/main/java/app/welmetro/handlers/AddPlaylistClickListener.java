/*
 * Handles the clicks of the add-playlist screen, one listener per button, with kind choosing the
 * action: going back, switching between file-browse and URL modes, validating and submitting the
 * playlist, leaving for the users list, or asking for storage access and opening an audio picker.
 * All state lives on the shared AddPlaylistActivity, whose browseMode, selectedUrl and input
 * fields steer validation. Submission hands off to a ServerTask, whose result comes back through a
 * CallbackHandler built with 12.
 */
package app.welmetro.handlers;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.NetworkUtils;

import com.gecko.player.R;

import app.handler.CallbackHandler;
import app.loader.ServerTask;
import util.AppSettings;

import lantevik.welmetro.activity.AddPlaylistActivity;
import lantevik.welmetro.activity.UsersListActivity;

public final class AddPlaylistClickListener implements View.OnClickListener {
    /**
     * Chooses the action in onClick: 0 back, 1 and 2 turn browse mode on and off, 3 submit, 4
     * users list, and any other value opens the file picker.
     */
    public final int kind;
    public final AddPlaylistActivity activity;

    public AddPlaylistClickListener(AddPlaylistActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String str;
        boolean granted;
        switch (kind) {
            case 0:
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1:
                activity.setBrowseMode(true);
                return;
            case 2:
                activity.setBrowseMode(false);
                return;
            // Submit checks run in order and stop at the first failure: an empty name, then a
            // missing file in browse mode, then an empty URL or no network in URL mode; the
            // ServerTask starts only when all of them pass.
            case 3:
                activity.etName.setError(null);
                String name = activity.etName.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    EditText editText = activity.etName;
                    editText.setError(AppSettings.validationError(activity.getString(R.string.err_cannot_empty)));
                    activity.etName.requestFocus();
                    return;
                }
                // Boolean.TRUE.equals and Boolean.FALSE.equals keep a null browseMode from
                // unboxing into an exception; with null neither mode check matches, so the task
                // starts with the typed URL.
                if (Boolean.TRUE.equals(activity.browseMode) && activity.selectedUrl.isEmpty()) {
                    Toasty.makeText(activity, activity.getString(R.string.err_file_invalid), 0);
                    return;
                }
                if (Boolean.FALSE.equals(activity.browseMode) && TextUtils.isEmpty(activity.etUrl.getText().toString())) {
                    EditText editText2 = activity.etUrl;
                    editText2.setError(AppSettings.validationError(activity.getString(R.string.err_cannot_empty)));
                    activity.etUrl.requestFocus();
                    return;
                } else if (Boolean.FALSE.equals(activity.browseMode) && !NetworkUtils.isConnected(activity)) {
                    Toasty.makeText(activity, activity.getString(R.string.err_internet_not_connected), 0);
                    return;
                } else {
                    // The source passed is the picked file's URI string in browse mode, otherwise
                    // the typed URL trimmed of surrounding spaces.
                    new ServerTask(
                            activity,
                            activity.browseMode,
                            Boolean.TRUE.equals(activity.browseMode) ? activity.selectedUrl : activity.etUrl.getText().toString().trim(),
                            new CallbackHandler(activity, 12)
                    ).execute();
                    return;
                }
            case 4:
                Intent intent = new Intent(activity, UsersListActivity.class);
                // finish() drops this screen from the back stack, and CLEAR_TOP also drops
                // anything above an existing UsersListActivity.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from", "");
                activity.startActivity(intent);
                activity.finish();
                return;
            default:
                // The permission depends on the SDK level: 33 and up asks for READ_MEDIA_AUDIO, 29
                // to 32 asks for READ_EXTERNAL_STORAGE, and lower levels ask for
                // WRITE_EXTERNAL_STORAGE.
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= 33) {
                    str = "android.permission.READ_MEDIA_AUDIO";
                } else if (sdkInt >= 29) {
                    str = "android.permission.READ_EXTERNAL_STORAGE";
                } else {
                    str = "android.permission.WRITE_EXTERNAL_STORAGE";
                }
                // When the permission is not yet granted, this click ends after launching the
                // request, without opening the picker.
                if (ContextCompat.checkSelfPermission(activity, str) != PackageManager.PERMISSION_GRANTED) {
                    activity.permissionLauncher.launch(str);
                    granted = false;
                } else {
                    granted = true;
                }
                if (granted) {
                    // Before the picker opens, the browse button takes the focused style and its
                    // label is blanked.
                    activity.btnBrowse.setBackgroundResource(R.drawable.focused_btn_primary);
                    activity.tvBrowse.setText("");
                    Intent intent2 = new Intent("android.intent.action.GET_CONTENT");
                    intent2.setType("audio/*");
                    intent2.putExtra("android.intent.extra.MIME_TYPES", AddPlaylistActivity.MPEG_URL_TYPES);
                    activity.filePickerLauncher.launch(intent2);
                    return;
                }
                return;
        }
    }
}
