/*
 * Caches the three views of a cast row (container, photo, name) when the holder is built. The
 * adapter can then bind through plain field access; nothing is sized or styled here.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gecko.player.R;

/**
 * A cast member row of MixedListAdapter mode 1 (row_list_cast).
 */
public final class SportsTaskHolder extends RecyclerView.ViewHolder {

    public final LinearLayout castLayout;
    public final ImageView photo;
    public final TextView nameText;

    public SportsTaskHolder(View view) {
        super(view);
        castLayout = view.findViewById(R.id.ll_cast);
        photo = view.findViewById(R.id.iv_cast);
        nameText = view.findViewById(R.id.tv_cast_name);
    }
}
