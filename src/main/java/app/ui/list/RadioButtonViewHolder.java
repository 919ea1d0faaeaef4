/*
 * Holds the single RadioButton of a list row, found by id once when the holder is created.
 */
package app.ui.list;

import android.view.View;
import android.widget.RadioButton;

import com.gecko.player.R;

import androidx.recyclerview.widget.RecyclerView;

public final class RadioButtonViewHolder extends RecyclerView.ViewHolder {

    public final RadioButton radioButton;

    public RadioButtonViewHolder(View itemView) {
        super(itemView);
        radioButton = itemView.findViewById(R.id.rd_item);
    }
}
