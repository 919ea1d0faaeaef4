/*
 * Finds a movie card's views once by id, so MovieAdapter mode 0 can bind them on each recycle.
 * Each bind resizes the card and poster, shows or hides the rating group and the title, and loads
 * the poster image into the rounded view.
 */
package app.ui.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageViewRound;

import com.gecko.player.R;

import androidx.recyclerview.widget.RecyclerView;

public final class MovieCardHolder extends RecyclerView.ViewHolder {

    public final View movieCard;
    public final ImageViewRound poster;
    public final LinearLayout cardStar;
    public final TextView rating;
    public final TextView title;

    public MovieCardHolder(View view) {
        super(view);
        this.movieCard = view.findViewById(R.id.fd_movie_card);
        this.poster = view.findViewById(R.id.iv_movie);
        this.cardStar = view.findViewById(R.id.ll_card_star);
        this.rating = view.findViewById(R.id.tv_movie_rating);
        this.title = view.findViewById(R.id.tv_movie_title);
    }
}
