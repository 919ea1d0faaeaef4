/*
 * Holds a logo and a title view; the constructor leaves both null, so the creating code assigns
 * them.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class LogoTitleViewHolder extends RecyclerView.ViewHolder {

    public ImageView logo;
    public TextView titleText;

    public LogoTitleViewHolder(View itemView) {
        super(itemView);
    }
}
