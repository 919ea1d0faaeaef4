/*
 * Binds each ItemDownload in items to a DownloadViewHolder inflated from row_download, showing its
 * name and poster. It gives the row layout a new ClickDispatcher that receives this adapter and
 * the row holder.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.welmetro.handlers.ClickDispatcher;

import com.gecko.player.R;
import com.squareup.picasso.Picasso;

import item.ItemDownload;
import listener.ItemClickHandler;

import java.util.List;

/**
 * Lists the downloaded videos; a tap plays the file (ClickDispatcher kind 14).
 */
public final class DownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List items;
    public final ItemClickHandler listener;

    public DownloadAdapter(List items, ItemClickHandler listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DownloadViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_download, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DownloadViewHolder row = (DownloadViewHolder) holder;
        ItemDownload item = (ItemDownload) items.get(position);
        row.title.setText(item.name);
        // A null or empty image gets the placeholder at once, since Picasso's load throws on an
        // empty path. Cancelling first stops a pending load, started for the item this recycled
        // row showed before, from replacing the placeholder.
        if (item.image == null || item.image.isEmpty()) {
            Picasso.get().cancelRequest(row.poster);
            row.poster.setImageResource(R.drawable.placeholder_vertical);
        } else {
            // The same vertical placeholder covers both the wait and a failed load.
            Picasso.get().load(item.image).placeholder(R.drawable.placeholder_vertical)
                    .error(R.drawable.placeholder_vertical).into(row.poster);
        }
        row.container.setOnClickListener(new ClickDispatcher(14, this, row));
    }
}
