package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.crypto.PasswordEncoder;

import model.LoginData;
import model.LoginToken;

/**
 * The app's settings and the signed-in account, kept in the preferences file
 * "APPLICATION_ID_sp_lantevik". Screens also read and write that file directly through
 * {@link #sharedPreferences} and {@link #editor}, so the keys here are the ones they use.
 */
public class PrefManager {

    public static final String PREFS_NAME = "APPLICATION_ID_sp_lantevik";

    public final SharedPreferences sharedPreferences;
    public final SharedPreferences preferences;
    public final SharedPreferences prefs;
    public final SharedPreferences.Editor editor;
    public final PasswordEncoder encoder = new PasswordEncoder();

    public PrefManager(Context context) {
        sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        preferences = sharedPreferences;
        prefs = sharedPreferences;
        editor = sharedPreferences.edit();
    }

    public String getString(String key) {
        return sharedPreferences.getString(key, "");
    }

    /** A feature switch (e.g. a login option of the picker): on unless stored as false. */
    public Boolean getBoolean(String key) {
        return sharedPreferences.getBoolean(key, true);
    }

    public void setBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.apply();
    }

    /** Stores the signed-in account and its server, as the IPTV server's login answers them. */
    public void setLoginDetails(LoginData loginData, LoginToken loginToken) {
        editor.putString("username", loginData.userName);
        editor.putString("password", loginData.password);
        editor.putString("message", loginData.message);
        editor.putString("status", loginData.status);
        editor.putString("exp_date", loginData.expDate);
        editor.putString("active_cons", loginData.activeCons);
        editor.putString("max_connections", loginData.maxConnections);
        editor.putBoolean("is_xui", loginToken.isXui);
        String protocol = loginToken.serverProtocol == null || loginToken.serverProtocol.isEmpty()
                ? "http" : loginToken.serverProtocol;
        String port = "https".equals(protocol) ? loginToken.httpsPort : loginToken.port;
        String server = protocol + "://" + loginToken.url;
        if (port != null && !port.isEmpty()) {
            server += ":" + port;
        }
        editor.putString("server_url", server);
        editor.apply();
    }

    /** The server the user signed in to; replaces the one taken from the login answer. */
    public void setServer(String server) {
        String url = server.trim();
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        editor.putString("server_url", url);
        editor.apply();
    }

    /** The server URL without a trailing slash, e.g. "http://host:8080". */
    public String getServerURL() {
        return getString("server_url");
    }

    public String getBaseUrl() {
        return getServerURL();
    }

    /** The server URL with a slash and then path: getServerUrl("") ends with "/". */
    public String getServerUrl(String path) {
        return getServerURL() + "/" + path;
    }

    public String getApiUrl(String path) {
        return getServerUrl(path);
    }

    public String getUserName() {
        return getString("username");
    }

    /** The user name of a playlist login, shown by the playlist home. */
    public void setUserName(String userName) {
        editor.putString("username", userName);
        editor.apply();
    }

    public String getUsername() {
        return getUserName();
    }

    public String getPassword() {
        return getString("password");
    }

    public String getUserPassword() {
        return getPassword();
    }

    public String getExpiryDate() {
        return getString("exp_date");
    }

    /** "one_ui", "stream", "playlist", "single_stream" or "videos"; "none" before any login. */
    public String getLoginType() {
        return sharedPreferences.getString("login_type", "none");
    }

    public String getPlayerType() {
        return getLoginType();
    }

    public String getAppType() {
        return getLoginType();
    }

    public void setLoginType(String loginType) {
        editor.putString("login_type", loginType);
        editor.apply();
    }

    /** The id of the saved user that is signed in. */
    public void setCurrentUserId(String userId) {
        editor.putString("user_id", userId);
        editor.apply();
    }

    public void setUser(String userId) {
        setCurrentUserId(userId);
    }

    /** The name the user gave the account. */
    public void setAnyName(String name) {
        editor.putString("any_name", name);
        editor.apply();
    }

    public String getName() {
        return getString("any_name");
    }

    /** Live stream format: 0 as the server prefers, 1 ".ts", 2 ".m3u8". */
    public void setLiveFormat(int format) {
        editor.putInt("live_format", format);
        editor.apply();
    }

    public void setEpgMode(int format) {
        setLiveFormat(format);
    }

    public void setFormat(int format) {
        setLiveFormat(format);
    }

    public boolean isLoggedIn() {
        return sharedPreferences.getBoolean("islogged", false);
    }

    public boolean isLogged() {
        return isLoggedIn();
    }

    /** Signs the account out: not logged in, no automatic login. */
    public void setLogout() {
        editor.putBoolean("islogged", false);
        editor.putBoolean("autologin", false);
        editor.apply();
    }

    public void clearLogin() {
        setLogout();
    }

    /** Stores now, in epoch milliseconds, as the last update time of a section (date_tv, ...). */
    public void setCurrentDate(String key) {
        editor.putString(key, String.valueOf(System.currentTimeMillis()));
        editor.apply();
    }

    public void updateDate(String key) {
        setCurrentDate(key);
    }

    public void removeDate(String key) {
        editor.putString(key, "");
        editor.apply();
    }

    public String getDate(String key) {
        return getString(key);
    }

    public String getUserAgent() {
        return getString("agent_name");
    }

    public String getAgentName() {
        return getUserAgent();
    }

    public boolean is12HourFormat() {
        return sharedPreferences.getBoolean("time_format", false);
    }

    public boolean use12HourFormat() {
        return is12HourFormat();
    }

    public boolean is12Format() {
        return is12HourFormat();
    }

    public boolean isDownloadEnabled() {
        return sharedPreferences.getBoolean("ui_download", true);
    }

    public Boolean isRadioEnabled() {
        return sharedPreferences.getBoolean("ui_radio", true);
    }

    /** Whether the home screen shows the loading placeholders. */
    public Boolean isShimmerEnabled() {
        return sharedPreferences.getBoolean("shimmer_home", true);
    }

    public Boolean isAutoRenewEnabled() {
        return isShimmerEnabled();
    }

    /** Whether the details screens show the loading placeholders. */
    public Boolean isShimmering() {
        return sharedPreferences.getBoolean("shimmer_details", true);
    }

    /** Blur radius of the details screens' backdrop. */
    public int getBlurAmount() {
        return sharedPreferences.getInt("blur_radius", 5);
    }

    /** The parental-control password, "" when none is set. */
    public String getAdultPassword() {
        String stored = getString("adult_password");
        return stored.isEmpty() ? "" : encoder.decode(stored);
    }

    public String getParentalPassword() {
        return getAdultPassword();
    }
}
