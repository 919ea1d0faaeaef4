package util;

import android.content.Context;
import android.os.BatteryManager;
import android.util.Rational;
import android.widget.ImageView;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.nemosofts.utils.NetworkUtils;

import com.gecko.player.R;

import config.AppConfig;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Static helpers shared by the screens and loaders: requests to the IPTV server and to the
 * app's panel, category locks, container names, and small view helpers.
 */
public class AppSettings {

    public static final Random random = new Random();

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    /** Category names that hold adult content and need the parental password. */
    private static final String[] RESTRICTED_WORDS = {"adult", "xxx", "18+", "porn"};

    /** Posts the body to the URL and returns the response text ("" on an empty body). */
    public static String responsePost(String url, MultipartBody body) throws IOException {
        return post(url, body);
    }

    /** Posts a form-encoded body (as built by buildRequestBody) to the URL. */
    public static String postRequest(String url, String post) throws IOException {
        RequestBody body = RequestBody.create(post,
                MediaType.get("application/x-www-form-urlencoded; charset=utf-8"));
        return post(url, body);
    }

    private static String post(String url, RequestBody body) throws IOException {
        Request request = new Request.Builder().url(AppConfig.resolveUrl(url)).post(body).build();
        try (Response response = client.newCall(request).execute()) {
            return response.body() == null ? "" : response.body().string();
        }
    }

    /** The login request of the IPTV server: username and password. */
    public static MultipartBody getLoginBody(String userName, String password) {
        return new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("username", userName)
                .addFormDataPart("password", password)
                .build();
    }

    public static MultipartBody getAuthData(String userName, String password) {
        return getLoginBody(userName, password);
    }

    public static MultipartBody buildUrl(String userName, String password) {
        return getLoginBody(userName, password);
    }

    public static MultipartBody buildLoginRequest(String userName, String password) {
        return getLoginBody(userName, password);
    }

    public static MultipartBody buildRequest(String userName, String password) {
        return getLoginBody(userName, password);
    }

    /** An IPTV server request: action plus one key/value, with the account. */
    public static MultipartBody buildRequest(String action, String key, String value,
                                             String userName, String password) {
        return new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("username", userName)
                .addFormDataPart("password", password)
                .addFormDataPart("action", action)
                .addFormDataPart(key, value)
                .build();
    }

    /** The form-encoded body of an IPTV server list request. */
    public static String buildRequestBody(String action, String userName, String password) {
        return "username=" + encode(userName) + "&password=" + encode(password)
                + "&action=" + encode(action);
    }

    private static String encode(String value) {
        return URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8);
    }

    /** True for a category whose name marks adult content. */
    public static boolean isRestricted(String name) {
        if (name == null) {
            return false;
        }
        String lower = name.toLowerCase(Locale.ROOT);
        for (String word : RESTRICTED_WORDS) {
            if (lower.contains(word)) {
                return true;
            }
        }
        return false;
    }

    public static boolean requiresPassword(String name) {
        return isRestricted(name);
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /** The container as a file extension with its dot: "mkv" and ".mkv" both give ".mkv". */
    public static String containerExtension(String container) {
        if (container == null || container.isEmpty()) {
            return "";
        }
        return container.startsWith(".") ? container : "." + container;
    }

    public static String toKey(String container) {
        return containerExtension(container);
    }

    public static String resolveContainer(String container) {
        return containerExtension(container);
    }

    public static String encodeUrl(String container) {
        return containerExtension(container);
    }

    /** The error text shown on an input field. */
    public static CharSequence validationError(String message) {
        return message;
    }

    public static CharSequence errorText(String message) {
        return message;
    }

    /** Shows the connection type: none, mobile, Wi-Fi or Ethernet. */
    public static void setWifiIcon(ImageView view, Context context) {
        if (!NetworkUtils.isConnected(context)) {
            view.setImageResource(R.drawable.ic_wifi_off);
        }
        if (NetworkUtils.isConnectedMobile(context)) {
            view.setImageResource(R.drawable.selector_none);
        } else if (NetworkUtils.isConnectedWifi(context)) {
            view.setImageResource(R.drawable.ic_wifi);
        } else if (NetworkUtils.isConnectedEthernet(context)) {
            view.setImageResource(R.drawable.ic_ethernet);
        }
    }

    public static void setWifiStatus(ImageView view, Context context) {
        setWifiIcon(view, context);
    }

    /**
     * Fills the five stars from a 0-10 rating: each full two points light one star, the others
     * are dimmed. A missing or unreadable rating dims all five.
     */
    public static void setRating(String rating, ImageView star1, ImageView star2, ImageView star3,
                                 ImageView star4, ImageView star5) {
        double value;
        try {
            value = Double.parseDouble(rating);
        } catch (Exception e) {
            value = 0;
        }
        ImageView[] stars = {star1, star2, star3, star4, star5};
        for (int i = 0; i < stars.length; i++) {
            stars[i].setAlpha(value >= (i + 1) * 2 ? 1f : 0.3f);
        }
    }

    /** The battery icon for the status and level the battery broadcast gives. */
    public static int getBatteryIcon(int status, int level, int scale) {
        if (status == BatteryManager.BATTERY_STATUS_CHARGING
                || status == BatteryManager.BATTERY_STATUS_FULL) {
            return R.drawable.ic_battery_charging;
        }
        int percent = scale > 0 ? level * 100 / scale : level;
        if (percent >= 80) {
            return R.drawable.ic_battery_full;
        } else if (percent >= 40) {
            return R.drawable.ic_battery_half;
        }
        return R.drawable.ic_battery_low;
    }

    /** The width/height ratio of the video, 1:1 when it is unknown. */
    public static Rational getAspectRatio(Format format) {
        if (format == null || format.width <= 0 || format.height <= 0) {
            return new Rational(1, 1);
        }
        return new Rational(format.width, format.height);
    }

    public static String textOrDefault(StringBuilder builder, String fallback) {
        return builder.length() == 0 ? fallback : builder.toString();
    }

    /** The info panel's video line: size, codec and bitrate, plus the frame rate when asked. */
    public static String getVideoInfo(ExoPlayer player, boolean withFrameRate) {
        Format format = player == null ? null : player.getVideoFormat();
        if (format == null) {
            return "";
        }
        StringBuilder info = new StringBuilder();
        info.append(format.width).append("x").append(format.height);
        if (format.sampleMimeType != null) {
            info.append(", ").append(format.sampleMimeType);
        }
        if (withFrameRate && format.frameRate > 0) {
            info.append(String.format(Locale.US, ", %.2f fps", format.frameRate));
        }
        if (format.bitrate > 0) {
            info.append(String.format(Locale.US, ", %.2f Mbps", format.bitrate / 1E6F));
        }
        return info.toString();
    }

    /** The info panel's audio line: codec, channels and sample rate. */
    public static String getAudioInfo(ExoPlayer player) {
        Format format = player == null ? null : player.getAudioFormat();
        if (format == null) {
            return "";
        }
        StringBuilder info = new StringBuilder();
        if (format.sampleMimeType != null) {
            info.append(format.sampleMimeType);
        }
        if (format.channelCount > 0) {
            info.append(info.length() == 0 ? "" : ", ").append(format.channelCount).append(" ch");
        }
        if (format.sampleRate > 0) {
            info.append(info.length() == 0 ? "" : ", ").append(format.sampleRate).append(" Hz");
        }
        if (format.language != null) {
            info.append(info.length() == 0 ? "" : ", ").append(format.language);
        }
        return info.toString();
    }
}
