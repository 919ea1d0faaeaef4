/*
 * Keeps one EPG row's views: a highlight for the selected row, a SyncHorizontalScrollView, and the
 * LinearLayout that holds its program entries, all found by id when the holder is made.
 */
package app.ui.list;

import android.view.View;
import android.widget.LinearLayout;

import com.gecko.player.R;

import lantevik.welmetro.utils.view.SyncHorizontalScrollView;
import androidx.recyclerview.widget.RecyclerView;

public final class ProgramRowViewHolder extends RecyclerView.ViewHolder {

    public final View selectedHighlight;
    public final SyncHorizontalScrollView programScroll;
    public final LinearLayout programContainer;

    public ProgramRowViewHolder(View itemView) {
        super(itemView);
        selectedHighlight = itemView.findViewById(R.id.vw_row_selected);
        programScroll = itemView.findViewById(R.id.hsv_row);
        programContainer = itemView.findViewById(R.id.ll_program_container);
    }
}
