/*
 * Holds the title, user name, source and initial text views of a profile row, each looked up once
 * by id in the constructor so binding can set text directly.
 */
package app.ui.list;

import android.view.View;
import android.widget.TextView;

import com.gecko.player.R;

import androidx.recyclerview.widget.RecyclerView;

public final class ProfileViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;
    public final TextView usernameView;
    public final TextView sourceView;
    public final TextView initialView;

    public ProfileViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tv_profile_title);
        usernameView = itemView.findViewById(R.id.tv_profile_username);
        sourceView = itemView.findViewById(R.id.tv_profile_source);
        initialView = itemView.findViewById(R.id.tv_profile_initial);
    }
}
