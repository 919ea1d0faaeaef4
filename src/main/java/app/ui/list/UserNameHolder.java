/*
 * Keeps a user-name row's text view and its container, each found once by id. The container uses
 * rl_users_list, the same id as UserHolder's list layout.
 */
package app.ui.list;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gecko.player.R;

import androidx.recyclerview.widget.RecyclerView;

public final class UserNameHolder extends RecyclerView.ViewHolder {

    public final TextView nameText;
    public final RelativeLayout nameLayout;

    public UserNameHolder(View view) {
        super(view);
        this.nameText = view.findViewById(R.id.tv_users_name);
        this.nameLayout = view.findViewById(R.id.rl_users_list);
    }

}
