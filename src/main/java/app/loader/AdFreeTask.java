/*
 * Decides whether ads are off for this device. The constructor builds a get_noads request keyed by
 * the device ID and at once applies the cached answer to AppConfig.isAdFree. doInBackground then
 * posts the request and saves the answer with a timestamp in the noads preferences, and
 * onPostExecute publishes the result. If the request or parsing fails, the cached answer is used
 * instead.
 */
package app.loader;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.nemosofts.utils.DeviceUtils;

import util.AppSettings;
import common.AsyncTaskExecutor;

import java.util.concurrent.TimeUnit;

import lantevik.welmetro.utils.helper.AdManager;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.MultipartBody;

// region AdFree API check
public final class AdFreeTask extends AsyncTaskExecutor {

    /**
     * Read by onPostExecute; doInBackground sets it from the server, or from the cache when the
     * request fails.
     */
    public boolean adFree = false;
    public final Context    mContext;
    public final MultipartBody mParam;

    public AdFreeTask(Context context) {
        super(0);
        this.mContext  = context.getApplicationContext();
        String  id      = DeviceUtils.getDeviceID(mContext);
        this.mParam     = new AdManager(mContext).buildApiRequest("get_noads", "", "", "", id);

        boolean adFree    = isAdFreeCached();
        config.AppConfig.isAdFree = adFree;
    }

    @Override
    public String doInBackground() {
        try {
            String json  = AppSettings.responsePost("https://panel.example/api.php", mParam);

            JSONObject mainJson = new JSONObject(json);
            JSONArray  jsonArray = mainJson.getJSONArray("GECKO_MACKO_APP");

            boolean fetchedAdFree = false;
            // Every element is scanned and the last one with is_ad_free wins; an array without it
            // gives false. parseBoolean accepts only "true" in any case, so "1" counts as false.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                if (obj.has("is_ad_free")) {
                    fetchedAdFree = Boolean.parseBoolean(obj.getString("is_ad_free"));
                }
            }

            boolean finalValue = fetchedAdFree;
            adFree = finalValue;

            // The timestamp is stored so that isAdFreeCached can expire the flag; a false answer
            // is also stored, which replaces an earlier true.
            mContext.getSharedPreferences("noads", Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("is_ad_free", finalValue)
                    .putLong("checked_at", System.currentTimeMillis())
                    .apply();

            return "1";

        } catch (Exception e) {
            boolean cached = isAdFreeCached();
            adFree = cached;

            return "0";
        }
    }

    @Override
    public void onPostExecute(Object result) {
        config.AppConfig.isAdFree = adFree;
    }

    /**
     * A cached true lasts 30 days from checked_at; a value saved 31 days ago reads as false, and
     * so does a missing entry.
     */
    public final boolean isAdFreeCached() {
        SharedPreferences prefs = mContext.getSharedPreferences("noads", Context.MODE_PRIVATE);
        if (!prefs.getBoolean("is_ad_free", false)) return false;
        long checkedAt = prefs.getLong("checked_at", 0);
        return (System.currentTimeMillis() - checkedAt) < TimeUnit.DAYS.toMillis(30);
    }
}
