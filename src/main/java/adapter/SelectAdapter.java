/*
 * Renders a single-choice list whose row type, data and click kind all follow mode.
 * onCreateViewHolder picks a holder class per mode, and onBindViewHolder casts it back, fills it
 * and marks the row at selectedPos. Channel rows (11, 12) use bindChannel, tab rows (25, 28,
 * default) use bindTab, and episodes (16) are bound inline. The three short constructors fix mode
 * 25, 16 or 12 and pass no extras.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.list.ChannelViewHolder;
import app.ui.list.SeasonViewHolder;
import app.welmetro.handlers.ClickDispatcher;
import app.welmetro.handlers.ExoPlayerControlsListener;
import app.welmetro.handlers.ExoPlayerLiveStateListener;
import app.welmetro.handlers.SeriesDetailsCallback;

import com.gecko.player.R;
import com.squareup.picasso.Picasso;

import item.ItemSignInType;
import item.ItemTab;
import lantevik.welmetro.activity.ExoPlayerActivity;
import lantevik.welmetro.activity.ExoPlayerLiveActivity;
import model.Episode;
import model.LiveChannel;

import java.util.List;

/**
 * One adapter for the single-choice lists; mode is also the ClickDispatcher kind of its rows: 11
 * EPG channels, 12 live player channels, 16 player episodes, 25 series seasons, 28 sign-in types,
 * any other value catch-up days. payload holds the list, except in mode 28, where it holds the
 * click callback and extras holds the list; callback holds the screen's listener.
 */
