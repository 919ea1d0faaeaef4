/*
 * Receives activity results for the add-playlist screen: kind 0 reports a permission answer with a
 * toast, and any other kind handles a picked file. A picked file is accepted only if its resolved
 * name contains ".m3u"; its URI string then becomes the activity's selectedUrl, which the submit
 * click sends. Otherwise, or on any exception, the selection is reset.
 */
package app.welmetro.handlers;

import android.app.Activity;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.nemosofts.material.Toasty;

import com.gecko.player.R;

import lantevik.welmetro.activity.AddPlaylistActivity;

public final class PlaylistFileResultHandler implements ActivityResultCallback {
    public final int kind;
    public final AddPlaylistActivity activity;

    public PlaylistFileResultHandler(AddPlaylistActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (kind) {
            case 0: {
                Boolean granted = (Boolean) result;
                String[] strArr = AddPlaylistActivity.MPEG_URL_TYPES;
                Toast.makeText(activity, Boolean.TRUE.equals(granted) ? "Permission granted" : activity.getResources().getString(R.string.err_cannot_use_features), Toast.LENGTH_SHORT).show();
                return;
            }
            default: {
                ActivityResult pickResult = (ActivityResult) result;
                // Cancelled or data-less picks leave the current selection untouched.
                if (pickResult == null || pickResult.getResultCode() != Activity.RESULT_OK || pickResult.getData() == null) {
                    return;
                }
                Uri uri = pickResult.getData().getData();
                if (uri == null) {
                    return;
                }
                try {
                    // The name comes from com.bumptech.glide.d_2.p. A null name or one like
                    // song.mp3 resets the selection, while list.m3u8 also passes, because contains
                    // matches ".m3u" inside it.
                    String fileName = com.bumptech.glide.d_2.p(activity, uri);
                    if (fileName != null && fileName.contains(".m3u")) {
                        activity.selectedUrl = uri.toString();
                        activity.tvBrowse.setText(fileName);
                        // The button switches to the success style and the label shows the
                        // accepted file's name.
                        activity.btnBrowse.setBackgroundResource(R.drawable.focused_btn_success);
                        Toasty.makeText(activity, activity.getString(R.string.added_success), 1);
                    } else {
                        activity.resetBrowseSelection();
                    }
                    return;
                } catch (Exception ignored) {
                    activity.resetBrowseSelection();
                    return;
                }
            }
        }
    }
}
