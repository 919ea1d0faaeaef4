/*
 * Row view holder with public, non-final container, title and icon fields; the constructor only
 * passes the item view to its superclass.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class MenuViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout container;
    public TextView title;
    public ImageView icon;

    public MenuViewHolder(View itemView) {
        super(itemView);
    }
}