public final class SelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final int mode;
    public final Context context;
    /**
     * payload and extras are typed Object and cast at each use, so a list of the wrong element
     * type fails only when a row binds, not at construction.
     */
    public final Object payload;
    public final Object callback;
    public final Object extras;
    /**
     * Starts at 0, so in every mode but 28 the first row shows as selected before any tap.
     * Changing it repaints nothing until the affected rows are bound again.
     */
    public int selectedPos = 0;
    /**
     * Mode 28 shows no selected row until a type has been tapped.
     */
    public Boolean hasSelection = Boolean.FALSE;

    /**
     * Like the other two short constructors, this one leaves extras null, which only matters in
     * mode 28, the one mode that reads extras.
     */
    public SelectAdapter(Context context, List seasons, SeriesDetailsCallback callback) {
        this(context, 25, seasons, callback, null);
    }

    public SelectAdapter(ExoPlayerActivity activity, List episodes, ExoPlayerControlsListener callback) {
        this(activity, 16, episodes, callback, null);
    }

    public SelectAdapter(ExoPlayerLiveActivity activity, List channels, ExoPlayerLiveStateListener callback) {
        this(activity, 12, channels, callback, null);
    }

    public SelectAdapter(Context context, int mode, Object payload, Object callback, Object extras) {
        this.mode = mode;
        this.context = context;
        this.payload = payload;
        this.callback = callback;
        this.extras = extras;
    }

    @Override
    public int getItemCount() {
        // For example, mode 28 with three sign-in types in extras returns 3, whatever payload
        // holds.
        return mode == 28 ? ((List) extras).size() : ((List) payload).size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Each case here must create the holder class that the same case in onBindViewHolder casts
        // to. Modes 11 and 12 inflate the same layout and differ only in holder class; a mismatch
        // throws ClassCastException on bind.
        switch (mode) {
            case 11:
                return new EpgHolder(inflater.inflate(R.layout.row_channel_list, parent, false));
            case 12:
                return new ChannelPickHolder(inflater.inflate(R.layout.row_channel_list, parent, false));
            case 16: {
                View view = inflater.inflate(R.layout.row_channel_list, parent, false);
                // The holder's view fields are assigned here after construction, and the bind for
                // mode 16 reads all four of them.
                ChannelViewHolder holder = new ChannelViewHolder(view);
                holder.container = view.findViewById(R.id.ll_channel);
                holder.poster = view.findViewById(R.id.iv_channel);
                holder.title = view.findViewById(R.id.tv_channel_title);
                holder.subtitle = view.findViewById(R.id.tv_channel_sub);
                return holder;
            }
            case 25:
                return new SeasonViewHolder(inflater.inflate(R.layout.row_season, parent, false));
            case 28:
                return new SignInTypeViewHolder(inflater.inflate(R.layout.row_season, parent, false));
            // Any mode not listed gets a CatchUpDayViewHolder, which is exactly what the default
            // case of onBindViewHolder expects.
            default:
                return new CatchUpDayViewHolder(inflater.inflate(R.layout.row_season, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        boolean selected = position == selectedPos;
        switch (mode) {
            case 11: {
                EpgHolder row = (EpgHolder) holder;
                bindChannel((LiveChannel) ((List) payload).get(position), row.logo, row.title, row.container, selected);
                break;
            }
            case 12: {
                ChannelPickHolder row = (ChannelPickHolder) holder;
                bindChannel((LiveChannel) ((List) payload).get(position), row.logo, row.title, row.container, selected);
                break;
            }
            case 16: {
                ChannelViewHolder row = (ChannelViewHolder) holder;
                Episode episode = (Episode) ((List) payload).get(position);
                row.title.setText(episode.title);
                // Colour and selected state are set on every bind, in both directions, so a
                // recycled row never keeps an earlier highlight.
                row.title.setTextColor(context.getColor(selected ? R.color.color_select : R.color.white));
                row.subtitle.setText(episode.duration);
                row.container.setSelected(selected);
                // A missing image cancels any pending Picasso load for this recycled ImageView
                // before showing the placeholder, so an older request cannot overwrite it. An
                // empty string would make load throw.
                if (episode.imageUrl == null || episode.imageUrl.isEmpty()) {
                    Picasso.get().cancelRequest(row.poster);
                    row.poster.setImageResource(R.drawable.placeholder_horizontal);
                } else {
                    Picasso.get().load(episode.imageUrl).placeholder(R.drawable.placeholder_horizontal)
                            .error(R.drawable.placeholder_horizontal).into(row.poster);
                }
                break;
            }
            case 25: {
                SeasonViewHolder row = (SeasonViewHolder) holder;
                bindTab(((ItemTab) ((List) payload).get(position)).name, row.seasonName, row.seasonLayout, selected);
                break;
            }
            case 28: {
                SignInTypeViewHolder row = (SignInTypeViewHolder) holder;
                ItemSignInType type = (ItemSignInType) ((List) extras).get(position);
                // While hasSelection is false, every sign-in row is drawn unselected, even row 0.
                // Once it is true, the row at selectedPos is highlighted.
                bindTab(type.name, row.name, row.layout, Boolean.TRUE.equals(hasSelection) && selected);
                break;
            }
            default: {
                CatchUpDayViewHolder row = (CatchUpDayViewHolder) holder;
                bindTab(((ItemTab) ((List) payload).get(position)).name, row.name, row.layout, selected);
                break;
            }
        }
        // The listener is replaced on every bind and holds the holder rather than a fixed
        // position. It uses mode as its kind.
        holder.itemView.setOnClickListener(new ClickDispatcher(mode, this, holder));
    }

    /**
     * Shared by modes 11 and 12. A selected channel gets a color_select title and a selected
     * container; any other channel gets white and unselected.
     */
    public final void bindChannel(LiveChannel channel, ImageView logo, TextView title,
                                  View container, boolean selected) {
        title.setText(channel.name);
        title.setTextColor(context.getColor(selected ? R.color.color_select : R.color.white));
        container.setSelected(selected);
        if (channel.iconUrl == null || channel.iconUrl.isEmpty()) {
            Picasso.get().cancelRequest(logo);
            logo.setImageResource(R.drawable.placeholder_live);
        } else {
            Picasso.get().load(channel.iconUrl).placeholder(R.drawable.placeholder_live)
                    .error(R.drawable.placeholder_live).into(logo);
        }
    }

    /**
     * For example, in a season list with selectedPos 2, row 2 gets color_select and a selected
     * layout, while rows 0 and 1 get white and unselected.
     */
    public final void bindTab(String name, TextView text, View layout, boolean selected) {
        text.setText(name);
        text.setTextColor(context.getColor(selected ? R.color.color_select : R.color.white));
        layout.setSelected(selected);
    }
}
