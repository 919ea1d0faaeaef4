package app.ui.list;

import android.view.View;
import android.widget.LinearLayout;

import com.gecko.player.R;

import lantevik.welmetro.utils.view.SyncHorizontalScrollView;
import recycler.BaseViewHolder;

public final class ProgramRowViewHolder extends BaseViewHolder {

    public final View selectedHighlight;
    public final SyncHorizontalScrollView programScroll;
    public final LinearLayout programContainer;

    /**
     * Looks up the selected-row marker, the horizontal program scroller and the container that
     * holds the program cells.
     */
    public ProgramRowViewHolder(View itemView) {
        super(itemView);
        selectedHighlight = itemView.findViewById(R.id_2.vw_row_selected);
        programScroll = itemView.findViewById(R.id_2.hsv_row);
        programContainer = itemView.findViewById(R.id_2.ll_program_container);
    }
}
