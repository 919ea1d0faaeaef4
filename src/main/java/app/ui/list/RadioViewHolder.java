/*
 * Holds a radio tile's rounded image and its card frame; RadioAdapter sizes both and sets the tap
 * listener on the frame.
 */
package app.ui.list;

import android.view.View;

import androidx.nemosofts.material.ImageViewRound;

import com.gecko.player.R;

import androidx.recyclerview.widget.RecyclerView;

public final class RadioViewHolder extends RecyclerView.ViewHolder {

    public final ImageViewRound radioImage;
    public final View cardFrame;

    public RadioViewHolder(View itemView) {
        super(itemView);
        radioImage = itemView.findViewById(R.id.iv_radio_list);
        cardFrame = itemView.findViewById(R.id.fd_radio_card);
    }
}
