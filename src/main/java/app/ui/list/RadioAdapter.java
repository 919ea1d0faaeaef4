/*
 * Shows radio stations as square image tiles and attaches a ClickDispatcher carrying the adapter
 * and the holder to each tile. The tile size is fixed once in the constructor from the device
 * type, and each bind sizes the image and its frame to it and loads the station icon with Picasso.
 */
package app.ui.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.nemosofts.material.ImageViewRound;
import androidx.nemosofts.utils.DeviceUtils;

import app.welmetro.handlers.ClickDispatcher;
import app.welmetro.handlers.RadioHolder;

import com.gecko.player.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;


import java.util.ArrayList;
import java.util.List;

import model.LiveChannel;
import lantevik.welmetro.activity.RadioActivity;
import androidx.recyclerview.widget.RecyclerView;
import views.ViewInflater;

public final class RadioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List radios;
    public final RadioHolder listener;
    public final int columnWidth;
    public final boolean isTv;

    public RadioAdapter(RadioActivity radioActivity, ArrayList arrayList, RadioHolder radioHolder) {
        this.radios = arrayList;
        this.listener = radioHolder;
        isTv = DeviceUtils.isTvBox(radioActivity);
        // TV boxes get 8 columns and other devices 6; columnWidth is one column's width as worked
        // out by DeviceUtils.
        int columns = isTv ? 8 : 6;
        this.columnWidth = DeviceUtils.getColumnWidth(radioActivity, columns, 0);
    }

    @Override
    public int getItemCount() {
        return radios.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id follows the slot, not the station.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RadioViewHolder radioViewHolder = (RadioViewHolder) holder;
        LiveChannel liveChannel = (LiveChannel) radios.get(position);

        // radio image
        ImageViewRound imageViewRound = radioViewHolder.radioImage;
        imageViewRound.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // image view params
        int imageWidth = columnWidth;
        // Image and frame are both set to columnWidth by columnWidth, making each tile square.
        imageViewRound.setLayoutParams(new RelativeLayout.LayoutParams(imageWidth, imageWidth));

        // frame view params
        View frameView = radioViewHolder.cardFrame;
        frameView.setLayoutParams(new RelativeLayout.LayoutParams(imageWidth, imageWidth));

        // Any exception while loading is caught and dropped, leaving the image as it was; the
        // click listener is still attached below.
        try {
            String imageUrl = liveChannel.iconUrl;
            if (imageUrl != null && !imageUrl.isEmpty()) {
                RequestCreator request = Picasso.get().load(imageUrl);
                // On a TV the image is decoded at the tile width; elsewhere at 300 by 300, with
                // centerCrop trimming it to fill.
                int maxWidth = isTv ? imageWidth : 300;
                int maxHeight = !isTv ? 300 : imageWidth;
                request.resize(maxWidth, maxHeight);
                request.centerCrop();
                request.noFade();
                request.placeholder(R.color.bg_color_load);
                request.error(R.color.bg_color_load);
                request.into(imageViewRound, null);
            } else {
                // A null or empty URL shows the loading colour with no network request.
                imageViewRound.setImageResource(R.color.bg_color_load);
            }
        } catch (Exception exception) {
        }

        radioViewHolder.cardFrame.setOnClickListener(new ClickDispatcher(23, this, radioViewHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RadioViewHolder(ViewInflater.inflate(parent, R.layout.row_list_radio, parent, false));
    }
}
