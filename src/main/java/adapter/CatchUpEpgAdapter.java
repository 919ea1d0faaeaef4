/*
 * Binds each ItemEpg of items to a CatchUpEpgViewHolder row inflated from row_catch_up_epg: the
 * decoded title, a "start - end" time, and an archive mark. Each bind gives the row container a
 * new ClickDispatcher, which receives this adapter and the row holder rather than the item itself.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.nemosofts.utils.EncrypterUtils;
import androidx.recyclerview.widget.RecyclerView;

import app.welmetro.handlers.CatchUpEpgHolder;
import app.welmetro.handlers.ClickDispatcher;

import com.gecko.player.R;

import item.ItemEpg;

import java.util.List;

/**
 * Lists one day of a channel's programmes; entries with an archive can be played (ClickDispatcher
 * kind 8). Titles arrive Base64-encoded.
 */
public final class CatchUpEpgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is a raw List, and onBindViewHolder casts each element to ItemEpg, so an element of
     * another type throws ClassCastException when its row binds.
     */
    public final List items;
    public final CatchUpEpgHolder listener;

    public CatchUpEpgAdapter(List items, CatchUpEpgHolder listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CatchUpEpgViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_catch_up_epg, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CatchUpEpgViewHolder row = (CatchUpEpgViewHolder) holder;
        ItemEpg epg = (ItemEpg) items.get(position);
        row.title.setText(EncrypterUtils.decodeBase64(epg.title));
        row.time.setText(epg.start + " - " + epg.end);
        // Only hasArchive equal to 1 shows the mark. Any other value, such as 0 or 2, uses GONE,
        // so the row keeps no empty space for the icon.
        row.archive.setVisibility(epg.hasArchive == 1 ? View.VISIBLE : View.GONE);
        row.container.setOnClickListener(new ClickDispatcher(8, this, row));
    }
}
