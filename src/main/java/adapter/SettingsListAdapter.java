/*
 * Shows each SettingItem of items as a MenuViewHolder row inflated from row_setting, with its
 * title and icon. Each row container gets a new ItemClickListener carrying this adapter, the
 * entry, its position and action 3.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import item.SettingItem;
import app.ui.list.ItemClickListener;
import app.ui.list.MenuViewHolder;

import com.gecko.player.R;

import listener.ItemClickHandler;

import java.util.List;

/**
 * The settings list: icon and title per entry. A tap is routed by the entry's key through
 * ItemClickListener action 3, with payload giving the screen and the list.
 */
public final class SettingsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final List items;
    public final ItemClickHandler payload;

    public SettingsListAdapter(Context context, List items, ItemClickHandler payload) {
        this.context = context;
        this.items = items;
        this.payload = payload;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_setting, parent, false);
        // The holder's views are assigned here after construction. onBindViewHolder reads
        // container, title and icon, so all three lookups must stay.
        MenuViewHolder holder = new MenuViewHolder(view);
        holder.container = view.findViewById(R.id.rl_setting);
        holder.title = view.findViewById(R.id.tv_setting);
        holder.icon = view.findViewById(R.id.iv_setting);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MenuViewHolder row = (MenuViewHolder) holder;
        SettingItem entry = (SettingItem) items.get(position);
        row.title.setText(entry.title);
        // entry.icon is passed as a drawable resource id, not an address, so no image loader or
        // placeholder is involved here.
        row.icon.setImageResource(entry.icon);
        row.container.setOnClickListener(new ItemClickListener(this, entry, position, 3));
    }
}
