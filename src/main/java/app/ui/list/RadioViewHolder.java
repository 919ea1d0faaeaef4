package app.ui.list;

import android.view.View;

import androidx.nemosofts.material.ImageViewRound;

import com.gecko.player.R;

import recycler.BaseViewHolder;

public final class RadioViewHolder extends BaseViewHolder {

    public final ImageViewRound radioImage;
    public final View cardFrame;

    /**
     * RadioAdapter resizes both views to its column width on every bind.
     */
    public RadioViewHolder(View itemView) {
        super(itemView);
        radioImage = itemView.findViewById(R.id_2.iv_radio_list);
        cardFrame = itemView.findViewById(R.id_2.fd_radio_card);
    }
}
