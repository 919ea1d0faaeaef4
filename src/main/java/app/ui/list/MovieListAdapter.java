/*
 * Binds Movie or Series items to fixed-size poster cards. The constructor works out one column
 * width and one card height from the screen, every holder is created with those sizes, and Picasso
 * resizes each cover to them. Each click reads the holder's position at the moment of the tap and
 * hands it to the IndexSelectionListener.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.gecko.player.R;
import com.squareup.picasso.Picasso;

import model.Movie;
import model.Series;

import java.util.List;

/**
 * A grid of poster cards: series on the series screen, movies in search results. A tap reports
 * the card's position to the listener.
 */
public final class MovieListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final List items;
    public final IndexSelectionListener listener;
    public final int columnWidth;
    public final int cardHeight;

    public MovieListAdapter(Context context, List items, IndexSelectionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        // Same sizing as the series cards of MovieAdapter mode 3.
        this.columnWidth = DeviceUtils.getColumnWidth(context, DeviceUtils.isTvBox(context) ? 8 : 7, 0);
        // The height is 1.15 times the width, truncated to an int; a 200-pixel column gives a
        // 230-pixel card.
        this.cardHeight = (int) (columnWidth * 1.15);
        // Ids equal positions, so each slot keeps the same id whichever item fills it.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_list_movie, parent, false);
        return new MovieCardViewHolder(view, columnWidth, cardHeight);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MovieCardViewHolder row = (MovieCardViewHolder) holder;
        Object item = items.get(position);
        // Search results hold movies, the series screen series; both show the same card.
        String title = item instanceof Movie movie ? movie.title : ((Series) item).title;
        String rating = item instanceof Movie movie ? movie.rating : ((Series) item).rating;
        String cover = item instanceof Movie movie ? movie.cover : ((Series) item).cover;
        row.titleText.setText(title);
        // A rating of "0" counts as no rating and hides the star, just as a null or empty one
        // does.
        if (rating == null || rating.isEmpty() || rating.equals("0")) {
            row.cardStar.setVisibility(View.GONE);
        } else {
            row.cardStar.setVisibility(View.VISIBLE);
            row.ratingText.setText(rating);
        }
        if (cover == null || cover.isEmpty()) {
            Picasso.get().cancelRequest(row.poster);
            row.poster.setImageResource(R.drawable.placeholder_vertical);
        } else {
            Picasso.get().load(cover).resize(columnWidth, cardHeight).centerCrop()
                    .placeholder(R.drawable.placeholder_vertical).error(R.drawable.placeholder_vertical)
                    .into(row.poster);
        }
        // The position is read at click time, not at bind time, so a moved row reports its current
        // index; a row with no position passes -1 through.
        row.cardFrame.setOnClickListener(v -> listener.onPositionChanged(row.getAdapterPosition()));
    }
}
