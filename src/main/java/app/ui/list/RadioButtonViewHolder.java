package app.ui.list;

import android.view.View;
import android.widget.RadioButton;

import com.gecko.player.R;

import recycler.BaseViewHolder;

public final class RadioButtonViewHolder extends BaseViewHolder {

    public final RadioButton radioButton;

    /**
     * The row holds a single radio button, looked up once per inflated view.
     */
    public RadioButtonViewHolder(View itemView) {
        super(itemView);
        radioButton = itemView.findViewById(R.id_2.rd_item);
    }
}
