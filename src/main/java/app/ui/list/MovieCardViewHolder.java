/*
 * Caches the poster, frame, star area, rating and title of one movie card, and sizes the card when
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

public final class MovieCardViewHolder extends RecyclerView.ViewHolder {

    public final ImageViewRound poster;
    public final TextView titleText, ratingText;
    public final View cardFrame;
    public final LinearLayout cardStar;

    public MovieCardViewHolder(View itemView, final int width, final int height) {
        super(itemView);
        cardStar = itemView.findViewById(R.id.ll_card_star);
        cardFrame = itemView.findViewById(R.id.fd_movie_card);
        poster = itemView.findViewById(R.id.iv_movie);
        // One LayoutParams of width by height is given to both the poster and its frame, so the
        // frame matches the poster; CENTER_CROP fills that box and crops the overflow.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
        poster.setLayoutParams(layoutParams);
        cardFrame.setLayoutParams(layoutParams);
        ratingText = itemView.findViewById(R.id.tv_movie_rating);
        titleText = itemView.findViewById(R.id.tv_movie_title);
    }
}
