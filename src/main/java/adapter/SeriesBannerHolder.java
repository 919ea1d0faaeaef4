/*
 * Looks up the card, backdrop and title views of one banner by id once, when the holder is built.
 * An id absent from the inflated layout leaves its field null.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gecko.player.R;

/**
 * A banner card: backdrop, title and the tappable card layout.
 */
public final class SeriesBannerHolder extends RecyclerView.ViewHolder {

    public final RelativeLayout card;
    public final ImageView banner;
    public final TextView title;

    public SeriesBannerHolder(View view) {
        super(view);
        card = view.findViewById(R.id.rl_banner);
        banner = view.findViewById(R.id.iv_banner);
        title = view.findViewById(R.id.tv_banner_title);
    }
}
