/*
 * Runs the POST in the background, builds items there and hands that same list to the callback
 * when done. The result string is not passed on, so a caller can tell a failure only by an empty
 * list.
 */
package loader;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import common.AsyncTaskExecutor;
import items.EpgItem;
import listener.EpgDataListener;
import okhttp3.MultipartBody;
import prefs.PrefManager;
import util.AppSettings;

/**
 * Loads a channel's short EPG from the panel's player_api.php: the callback hears onStart,
 * then onEpgLoaded with the listings in the panel's order (empty when the request fails).
 */
public final class EpgLoadTask extends AsyncTaskExecutor {

    public final PrefManager prefManager;
    public final EpgDataListener callback;
    public final MultipartBody request;
    /**
     * Filled by doInBackground and read by onPostExecute, so each task instance serves a single
     * run.
     */
    public final ArrayList<EpgItem> items = new ArrayList<>();

    public EpgLoadTask(Context context, EpgDataListener callback, MultipartBody request) {
        super(0);
        this.prefManager = new PrefManager(context);
        this.callback = callback;
        this.request = request;
    }

    @Override
    public void onPreExecute() {
        callback.onStart();
    }

    /**
     * Returns "1" when the listings were read, else "0".
     */
    @Override
    public String doInBackground() {
        try {
            String json = AppSettings.responsePost(prefManager.getApiUrl("player_api.php"), request);
            JSONArray listings = new JSONObject(json).getJSONArray("epg_listings");
            for (int i = 0; i < listings.length(); i++) {
                JSONObject listing = listings.getJSONObject(i);
                // optString yields "" for a missing field instead of throwing, so one incomplete
                // listing does not fail the whole load.
                items.add(new EpgItem(listing.optString("title"), listing.optString("start_timestamp"),
                        listing.optString("stop_timestamp")));
            }
            return "1";
        } catch (Exception e) {
            // Clearing drops listings added before a later one failed to parse, so the callback
            // never gets a partial list.
            items.clear();
            return "0";
        }
    }

    @Override
    public void onPostExecute(Object result) {
        callback.onEpgLoaded(items);
    }
}
