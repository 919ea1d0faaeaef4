/*
 * Keeps the title, checkbox image and container of a checkable row; ActionClickListener's mode 0
 * swaps the checkbox between checked and blank drawables on each tap.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gecko.player.R;

import androidx.recyclerview.widget.RecyclerView;

public final class CheckboxViewHolder extends RecyclerView.ViewHolder {

    public final TextView title;
    public final ImageView checkbox;
    public final RelativeLayout checkboxContainer;

    public CheckboxViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.tv_checkbox);
        checkbox = itemView.findViewById(R.id.iv_checkbox);
        checkboxContainer = itemView.findViewById(R.id.rl_checkbox);
    }
}
