/*
 * Click handler for two adapters, chosen by the action code: action 0 plays a single stream from a
 * ChannelAdapter row, and any other action sends a request for a device from a SourceAdapter row.
 * Both read the item at the holder's current adapter position, reach the activity through a
 * MultiActionCallback's target, and skip their work when NetworkUtils reports no connection.
 */
package app.ui.list;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.NetworkUtils;

import com.gecko.player.R;

import app.helper.PrefHelper;
import app.listener.ItemRemover;
import app.model.DeviceItem;
import app.model.SingleStreamItem;
import app.welmetro.handlers.MultiActionCallback;
import app.loader.ServerTask;
import util.AppSettings;
import androidx.recyclerview.widget.RecyclerView;
import lantevik.welmetro.activity.ExoPlayerActivity;
import lantevik.welmetro.activity.SignInDeviceActivity;
import lantevik.welmetro.activity.SingleStreamActivity;

public final class StreamClickListener implements View.OnClickListener {

    public final int action;
    public final RecyclerView.Adapter owner;
    public final RecyclerView.ViewHolder holder;
    public final int position;

    public StreamClickListener(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int position, int action) {
        this.action = action;
        this.owner = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        int action = this.action;
        RecyclerView.ViewHolder holder = this.holder;
        RecyclerView.Adapter adapter = this.owner;
        switch (action) {
            case 0: {
                ChannelAdapter channelAdapter = (ChannelAdapter) adapter;
                VideoUrlViewHolder streamHolder = (VideoUrlViewHolder) holder;
                MultiActionCallback callback = channelAdapter.callback;
                // getAdapterPosition is read at click time, so the stream matches the row even
                // after items above it move.
                SingleStreamItem stream = (SingleStreamItem) channelAdapter.channels.get(streamHolder.getAdapterPosition());
                SingleStreamActivity activity = (SingleStreamActivity) callback.target;
                if (!NetworkUtils.isConnected(activity)) {
                    Toasty.makeText(activity, activity.getString(R.string.err_internet_not_connected), 0);
                } else {
                    new PrefHelper(activity);
                    // login_type is written as single_stream in the named private preferences
                    // before the player starts; apply saves it asynchronously.
                    SharedPreferences.Editor editor = activity.getSharedPreferences("APPLICATION_ID_sp_lantevik", Context.MODE_PRIVATE)
                            .edit();
                    editor.putString("login_type", "single_stream");
                    editor.apply();
                    Intent intent = new Intent(activity, ExoPlayerActivity.class);
                    // Opens ExoPlayerActivity in single player mode.
                    intent.putExtra("player_type", "single");
                    // Name and url come from the stream at the holder's current position.
                    intent.putExtra("video_name", stream.name);
                    intent.putExtra("video_url", stream.url);
                    activity.startActivity(intent);
                }
            }
            break;
            default: {
                SourceAdapter sourceAdapter = (SourceAdapter) adapter;
                UserNameHolder deviceHolder = (UserNameHolder) holder;
                // Here the callback is the SourceAdapter's extra field, unlike action 0, which
                // reads it from ChannelAdapter.callback.
                MultiActionCallback callback = (MultiActionCallback) sourceAdapter.extra;
                // The device is the item at the holder's current position.
                DeviceItem device = (DeviceItem) sourceAdapter.items.get(deviceHolder.getAdapterPosition());
                SignInDeviceActivity activity = (SignInDeviceActivity) callback.target;
                if (!NetworkUtils.isConnected(activity)) {
                    Toast.makeText(activity, activity.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
                } else {
                    // ServerTask is given the device's url and a request built from its id and
                    // user id, with an ItemRemover carrying code 26 and false; execute starts it.
                    new ServerTask(new ItemRemover(activity, device, 26, false), device.url,
                            AppSettings.buildRequest(device.id, device.userId)).execute();
                }
            }
        }
    }
}
