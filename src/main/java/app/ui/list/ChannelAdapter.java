/*
 * Backs a RecyclerView that shows either catch-up channels (mode 0, with a
 * CatchUpLiveItemListener) or saved single streams (mode 1, with a MultiActionCallback); which
 * constructor ran fixes the mode. Rows are built and bound from channels. A SearchFilter in its
 * default mode reads filtered as its source, writes its matches into channels and refreshes the
 * adapter, so the item count follows the current search.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import model.LiveChannel;
import app.model.SingleStreamItem;
import app.welmetro.handlers.CatchUpLiveItemListener;
import app.welmetro.handlers.MultiActionCallback;

import com.gecko.player.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Mode 0 lists the channels of a catch-up category, mode 1 the saved single streams. channels is
 * the shown list, which the search filter replaces; filtered keeps the full list it filters from.
 */
public final class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final int mode;
    public final Context context;
    public List channels;
    public final List filtered;
    public final CatchUpLiveItemListener listener;
    public final MultiActionCallback callback;
    public Object searchFilter;

    public ChannelAdapter(Context context, ArrayList channels, CatchUpLiveItemListener listener) {
        this.mode = 0;
        this.context = context;
        // channels and filtered start as the same list object; the filter later points channels at
        // a separate list of matches.
        this.channels = channels;
        this.filtered = channels;
        this.listener = listener;
        this.callback = null;
    }

    public ChannelAdapter(Context context, ArrayList streams, MultiActionCallback callback) {
        this.mode = 1;
        this.context = context;
        this.channels = streams;
        this.filtered = streams;
        this.listener = null;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Each mode inflates its own row layout and holder type, and onBindViewHolder casts the
        // holder by the same mode check.
        if (mode == 0) {
            View view = inflater.inflate(R.layout.row_channel_list, parent, false);
            ChannelViewHolder holder = new ChannelViewHolder(view);
            holder.container = view.findViewById(R.id.ll_channel);
            holder.poster = view.findViewById(R.id.iv_channel);
            holder.title = view.findViewById(R.id.tv_channel_title);
            holder.subtitle = view.findViewById(R.id.tv_channel_sub);
            return holder;
        }
        return new VideoUrlViewHolder(inflater.inflate(R.layout.row_single_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (mode == 0) {
            ChannelViewHolder row = (ChannelViewHolder) holder;
            LiveChannel channel = (LiveChannel) channels.get(position);
            row.title.setText(channel.name);
            // The subtitle is the 1-based row number, so the first row shows "1"; after filtering
            // it numbers the rows on screen, not positions in the full list.
            row.subtitle.setText(String.valueOf(position + 1));
            if (channel.logo == null || channel.logo.isEmpty()) {
                // Cancelling first keeps a still-pending image load for a recycled row from
                // replacing the placeholder.
                Picasso.get().cancelRequest(row.poster);
                row.poster.setImageResource(R.drawable.placeholder_live);
            } else {
                Picasso.get().load(channel.logo).placeholder(R.drawable.placeholder_live)
                        .error(R.drawable.placeholder_live).into(row.poster);
            }
            // The position is captured at bind time and passed to the listener as it stood then.
            row.container.setOnClickListener(new ItemClickListener(this, position, 0));
            return;
        }
        VideoUrlViewHolder row = (VideoUrlViewHolder) holder;
        SingleStreamItem stream = (SingleStreamItem) channels.get(position);
        row.nameText.setText(stream.name);
        row.urlText.setText(stream.url);
        row.listContainer.setOnClickListener(new StreamClickListener(this, row, position, 0));
        row.listContainer.setOnLongClickListener(new ActionLongClickListener(this, row, 2));
    }
}
