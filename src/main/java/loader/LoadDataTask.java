package loader;

import android.app.Activity;

import app.interfaces.ActionCallback;

import common.AsyncTaskExecutor;

import lantevik.welmetro.utils.helper.DataLoader;

import org.json.JSONArray;

import prefs.PrefManager;
import util.AppSettings;

/**
 * Downloads one kind of content from the IPTV panel into the data store: type 0 live TV, 1 movies,
 * any other value series. Each takes the category list and the stream list (player_api.php) and
 * stores them under the keys the lists read. The callback hears onStart before and "1" or "0"
 * after.
 */
public final class LoadDataTask extends AsyncTaskExecutor {

    public final Activity activity;
    public final ActionCallback callback;
    public final int type;

    public LoadDataTask(Activity activity, ActionCallback callback, int type) {
        super(0);
        this.activity = activity;
        this.callback = callback;
        this.type = type;
    }

    @Override
    public void onPreExecute() {
        callback.onStart();
    }

    @Override
    public String doInBackground() {
        String categoryAction, streamAction, key, sizeKey;
        switch (type) {
            case 0 -> {
                categoryAction = "get_live_categories";
                streamAction = "get_live_streams";
                key = "json_live";
                sizeKey = "live_size_all";
            }
            case 1 -> {
                categoryAction = "get_vod_categories";
                streamAction = "get_vod_streams";
                key = "json_movie";
                sizeKey = "movie_size_all";
            }
            default -> {
                categoryAction = "get_series_categories";
                streamAction = "get_series";
                key = "json_series";
                sizeKey = "series_size_all";
            }
        }
        try {
            PrefManager prefManager = new PrefManager(activity);
            String url = prefManager.getApiUrl("player_api.php");
            String categories = AppSettings.postRequest(url,
                    AppSettings.buildRequestBody(categoryAction, prefManager.getUserName(), prefManager.getPassword()));
            String streams = AppSettings.postRequest(url,
                    AppSettings.buildRequestBody(streamAction, prefManager.getUserName(), prefManager.getPassword()));
            // Both answers must be JSON lists; a refused login answers an object and fails here.
            new JSONArray(categories);
            int size = new JSONArray(streams).length();
            DataLoader dataLoader = new DataLoader(activity, 0);
            dataLoader.putString(key + "_cat", categories);
            dataLoader.putString(key, streams);
            dataLoader.putInt(sizeKey, size);
            return "1";
        } catch (Exception e) {
            return "0";
        }
    }

    @Override
    public void onPostExecute(Object result) {
        callback.onAddResult((String) result, "");
    }
}
