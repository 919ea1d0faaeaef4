package lantevik.welmetro.activity;

import android.content.Context;

import androidx.nemosofts.utils.FormatUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;

import panel.PanelServer;
import testsupport.AppHost;

/**
 * A signed-in account with its live lists stored: the prefs the sign-in writes and the
 * "APPLICATION_ID_js_lantevik" entries the sync writes, taken from the panel's own answers.
 */
final class GuideFixture {

    private GuideFixture() {
    }

    static void signInAndSync(PanelServer panel) throws Exception {
        AppHost.app().getSharedPreferences("APPLICATION_ID_sp_lantevik", Context.MODE_PRIVATE).edit()
                .putString("server_url", panel.baseUrl()).putString("username", "demo")
                .putString("password", "demo123").putBoolean("islogged", true)
                .putBoolean("is_xui", true).putString("login_type", "stream").commit();
        store(panel, "get_live_streams", "json_live", "live_size_all");
        store(panel, "get_live_categories", "json_live_cat", null);
    }

    /**
     * Whether a programme shown as "title", "start - end" (time null: not checked) is the one of
     * 101 on air at the second since or now: the panel repeats 101's two hour-long programmes
     * from 1700000000 on.
     */
    static boolean onAirOn101(String title, String time, long since) {
        for (long second : new long[] {since, System.currentTimeMillis() / 1000}) {
            long start = second - (second - 1_700_000_000L) % 3600;
            String onAir = (start - 1_700_000_000L) / 3600 % 2 == 0 ? "Morning Bulletin" : "Midday Report";
            if (onAir.equals(title) && (time == null || time.equals(FormatUtils.getTimestamp(String.valueOf(start), false) + " - "
                    + FormatUtils.getTimestamp(String.valueOf(start + 3600), false)))) {
                return true;
            }
        }
        return false;
    }

    static String get(PanelServer panel, String action) throws IOException {
        URL url = new URL(panel.baseUrl() + "/player_api.php?username=demo&password=demo123&action=" + action);
        try (InputStream in = url.openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static void store(PanelServer panel, String action, String key, String sizeKey) throws Exception {
        storeJson(get(panel, action), key, sizeKey);
    }

    static void storeJson(String json, String key, String sizeKey) throws Exception {
        android.content.SharedPreferences.Editor editor = AppHost.app()
                .getSharedPreferences("APPLICATION_ID_js_lantevik", Context.MODE_PRIVATE).edit().putString(key, json);
        if (sizeKey != null) {
            editor.putInt(sizeKey, new JSONArray(json).length());
        }
        editor.commit();
    }
}
