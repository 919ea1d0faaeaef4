/*
 * Single click handler shared by several list adapters: the action code fixed at construction
 * picks which adapter type the owner is cast to and what the click does with the stored position.
 * The actions jump to a channel's index in a filtered list, select an EPG timeline item, run a
 * menu or settings command matched by label, play a local video, or set a playback speed. Because
 * each branch casts the owner, a listener must be built with the adapter type its action expects.
 */
package app.ui.list;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.gecko.player.R;

import util.ActivityUtils;
import app.dispatch.DispatchRunnable;
import app.menu.MenuAction;
import model.LiveChannel;
import model.VideoItem;
import item.SettingItem;
import common.PlayerController;
import app.welmetro.handlers.CatchUpLiveItemListener;
import app.welmetro.handlers.LocalStorageCallbacks;
import app.welmetro.handlers.MultiActionCallback;
import app.welmetro.handlers.SettingActivityRunnable;
import adapter.SettingsListAdapter;
import listener.ItemClickHandler;
import androidx.recyclerview.widget.RecyclerView;
import lantevik.welmetro.activity.EPGOneActivity;
import lantevik.welmetro.activity.ExoPlayerActivity;
import lantevik.welmetro.activity.LocalStorageActivity;
import lantevik.welmetro.activity.SettingActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ItemClickListener implements View.OnClickListener {

    public final int action;
    public final RecyclerView.Adapter owner;
    /**
     * Captured when the listener is created and not re-read on click, so the listener is only
     * correct while the bound row keeps that position.
     */
    public final int position;

    public ItemClickListener(RecyclerView.Adapter adapter, int position, int action) {
        this.action = action;
        this.owner = adapter;
        this.position = position;
    }

    public ItemClickListener(RecyclerView.Adapter adapter, SettingItem entry, int position, int action) {
        this.action = action;
        this.owner = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        int action = this.action;
        String key = null;
        int pt = this.position;
        RecyclerView.Adapter owner = this.owner;
        // Index found by searching a second list; it stays -1 when no match is found.
        int u2 = -1;
        switch (action) {
            case 0: {
                ChannelAdapter adapter = (ChannelAdapter) owner;
                CatchUpLiveItemListener listener = adapter.listener;
                // The channel comes from channels at the stored position and is then located by id
                // in filtered, so showInterstitial receives an index into the filtered list.
                String id = ((LiveChannel) adapter.channels.get(pt)).id;
                List filtered = adapter.filtered;
                for (int i = 0; i < filtered.size(); i++) {
                    if (id.equals(((LiveChannel) filtered.get(i)).id)) {
                        u2 = i;
                        break;
                    }
                }
                listener.activity.catchUpAdapter.showInterstitial(u2);
            } 
            break;
            case 1: {
                EpgTimelineAdapter adapter = (EpgTimelineAdapter) owner;
                // The scroll listener's target is cast to EPGOneActivity, which selects the stored
                // position with the flag false.
                EPGOneActivity activity = (EPGOneActivity) adapter.scrollListener.target;
                activity.selectItem(pt, false);
            } 
            break;
            
            case 2: {
                ItemClickHandler state = ((SettingsListAdapter) owner).payload;
                Activity owner2 = (Activity) state.activity;
                ArrayList items = (ArrayList) state.items;
                MultiActionCallback itemActionListener = (MultiActionCallback) state.callback;
                // The item's key must equal one of the localized strings below to do anything; a
                // null key skips the whole block, including dismissAll.
                String id = ((SettingItem) items.get(pt)).key;
                if (id != null) {
                    ActivityUtils.dismissAll();
                    // Built on each click and mapping label text to a runnable: MenuAction codes 1
                    // to 7 for profile through multiple screen, and reload data mapped to
                    // DispatchRunnable code 25 with the callback.
                    HashMap map = new HashMap();
                    map.put(owner2.getResources().getString(R.string.profile), new MenuAction(owner2, 1));
                    map.put(owner2.getResources().getString(R.string.logout), new MenuAction(owner2, 2));
                    map.put(owner2.getResources().getString(R.string.settings), new MenuAction(owner2, 3));
                    map.put(owner2.getResources().getString(R.string.download), new MenuAction(owner2, 4));
                    map.put(owner2.getResources().getString(R.string.menu_live_with_epg), new MenuAction(owner2, 5));
                    map.put(owner2.getResources().getString(R.string.menu_catch_up), new MenuAction(owner2, 6));
                    map.put(owner2.getResources().getString(R.string.menu_multiple_screen), new MenuAction(owner2, 7));
                    map.put(owner2.getResources().getString(R.string.reload_data), new DispatchRunnable(25, owner2, itemActionListener));
                    // Lookup is by exact string, so a key in another language or with different
                    // spacing finds nothing and the click only dismisses.
                    Runnable biConsumer = (Runnable)map.get(id);
                    if (biConsumer != null) {
                        biConsumer.run();
                    }
                }
            }
            break;

            case 3: {
                ItemClickHandler state2 = ((SettingsListAdapter) owner).payload;
                SettingActivity owner3 = (SettingActivity) state2.activity;
                ArrayList items2 = (ArrayList) state2.items;
                // Same label lookup as action 2 but for the settings screen and without
                // dismissAll; each of the 21 labels maps to a SettingActivityRunnable with its own
                // code from 0 to 20.
                key = ((SettingItem) items2.get(pt)).key;
                if (key != null) {
                    HashMap map2 = new HashMap();
                    map2.put(owner3.getResources().getString(R.string.wifi_setting), new SettingActivityRunnable(owner3, 14));
                    map2.put(owner3.getResources().getString(R.string.stream_format), new SettingActivityRunnable(owner3, 4));
                    map2.put(owner3.getResources().getString(R.string.notifications), new SettingActivityRunnable(owner3, 6));
                    map2.put(owner3.getResources().getString(R.string.post_notification), new SettingActivityRunnable(owner3, 7));
                    map2.put(owner3.getResources().getString(R.string.clear_data), new SettingActivityRunnable(owner3, 8));
                    map2.put(owner3.getResources().getString(R.string.parental_control), new SettingActivityRunnable(owner3, 9));
                    map2.put(owner3.getResources().getString(R.string.profile), new SettingActivityRunnable(owner3, 10));
                    map2.put(owner3.getResources().getString(R.string.speed_test), new SettingActivityRunnable(owner3, 11));
                    map2.put(owner3.getResources().getString(R.string.multiple_screen), new SettingActivityRunnable(owner3, 12));
                    map2.put(owner3.getResources().getString(R.string.automation), new SettingActivityRunnable(owner3, 13));
                    map2.put(owner3.getResources().getString(R.string.time_format), new SettingActivityRunnable(owner3, 15));
                    map2.put(owner3.getResources().getString(R.string.player_setting), new SettingActivityRunnable(owner3, 16));
                    map2.put(owner3.getResources().getString(R.string.download_setting), new SettingActivityRunnable(owner3, 17));
                    map2.put(owner3.getResources().getString(R.string.feedback), new SettingActivityRunnable(owner3, 18));
                    map2.put(owner3.getResources().getString(R.string.general_setting), new SettingActivityRunnable(owner3, 19));
                    map2.put(owner3.getResources().getString(R.string.ui), new SettingActivityRunnable(owner3, 20));
                    map2.put(owner3.getResources().getString(R.string.privacy_policy), new SettingActivityRunnable(owner3, 0));
                    map2.put(owner3.getResources().getString(R.string.terms_and_conditions), new SettingActivityRunnable(owner3, 1));
                    map2.put(owner3.getResources().getString(R.string.about), new SettingActivityRunnable(owner3, 2));
                    map2.put(owner3.getResources().getString(R.string.remove_ads), new SettingActivityRunnable(owner3, 3));
                    map2.put(owner3.getResources().getString(R.string.vpn), new SettingActivityRunnable(owner3, 5));
                    // If two labels resolve to the same text, the later put wins and the earlier
                    // entry cannot be reached.
                    Runnable biConsumer2 = (Runnable)map2.get(key);
                    if (biConsumer2 != null) {
                        biConsumer2.run();
                    }
                }
            }
            break;

            // Finds the index by uri in extra, then reads that index from the activity's
            // filteredVideos, so the two lists must share order.
            case 4: {
                SourceAdapter adapter5 = (SourceAdapter) owner;
                LocalStorageCallbacks listener2 = (LocalStorageCallbacks) adapter5.host;
                String videoId = ((VideoItem) adapter5.items.get(pt)).uri;
                // extra is read as a List of VideoItem, separate from items, which is indexed by
                // the stored position.
                List extra = (List) adapter5.extra;
                for (int i2 = 0; i2 < extra.size(); i2++) {
                    if (videoId.equals(((VideoItem) extra.get(i2)).uri)) {
                        u2 = i2;
                        break;
                    }
                }
                LocalStorageActivity activity2 = listener2.activity;
                VideoItem obj2 = activity2.filteredVideos.get(u2);
                Intent intent = new Intent(activity2, ExoPlayerActivity.class);
                intent.putExtra("player_type", "local");
                intent.putExtra("video_name", obj2.title);
                intent.putExtra("video_url", obj2.uri);
                activity2.startActivity(intent);
            } 
            break;
            // Any other action applies the clicked value only when its index differs from
            // selectedIndex. The settings window is dismissed in both cases.
            default: {
                TimelineAdapter adapter2 = (TimelineAdapter) owner;
                PlayerController listener5 = (PlayerController) adapter2.host;
                if (pt != adapter2.selectedIndex) {
                    // dataSource must be a float array indexed by position; tapping index 2 of
                    // {0.5, 1.0, 1.5} applies 1.5 unless 2 is already selectedIndex.
                    listener5.setPlaybackSpeed(((float[]) adapter2.dataSource)[pt]);
                }
                listener5.settingsWindow.dismiss();
            }
        }
    }
}
