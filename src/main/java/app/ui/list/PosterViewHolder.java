/*
 * Caches the poster, frame, title and star area of one poster card, and makes the card square when
 * the holder is created.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageViewRound;

import com.gecko.player.R;

import androidx.recyclerview.widget.RecyclerView;

public final class PosterViewHolder extends RecyclerView.ViewHolder {

    public final ImageViewRound poster;
    public final TextView titleText;
    public final View cardFrame;
    public final LinearLayout cardStar;

    public PosterViewHolder(View itemView, final int Width) {
        super(itemView);
        cardFrame = itemView.findViewById(R.id.fd_movie_card);
        poster = itemView.findViewById(R.id.iv_movie);
        titleText = itemView.findViewById(R.id.tv_movie_title);
        cardStar = itemView.findViewById(R.id.ll_card_star);

        // Width sets both sides, so 200 gives a 200 by 200 box for the poster and frame alike;
        // CENTER_CROP fills it and crops the rest.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Width, Width);
        poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
        poster.setLayoutParams(layoutParams);
        cardFrame.setLayoutParams(layoutParams);
    }
}
