/*
 * Finds a user-list row's views once by id: title and subtitle text, a text view named logo, a
 * rounded image used as a colored background, and two relative layouts. Every field is final, so
 * each stays tied to the row it was created with.
 */
package app.ui.list;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageViewRound;

import com.gecko.player.R;

import androidx.recyclerview.widget.RecyclerView;

public final class UserHolder extends RecyclerView.ViewHolder {

    public final TextView listTitle;
    /**
     * Although named logo, this is a TextView, so it holds text, not an image.
     */
    public final TextView logo;
    public final TextView subtitle;
    public final ImageViewRound colorBg;
    public final RelativeLayout usersBg;
    public final RelativeLayout usersListLayout;

    public UserHolder(View view) {
        super(view);
        this.listTitle = view.findViewById(R.id.tv_users_list);
        this.logo = view.findViewById(R.id.tv_users_logo);
        this.subtitle = view.findViewById(R.id.tv_users_list_sub);
        this.colorBg = view.findViewById(R.id.iv_color_bg);
        this.usersBg = view.findViewById(R.id.rl_users_bg);
        this.usersListLayout = view.findViewById(R.id.rl_users_list);
    }
}
