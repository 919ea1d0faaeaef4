package callbacks;

import android.content.Intent;

import java.util.ArrayList;

import adapters.ItemClickListener;
import lantevik.welmetro.activity.DetailsMovieActivity;
import lantevik.welmetro.activity.SearchActivity;
import model.Movie;

/**
 * Opens the movie details of a clicked search result. The rows are the ones the result adapter
 * shows: the {@link Movie} rows the movie search found.
 */
public final class SearchItemClickListener implements ItemClickListener {

    public final SearchActivity activity;
    public final ArrayList items;
    public final int kind;

    public SearchItemClickListener(SearchActivity activity, ArrayList items, int kind) {
        this.activity = activity;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public void onPositionChanged(int index) {
        Movie item = (Movie) items.get(index);
        Intent intent = new Intent(activity, DetailsMovieActivity.class);
        intent.putExtra("stream_id", item.streamId);
        intent.putExtra("stream_name", item.title);
        intent.putExtra("stream_icon", item.cover);
        intent.putExtra("stream_rating", item.rating);
        activity.startActivity(intent);
    }
}
