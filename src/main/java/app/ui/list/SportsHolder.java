/*
 * Holds a movie card whose poster and frame are forced to the pixel width and height passed in.
 * Every card built with the same numbers therefore has the same size, whatever the image
 * dimensions.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageViewRound;
import androidx.recyclerview.widget.RecyclerView;

import com.gecko.player.R;

/**
 * A movie card of MovieAdapter mode 2, sized once here to width by height.
 */
public final class SportsHolder extends RecyclerView.ViewHolder {

    public final ImageViewRound poster;
    public final TextView titleText, ratingText;
    public final View cardFrame;
    public final LinearLayout cardStar;

    public SportsHolder(View itemView, int width, int height) {
        super(itemView);
        cardStar = itemView.findViewById(R.id.ll_card_star);
        cardFrame = itemView.findViewById(R.id.fd_movie_card);
        poster = itemView.findViewById(R.id.iv_movie);
        // The same LayoutParams instance goes to both views, so changing its width or height later
        // resizes the poster and the frame together.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        // CENTER_CROP fills the fixed box and cuts off whatever part of the image overflows,
        // instead of leaving empty bands.
        poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
        poster.setLayoutParams(layoutParams);
        cardFrame.setLayoutParams(layoutParams);
        ratingText = itemView.findViewById(R.id.tv_movie_rating);
        titleText = itemView.findViewById(R.id.tv_movie_title);
    }
}
