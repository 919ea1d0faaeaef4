package app.version;

import app.model.SingleStreamItem;
import app.ui.list.ChannelAdapter;
import app.ui.list.VideoUrlViewHolder;

import lantevik.welmetro.activity.OpenVPNProfileActivity;
import lantevik.welmetro.activity.SingleStreamActivity;

import model.VpnProfile;

/**
 * Runs when a delete is confirmed: kind 8 removes a saved VPN profile (target is the profile
 * list's VersionStoreFacade), 13 a saved single stream (target is the ChannelAdapter).
 */
public final class ConfirmAction implements Runnable {

    public final int kind;
    public final Object target;
    public final Object data;

    public ConfirmAction(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public void run() {
        switch (kind) {
            case 8 -> {
                OpenVPNProfileActivity activity = (OpenVPNProfileActivity) ((VersionStoreFacade) target).data;
                activity.profileStore.deleteProfile((VpnProfile) data);
                activity.refreshProfiles();
            }
            default -> {
                ChannelAdapter adapter = (ChannelAdapter) target;
                int position = ((VideoUrlViewHolder) data).getAdapterPosition();
                // -1 means the row is already gone; nothing is deleted then.
                if (position == -1) {
                    return;
                }
                SingleStreamActivity activity = (SingleStreamActivity) adapter.context;
                SingleStreamItem stream = (SingleStreamItem) adapter.channels.get(position);
                activity.databaseHelper.removeSingleStream(stream.url);
                activity.streams.remove(stream);
                adapter.notifyItemRemoved(position);
                activity.updateEmptyState();
            }
        }
    }
}
