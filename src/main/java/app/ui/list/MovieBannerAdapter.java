/*
 * Binds Movie items to banner cards that show the title and a cover image loaded with Picasso,
 * with a horizontal placeholder as the fallback. Clicks go through a ClickDispatcher built with
 * kind 6, this adapter (whose listener field holds the MediaClickHandler) and the row holder.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import adapter.MovieBannerHolder;
import adapter.MediaClickHandler;

import app.welmetro.handlers.ClickDispatcher;

import com.gecko.player.R;
import com.squareup.picasso.Picasso;

import model.Movie;

import java.util.List;

/**
 * Banner row of movie cards on a themed home screen; a tap reports the row and card position
 * (ClickDispatcher kind 6).
 */
public final class MovieBannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List items;
    public final MediaClickHandler listener;

    public MovieBannerAdapter(List items, MediaClickHandler listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MovieBannerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_banner, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MovieBannerHolder row = (MovieBannerHolder) holder;
        Movie item = (Movie) items.get(position);
        row.title.setText(item.title);
        if (item.cover == null || item.cover.isEmpty()) {
            // A missing or empty cover cancels any pending load for the reused ImageView before
            // the placeholder is set, so an image requested for an earlier card cannot arrive
            // later and cover it.
            Picasso.get().cancelRequest(row.banner);
            row.banner.setImageResource(R.drawable.placeholder_horizontal);
        } else {
            Picasso.get().load(item.cover).placeholder(R.drawable.placeholder_horizontal)
                    .error(R.drawable.placeholder_horizontal).into(row.banner);
        }
        row.card.setOnClickListener(new ClickDispatcher(6, this, row));
    }
}
