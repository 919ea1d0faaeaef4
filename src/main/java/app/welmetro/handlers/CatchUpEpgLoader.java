/*
 * The spinner is shown first. The channel's whole guide table is then fetched in the background
 * and filtered by day into this task's own list. Only onPostExecute copies that list into
 * activity.epgList and calls showEpg, so the activity's list is touched in one place. The stream
 * id, user name and password come from the activity and its prefs when the task runs.
 */
package app.welmetro.handlers;

import android.view.View;
import android.widget.Toast;

import com.gecko.player.R;

import common.AsyncTaskExecutor;

import item.ItemEpg;
import item.ItemTab;

import lantevik.welmetro.activity.CatchUpEpgActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import util.AppSettings;

/**
 * Loads the catch-up guide of the activity's channel for one day tab (its id is the date,
 * "yyyy-MM-dd") from the panel's get_simple_data_table and shows it.
 */
public final class CatchUpEpgLoader extends AsyncTaskExecutor {

    public final CatchUpEpgActivity activity;
    public final ItemTab day;
    /**
     * Filled only in doInBackground and read in onPostExecute; each day tab needs a new task.
     */
    public final ArrayList<ItemEpg> items = new ArrayList<>();

    public CatchUpEpgLoader(CatchUpEpgActivity activity, ItemTab day) {
        super(0);
        this.activity = activity;
        this.day = day;
    }

    @Override
    public void onPreExecute() {
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public String doInBackground() {
        try {
            String json = AppSettings.responsePost(activity.prefs.getApiUrl("player_api.php"),
                    AppSettings.buildRequest("get_simple_data_table", "stream_id", activity.streamId,
                            activity.prefs.getUserName(), activity.prefs.getPassword()));
            // A missing epg_listings key or unreadable JSON throws and is reported as "0".
            JSONArray listings = new JSONObject(json).getJSONArray("epg_listings");
            for (int i = 0; i < listings.length(); i++) {
                JSONObject listing = listings.getJSONObject(i);
                String start = listing.optString("start", "");
                // Entries are matched by prefix: a start written as the day id followed by a time
                // passes, and a start on any other day, or an empty start, is skipped.
                if (!start.startsWith(day.id)) {
                    continue;
                }
                ItemEpg epg = new ItemEpg();
                epg.title = listing.optString("title", "");
                epg.start = start;
                epg.end = listing.optString("end", "");
                // has_archive is 0 when the key is absent.
                epg.hasArchive = listing.optInt("has_archive", 0);
                items.add(epg);
            }
            return "1";
        } catch (Exception e) {
            return "0";
        }
    }

    @Override
    public void onPostExecute(Object result) {
        if (activity.isFinishing()) {
            return;
        }
        activity.progressBar.setVisibility(View.GONE);
        // On failure, entries parsed before the exception are dropped, so a partial guide is never
        // shown. The activity's list is still cleared and showEpg still runs, leaving an empty
        // guide.
        if (!"1".equals(result)) {
            items.clear();
            Toast.makeText(activity, R.string.err_server_not_connected, Toast.LENGTH_SHORT).show();
        }
        activity.epgList.clear();
        activity.epgList.addAll(items);
        activity.showEpg();
    }
}
