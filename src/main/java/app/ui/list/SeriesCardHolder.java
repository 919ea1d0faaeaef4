/*
 * Looks up the five views of a series card once, when the holder is made, so binding code reads
 * them as fields instead of searching the view tree each time.
 */
package app.ui.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageViewRound;
import androidx.recyclerview.widget.RecyclerView;

import com.gecko.player.R;

/**
 * A series card of MovieAdapter mode 1 (row_list_movie).
 */
public final class SeriesCardHolder extends RecyclerView.ViewHolder {

    public final View seriesCard;
    public final ImageViewRound poster;
    public final LinearLayout cardStar;
    public final TextView rating;
    public final TextView title;

    /**
     * Each lookup gives null if row_list_movie lacks that id, and the failure only appears when
     * binding first uses the field.
     */
    public SeriesCardHolder(View view) {
        super(view);
        this.seriesCard = view.findViewById(R.id.fd_movie_card);
        this.poster = view.findViewById(R.id.iv_movie);
        this.cardStar = view.findViewById(R.id.ll_card_star);
        this.rating = view.findViewById(R.id.tv_movie_rating);
        this.title = view.findViewById(R.id.tv_movie_title);
    }
}
