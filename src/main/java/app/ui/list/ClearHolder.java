/*
 * Finds a clear-option row's text, icon and clickable layout once by id. MixedListAdapter in mode
 * 0 then sets the title, the icon resource and a click listener on every bind without searching
 * the row again.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gecko.player.R;

import androidx.recyclerview.widget.RecyclerView;

public final class ClearHolder extends RecyclerView.ViewHolder {

    public final TextView clearText;
    public final ImageView clearIcon;
    public final RelativeLayout clearLayout;

    public ClearHolder(View view) {
        super(view);
        this.clearText = view.findViewById(R.id.tv_clear);
        this.clearIcon = view.findViewById(R.id.iv_icon);
        this.clearLayout = view.findViewById(R.id.rl_clear);
    }
}
