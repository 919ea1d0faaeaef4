/*
 * Posts the prepared multipart body to the panel on a background thread and reads a status and
 * message from the answer's entry array. Both go to the listener's onAddResult, and onStart runs
 * before the request.
 */
package handlers;

import app.interfaces.ActionCallback;

import common.AsyncTaskExecutor;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONObject;

import util.AppSettings;

/**
 * Asks the app's panel for a screen's posters (get_poster) and reports the answer's status and
 * message to the listener.
 */
public final class PosterLoader extends AsyncTaskExecutor {

    public final ActionCallback listener;
    public final MultipartBody body;
    public String message = "";

    public PosterLoader(ActionCallback listener, MultipartBody body) {
        super(0);
        this.listener = listener;
        this.body = body;
    }

    @Override
    public final void onPreExecute() {
        listener.onStart();
    }

    @Override
    public final String doInBackground() {
        try {
            JSONArray entries = new JSONObject(AppSettings.responsePost("https://panel.example/api.php", body))
                    .getJSONArray("GECKO_MACKO_APP");
            String success = "1";
            // The status starts as "1", and the last entry that holds "success" sets both status
            // and message. For example, a second entry {"success":"0","MSG":"denied"} gives "0"
            // and "denied"; a missing MSG gives "".
            for (int i = 0; i < entries.length(); i++) {
                JSONObject entry = entries.getJSONObject(i);
                if (entry.has("success")) {
                    success = entry.getString("success");
                    message = entry.optString("MSG");
                }
            }
            return success;
        } catch (Exception e) {
            return "0";
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        listener.onAddResult((String) result, message);
    }
}
