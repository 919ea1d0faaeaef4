/*
 * load sets the loading flag and creates a new single-thread executor on the activity. On that
 * executor it reads the category's channels, posts showChannels to the main handler, then fetches
 * each channel's programs in order and posts showPrograms with the row index. Channels and entries
 * are parallel lists on the activity: entry i holds the programs of channel i, and showPrograms
 * finds its row only by that index. The loading flag and the progress bar are set in load and
 * cleared in showChannels.
 */
package app.welmetro.handlers;

import android.view.View;

import app.handler.CallbackHandler;
import app.ui.list.EpgTimelineAdapter;
import app.ui.list.TimelineAdapter;

import model.EpgEntry;
import model.LiveChannel;
import model.Program;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import lantevik.welmetro.activity.EPGOneActivity;
import util.AppSettings;

/**
 * Fills the EPG screen: the category's channels are shown at once with a loading row each, then
 * each channel's short EPG (get_short_epg) is fetched on the activity's executor and its row
 * redrawn when it arrives.
 */
public final class EpgLoader {

    public final EPGOneActivity activity;

    public EpgLoader(EPGOneActivity activity) {
        this.activity = activity;
    }

    public void load() {
        activity.loading = true;
        activity.progressBar.setVisibility(View.VISIBLE);
        // Each call replaces activity.executor. Because the loop checks the interrupt flag,
        // shutting that executor down with interruption stops the fetching between channels.
        activity.executor = Executors.newSingleThreadExecutor();
        activity.executor.execute(() -> {
            ArrayList<LiveChannel> channels = new ArrayList<>(activity.loader.loadLiveStreams(activity.categoryId));
            // showChannels is posted before any fetch, and the handler runs posts in order, so
            // every later showPrograms finds its entries already created.
            activity.mainHandler.post(() -> showChannels(channels));
            for (int i = 0; i < channels.size(); i++) {
                if (Thread.currentThread().isInterrupted()) {
                    return;
                }
                ArrayList<Program> programs = fetchPrograms(channels.get(i));
                // The index is copied into a local because the lambda cannot capture the changing
                // loop variable.
                int row = i;
                activity.mainHandler.post(() -> showPrograms(row, programs));
            }
        });
    }

    public void showChannels(ArrayList<LiveChannel> channels) {
        if (activity.isFinishing()) {
            return;
        }
        activity.items.clear();
        activity.items.addAll(channels);
        activity.entries.clear();
        for (int i = 0; i < channels.size(); i++) {
            EpgEntry entry = new EpgEntry();
            // Every row starts in the loading state until its programs are posted.
            entry.loading = true;
            activity.entries.add(entry);
        }
        activity.channelAdapter = new TimelineAdapter(activity, activity.items, new ChannelClickHandler(activity));
        activity.liveRecycler.setAdapter(activity.channelAdapter);
        activity.programAdapter = new EpgTimelineAdapter(activity, activity.entries, activity.prefs.use12HourFormat(),
                activity.pixelsPerMinute, activity.slotWidth, activity.dpToPx(60),
                activity.startTime, activity.endTime, new CallbackHandler(activity, 0));
        // The new program adapter starts at the activity's current scroll offset, so its rows line
        // up with the time header.
        activity.programAdapter.scrollOffset = activity.scrollOffset;
        activity.epgRecycler.setAdapter(activity.programAdapter);
        activity.progressBar.setVisibility(View.GONE);
        activity.loading = false;
        activity.selectItem(0, false);
    }

    public void showPrograms(int row, ArrayList<Program> programs) {
        // The size check drops a late result for a row that no longer exists, for example after a
        // reload produced fewer channels.
        if (activity.isFinishing() || row >= activity.entries.size()) {
            return;
        }
        EpgEntry entry = (EpgEntry) activity.entries.get(row);
        entry.programs = programs;
        entry.loading = false;
        activity.programAdapter.notifyItemChanged(row);
    }

    /**
     * An answer that fails or cannot be read gives an empty list, so the row shows "no data".
     */
    public ArrayList<Program> fetchPrograms(LiveChannel channel) {
        ArrayList<Program> programs = new ArrayList<>();
        try {
            String json = AppSettings.responsePost(activity.prefs.getApiUrl("player_api.php"),
                    AppSettings.buildRequest("get_short_epg", "stream_id", channel.streamId,
                            activity.prefs.getUserName(), activity.prefs.getPassword()));
            JSONArray listings = new JSONObject(json).getJSONArray("epg_listings");
            for (int i = 0; i < listings.length(); i++) {
                JSONObject listing = listings.getJSONObject(i);
                Program program = new Program();
                program.title = listing.optString("title", "");
                // Timestamps are kept as strings, and "0" is used when one is missing.
                program.startTime = listing.optString("start_timestamp", "0");
                program.endTime = listing.optString("stop_timestamp", "0");
                programs.add(program);
            }
        } catch (Exception e) {
            // Clearing drops programs parsed before the failure, so a channel gets either its full
            // list or none.
            programs.clear();
        }
        return programs;
    }
}
