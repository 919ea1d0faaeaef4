/*
 * Caches the title, logo, more icon and login layout of one list row, looked up once when the
 * holder is created so binding sets them directly.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gecko.player.R;

import androidx.recyclerview.widget.RecyclerView;

public final class ListViewHolder extends RecyclerView.ViewHolder {

    public final TextView title;
    public final LinearLayout loginLayout;
    public final ImageView logo, moreIcon;

    public ListViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.iv_list_title);
        logo = itemView.findViewById(R.id.iv_list_logo);
        moreIcon = itemView.findViewById(R.id.iv_more);
        loginLayout = itemView.findViewById(R.id.rl_login_list);
    }
}
