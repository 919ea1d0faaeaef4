package config;

import java.util.ArrayList;

import org.json.JSONObject;

import model.Episode;
import model.LiveChannel;
import model.NotificationItem;

/**
 * App-wide state shared between screens: the play lists handed to the players, the one-shot
 * flags the home screens act on in onCreate/onResume, and the ad settings, which the start loads
 * from the app's panel (until then they keep their defaults and ads stay off).
 */
public class AppConfig {

    /** The app's own panel, as the code names it. */
    public static final String PANEL_URL = "https://panel.example/api.php";

    /** System property that points the panel at another address, e.g. a local stand-in server. */
    public static final String PANEL_URL_PROPERTY = "panel.url";

    /** The speed test's file, as the code names it, and the system property that points it elsewhere. */
    public static final String SPEEDTEST_URL = "https://speedtest.example/uploads/1Mo.dat";
    public static final String SPEEDTEST_URL_PROPERTY = "speedtest.url";

    /** Live channels the live player plays, and the index of the one playing. */
    public static ArrayList<LiveChannel> liveChannels = new ArrayList<>();
    public static int playPosition = 0;

    /** Episodes the VOD player plays, and the index of the one playing. */
    public static ArrayList<Episode> episodeList = new ArrayList<>();
    public static int episodePosition = 0;

    /** Radio stations of the radio screen, and the index of the one playing. */
    public static ArrayList<LiveChannel> radioQueue = new ArrayList<>();
    public static int radioPosition = 0;

    /** Notifications shown by the notification screens, and the one opened. */
    public static ArrayList<NotificationItem> notifications = new ArrayList<>();
    public static int notificationPosition = 0;

    /** "1" once a data sync stored new live/movie streams, or new series; the home resets it. */
    public static String streamsUpdated = "0";
    public static String seriesUpdated = "0";

    /** Set after a settings change; the screen that reads it clears it and recreates itself. */
    public static Boolean restartRequired = false;
    public static Boolean needsRecreate = false;
    public static Boolean refreshRequired = false;
    public static Boolean updateDates = false;

    /** Result of the panel's no-ads check for this device. */
    public static Boolean isAdFree = false;

    public static Boolean USE_EXTERNAL_PLAYER = false;

    /** Minutes of the players' countdown timers. */
    public static int sleepTimerMinutes = 5;
    public static int refreshMinutes = 5;
    public static Boolean countdownMode = false;

    // Ad settings.
    public static Boolean isPremium = false;
    public static Boolean isNoAds = false;
    public static Boolean isAdsEnabled = false;
    public static Boolean adsEnabled = false;
    public static Boolean showAds = false;
    public static Boolean adsDisabled = false;
    public static Boolean adsRestricted = false;
    public static Boolean isAdsOnTv = false;
    public static Boolean isTvAdsEnabled = false;
    public static Boolean tvAdsEnabled = false;
    public static Boolean showAdsOnTv = false;
    public static String adNetwork = "";
    public static int adCount = 0;
    public static int adInterval = 3;
    public static String appOpenAdId = "";
    public static String bannerAdId = "";
    public static String interstitialAdId = "";
    public static String interstitialAdUnitId = "";
    public static String rewardedAdId = "";
    public static String rewardedAdUnitId = "";
    public static Boolean bannerMovieDetails = false;
    public static Boolean bannerAdsEnabled = false;
    public static Boolean interstitialEnabled = false;
    public static Boolean isInterstitialEnabled = false;
    public static Boolean isInterstitialAd = false;
    public static Boolean npaEnabled = false;
    public static boolean isRewardLive, isRewardMovie, isRewardSeries, isRewardEpg, isRewardCatchUp,
            isRewardDownload;
    public static boolean isRewardAdLive, isRewardAdMovie, isRewardAdSeries, isRewardAdEpg,
            isRewardAdCatchUp;
    public static boolean isRewardedAd, isRewardedLive, isRewardedMovie, isRewardedSeries,
            isRewardedEpg;
    public static boolean adEnabledA, adEnabledB, adEnabledC, adEnabledD, adEnabledE;
    public static boolean showBanner, showInterstitial, showRewarded, showNative, showAppOpen;

    /** Takes the ad settings from the app's panel answer; each is read under several names. */
    public static void setAds(JSONObject app) {
        boolean ads = app.optBoolean("ads_enabled");
        isAdsEnabled = adsEnabled = showAds = ads;
        isNoAds = adsDisabled = adsRestricted = !ads;
        isAdsOnTv = isTvAdsEnabled = tvAdsEnabled = showAdsOnTv = app.optBoolean("ads_on_tv");
        adNetwork = app.optString("ad_network");
        bannerAdId = app.optString("banner_ad_id");
        showBanner = bannerAdsEnabled = bannerMovieDetails = ads && !bannerAdId.isEmpty();
        interstitialAdId = interstitialAdUnitId = app.optString("interstitial_ad_id");
        showInterstitial = interstitialEnabled = isInterstitialEnabled = isInterstitialAd = app.optBoolean("interstitial_enabled");
        adInterval = Math.max(1, app.optInt("ad_interval", 3));
        rewardedAdId = rewardedAdUnitId = app.optString("rewarded_ad_id");
        appOpenAdId = app.optString("app_open_ad_id");
        showAppOpen = ads && !appOpenAdId.isEmpty();
        isRewardLive = isRewardAdLive = isRewardedLive = app.optBoolean("reward_live");
        isRewardMovie = isRewardAdMovie = isRewardedMovie = app.optBoolean("reward_movie");
        isRewardSeries = isRewardAdSeries = isRewardedSeries = app.optBoolean("reward_series");
        isRewardEpg = isRewardAdEpg = isRewardedEpg = app.optBoolean("reward_epg");
        isRewardCatchUp = isRewardAdCatchUp = app.optBoolean("reward_catch_up");
        isRewardDownload = app.optBoolean("reward_download");
        showRewarded = isRewardedAd = isRewardLive || isRewardMovie || isRewardSeries || isRewardEpg || isRewardCatchUp || isRewardDownload;
    }

    /**
     * The URL to use: the code's panel or speed test placeholder is replaced by the address in the
     * {@link #PANEL_URL_PROPERTY} or {@link #SPEEDTEST_URL_PROPERTY} system property when one is
     * set; any other URL is kept.
     */
    public static String resolveUrl(String url) {
        if (PANEL_URL.equals(url)) {
            String override = System.getProperty(PANEL_URL_PROPERTY);
            if (override != null && !override.isEmpty()) {
                return override;
            }
        }
        if (SPEEDTEST_URL.equals(url)) {
            return System.getProperty(SPEEDTEST_URL_PROPERTY, url);
        }
        return url;
    }
}
