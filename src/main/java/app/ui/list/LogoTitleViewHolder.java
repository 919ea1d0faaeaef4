package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.BaseViewHolder;

public final class LogoTitleViewHolder extends BaseViewHolder {

    public ImageView logo;
    public TextView titleText;

    /**
     * Leaves logo and titleText null; they must be assigned before use.
     */
    public LogoTitleViewHolder(View itemView) {
        super(itemView);
    }
}
