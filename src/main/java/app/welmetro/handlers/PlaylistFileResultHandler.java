package app.welmetro.handlers;

import android.net.Uri;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import com.gecko.player.R;

import lantevik.welmetro.activity.AddPlaylistActivity;

/**
 * Kind 0 receives a permission result (a Boolean). Any other kind receives a file-pick result.
 */
public final class PlaylistFileResultHandler implements g.b_2 {
    public final int kind;
    public final AddPlaylistActivity activity;

    public PlaylistFileResultHandler(AddPlaylistActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void f(Object result) {
        switch (kind) {
            case 0: {
                Boolean granted = (Boolean) result;
                String[] strArr = AddPlaylistActivity.MPEG_URL_TYPES;
                // A null result counts as a denial.
                Toast.makeText(activity, Boolean.TRUE.equals(granted) ? "Permission granted" : activity.getResources().getString(R.string.err_cannot_use_features), Toast.LENGTH_SHORT).show();
                return;
            }
            default: {
                g.a_2 pickResult = (g.a_2) result;
                String[] strArr = AddPlaylistActivity.MPEG_URL_TYPES;
                // -1 is Activity.RESULT_OK. Cancelled or data-less picks leave the current
                // selection untouched.
                if (pickResult == null || pickResult.s != -1 || pickResult.t == null) {
                    return;
                }
                Uri uri = pickResult.t.getData();
                if (uri == null) {
                    return;
                }
                try {
                    String fileName = com.bumptech.glide.d_2.p(activity, uri);
                    // Only names containing ".m3u" are accepted, which also matches ".m3u8". A
                    // null name or any exception resets the selection.
                    if (fileName != null && fileName.contains(".m3u")) {
                        activity.selectedUrl = uri.toString();
                        activity.tvBrowse.setText(fileName);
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
