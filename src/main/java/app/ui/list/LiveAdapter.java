/*
 * One adapter class with two modes chosen by constructor: a grid of live channel posters or a list
 * of radio-button options. The type field set there decides row layout, holder class, binding and
 * item ids, and columnWidth and options change meaning with it. Clicks go through ClickDispatcher
 * with the adapter and holder, using code 10 for channel posters and 24 for radio buttons.
 */
package app.ui.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.nemosofts.material.ImageViewRound;
import androidx.nemosofts.utils.DeviceUtils;

import com.gecko.player.R;

import model.LiveChannel;
import model.RadioOption;
import app.welmetro.handlers.ClickDispatcher;
import views.ViewInflater;
import androidx.recyclerview.widget.RecyclerView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public final class LiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 0: live channel list, 1: radio option list
    public final int type;
    /**
     * In channel mode the computed width passed to each PosterViewHolder; in option mode the id of
     * the selected option.
     */
    public int columnWidth;
    /**
     * In channel mode the PositionListener; in option mode a Boolean telling whether the device is
     * a TV box.
     */
    public final Object options;
    public final List dataSource;

    public LiveAdapter(Context context, List<LiveChannel> items, PositionListener listener) {
        this.type = 0;
        this.dataSource = items;
        // getColumnWidth is asked with 8 on a TV box and 7 otherwise.
        this.columnWidth = DeviceUtils.getColumnWidth(context, DeviceUtils.isTvBox(context) ? 8 : 7, 0);
        this.options = listener;
        // Stable ids are turned on only in channel mode, where getItemId returns the index.
        setHasStableIds(true);
    }

    public LiveAdapter(Context context, ArrayList<RadioOption> data, int selectItem) {
        this.type = 1;
        this.dataSource = data;
        this.columnWidth = selectItem;
        this.options = DeviceUtils.isTvBox(context);
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    @Override
    public long getItemId(int index) {
        switch (type) {
            case 0:
                return index;
            default:
                // Option mode keeps the default id, RecyclerView.NO_ID.
                return super.getItemId(index);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (type) {
            case 0: {
                View view = ViewInflater.inflate(parent, R.layout.row_list_live, parent, false);
                return new PosterViewHolder(view, columnWidth);
            }
            default: {
                View view = ViewInflater.inflate(parent, R.layout.row_radio_button, parent, false);
                return new RadioButtonViewHolder(view);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (type) {
            case 0: {
                PosterViewHolder vh = (PosterViewHolder) holder;
                LiveChannel channel = (LiveChannel) dataSource.get(position);
                // An empty name hides the title view; visibility is set in both branches so
                // recycled rows are reset.
                if (channel.name.isEmpty()) {
                    vh.titleText.setVisibility(View.GONE);
                } else {
                    vh.titleText.setVisibility(View.VISIBLE);
                    vh.titleText.setText(channel.name);
                }
                View cardStar = vh.cardStar;
                ImageViewRound poster = vh.poster;
                cardStar.setVisibility(View.GONE);
                try {
                    String iconUrl = channel.logo;
                    if (iconUrl != null && !iconUrl.isEmpty()) {
                        RequestCreator imageRequest = Picasso.get().load(iconUrl);
                        // RGB_565 stores two bytes per pixel instead of four, halving memory for
                        // logos at the cost of alpha.
                        Bitmap.Config config = Bitmap.Config.RGB_565;
                        imageRequest.config(config);
                        imageRequest.noFade();
                        imageRequest.placeholder(R.drawable.placeholder_live);
                        imageRequest.error(R.drawable.placeholder_live);
                        imageRequest.into(poster, null);
                    } else {
                        // Cancelling first stops an earlier request for this recycled view from
                        // replacing the placeholder later.
                        Picasso.get().cancelRequest(poster);
                        poster.setImageResource(R.drawable.placeholder_live);
                    }
                } catch (Exception e) {
                    // Any failure while starting the load falls back to the placeholder.
                    poster.setImageResource(R.drawable.placeholder_live);
                }
                vh.cardFrame.setOnClickListener(new ClickDispatcher(10, this, vh));
                return;
            }
            default: {
                RadioButtonViewHolder vh = (RadioButtonViewHolder) holder;
                RadioOption radioOption = (RadioOption) dataSource.get(position);
                vh.radioButton.setText(radioOption.label);
                RadioButton radioButton = vh.radioButton;
                // Checked when its id equals the selected id held in columnWidth; with 3 selected,
                // only the option with id 3 is checked.
                radioButton.setChecked(columnWidth == radioOption.id);
                // On a TV box the checked button also takes focus, so focus starts on the selected
                // option.
                if (Boolean.TRUE.equals(options) && columnWidth == radioOption.id) {
                    radioButton.requestFocus();
                }
                vh.radioButton.setOnClickListener(new ClickDispatcher(24, this, vh));
            }
        }
    }
}
