/*
 * Serves two lists with one adapter, chosen by the constructor used: mode 0 lists live channels
 * with logo, name and a selected-row highlight, and mode 1 lists settings entries with a check
 * mark on the selected one. content, dataSource and host change meaning with mode, and each
 * adapter method switches on mode before casting them. selectedIndex marks the highlighted row in
 * both modes.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.welmetro.handlers.ChannelClickHandler;
import app.welmetro.handlers.ClickDispatcher;

import com.gecko.player.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import common.PlayerController;
import common.SettingsViewHolder;

import java.util.ArrayList;
import java.util.List;

import model.LiveChannel;
import androidx.recyclerview.widget.RecyclerView;
import views.ViewInflater;

public final class TimelineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 0 for the channel list, 1 for settings; each method's default branch serves mode 1.
     */
    public final int mode;
    /**
     * Mode 0: the Context used for text colours. Mode 1: the String[] of entries shown.
     */
    public final Object content;
    /**
     * Mode 0: the channel list that sets the row count. Mode 1: the float[] passed in.
     */
    public final Object dataSource;
    public final Object host;
    /**
     * Public and read only when a row binds, so a change shows only on rows bound after it; in
     * mode 1 it starts at Java's default 0.
     */
    public int selectedIndex;

    public TimelineAdapter(Context context, ArrayList list, ChannelClickHandler handler) {
        this.mode = 0;
        this.selectedIndex = 0;
        this.content = context;
        this.dataSource = list;
        this.host = handler;
    }

    public TimelineAdapter(PlayerController playerController, String[] entries, float[] values) {
        this.mode = 1;
        this.host = playerController;
        this.content = entries;
        this.dataSource = values;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.mode) {
            case 0 -> {
                return new LiveChannelViewHolder(ViewInflater.inflate(parent, R.layout.row_epg_timeline_channel, parent, false));
            }
            default -> {
                // Settings rows are inflated with the PlayerController's context, not the
                // parent's.
                return new SettingsViewHolder(LayoutInflater.from(((PlayerController) this.host).getContext()).inflate(R.layout.exo_styled_sub_settings_list_item, parent, false));
            }
        }
    }

    @Override
    public int getItemCount() {
        switch (this.mode) {
            case 0 -> {
                return ((List) this.dataSource).size();
            }
            default -> {
                // In mode 1 the count is the number of entries, not of values.
                return ((String[]) this.content).length;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int position) {
        int mode = this.mode;
        Object obj = this.content;
        switch (mode) {
            case 0 -> {
                LiveChannelViewHolder epgHolder = (LiveChannelViewHolder) baseViewHolder;
                LiveChannel channel = (LiveChannel) ((List) this.dataSource).get(position);
                epgHolder.nameView.setText(channel.name);

                ImageView imageView = epgHolder.logo;
                String logoUrl = channel.iconUrl;
                try {
                    if (logoUrl != null && !logoUrl.isEmpty()) {
                        RequestCreator request = Picasso.get().load(logoUrl);
                        request.resize(300, 300);
                        request.centerCrop();
                        request.noFade();
                        request.placeholder(R.color.bg_color_load);
                        request.error(R.color.bg_color_load);
                        request.into(imageView, null);
                    } else {
                        // A null or empty URL shows the card loading drawable, while a pending or
                        // failed load shows the loading colour.
                        imageView.setImageResource(R.drawable.bg_card_item_load);
                    }
                } catch (Exception ignored) {
                }

                // A new ClickDispatcher carrying the adapter, channel and holder is set on each
                // bind.
                epgHolder.itemView.setOnClickListener(new ClickDispatcher(this, channel, epgHolder, 15));

                // Example: selectedIndex 2 gives row 2 a visible live marker, color_select text
                // and a selected container, while other rows get white text and an INVISIBLE
                // marker that still keeps its space.
                boolean isSelected = (position == this.selectedIndex);
                epgHolder.liveIndicator.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
                epgHolder.nameView.setTextColor(((Context) obj).getColor(isSelected ? R.color.color_select : R.color.white));
                epgHolder.epgContainer.setSelected(isSelected);
            }
            default -> {
                SettingsViewHolder settingsHolder = (SettingsViewHolder) baseViewHolder;
                String[] strArr = (String[]) obj;
                // The bounds check skips setting text for a position past the entries, but the row
                // still takes the selection state and a listener.
                if (position < strArr.length) {
                    settingsHolder.textView.setText(strArr[position]);
                }
                if (position == this.selectedIndex) {
                    settingsHolder.itemView.setSelected(true);
                    settingsHolder.checkView.setVisibility(View.VISIBLE);
                } else {
                    settingsHolder.itemView.setSelected(false);
                    settingsHolder.checkView.setVisibility(View.INVISIBLE);
                }
                settingsHolder.itemView.setOnClickListener(new ItemClickListener(this, position, 5));
            }
        }
    }
}
