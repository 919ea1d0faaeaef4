/*
 * Groups ad display, download start and API request building around one Context. Each ad method
 * runs the same chain of gates first: canShowAds, network connectivity, config flags, then consent
 * status. On every early exit, the interstitial and rewarded paths report back through the
 * listener or the MultiCallback, so callers can continue. Full-screen ads are taken from static
 * fields on their loader classes; InterstitialCallback and RewardedCallback clear those fields and
 * start the next load once an ad closes or fails. startDownload hands an item not yet downloaded
 * to DownloadService, and buildApiRequest packs a helper-method call into one base64 form field.
 */
package lantevik.welmetro.utils.helper;

import static com.google.android.ump.ConsentInformation.ConsentStatus.NOT_REQUIRED;
import static com.google.android.ump.ConsentInformation.ConsentStatus.OBTAINED;
import static com.google.android.ump.ConsentInformation.ConsentStatus.UNKNOWN;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.EncrypterUtils;
import androidx.nemosofts.utils.NetworkUtils;

import ads.InterstitialAdLoader;
import ads.RewardedAdLoader;

import app.store.MultiCallback;
import app.welmetro.handlers.MultiActionCallback;

import com.gecko.player.R;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.ump.UserMessagingPlatform;

import params.ParamMap;

import config.AppConfig;

import compat.ServiceCompat;

import listeners.AdResultHandler;

import java.io.File;
import java.util.Objects;

import model.DownloadEpisode;

import lantevik.welmetro.activity.DownloadService;

import util.AppSettings;

import okhttp3.MultipartBody;

import util.DeviceChecker;

public final class AdManager {

    /**
     * Cast to Activity when a full-screen ad is shown, so showInterstitial and showRewarded need
     * an Activity context.
     */
    public final Context context;
    /**
     * Receives the request code at the end of each interstitial flow, including from
     * InterstitialCallback. showInterstitial dereferences it, so the one-argument constructor only
     * suits callers that never show interstitials.
     */
    public AdResultHandler listener;
    /**
     * Read by RewardedCallback when a rewarded ad is dismissed; the completion callback runs on
     * dismissal only while this is true.
     */
    public boolean pending = false;

    public AdManager(Context context) {
        this.context = context;
    }

    public AdManager(Context context, AdResultHandler listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Files go into a "temp" folder under the app's external files directory. requireNonNull
     * throws if that directory is unavailable, and the method returns silently if the folder is
     * missing and cannot be created.
     */
    public void startDownload(String downloadUrl, DownloadEpisode item) {
        File externalFilesDir = context.getExternalFilesDir("");
        Objects.requireNonNull(externalFilesDir);
        File filePath = new File(externalFilesDir.getAbsolutePath() + File.separator + "/temp");
        if (!filePath.exists() && !filePath.mkdirs()){
            return;
        }

        item.downloadUrl = downloadUrl;
        long tempNum = System.currentTimeMillis();
        String tempString = String.valueOf(tempNum);
        String extension = AppSettings.containerExtension(item.container);
        // The name is a random number below 999999, then five digits of the current time in
        // milliseconds, then the extension. The digits are the sixth-from-last through
        // second-from-last, so time 1712345678901 gives "67890", and a random 4821 gives
        // "482167890" plus the extension.
        File files = new File(filePath, AppSettings.random.nextInt(999999) + tempString.substring(tempString.length() - 6, tempString.length() - 1) + extension);

        DatabaseHelper db = new DatabaseHelper(context);
        // An empty downloadType is looked up as "download_movie". Only a FALSE result proceeds, so
        // a null result from the database also shows the already-downloaded toast.
        if (Boolean.FALSE.equals(db.isDownloaded(item.downloadType.isEmpty() ? "download_movie" : item.downloadType, item.streamId, item.container))) {
            if (DownloadService.instance == null) {
                DownloadService.instance = new DownloadService();
            }
            if (DownloadService.instance != null) {
                Intent serviceIntent = new Intent(context, DownloadService.class);
                // START is sent while the service's download queue is empty, and ADD when items
                // are already queued.
                serviceIntent.setAction(DownloadService.downloadItems.isEmpty() ? "com.mydownload.action.START" : "com.mydownload.action.ADD");
                // The "downloadUrl" extra carries item.streamUrl; the downloadUrl parameter is
                // stored on the item itself, which travels in the "item" extra.
                serviceIntent.putExtra("downloadUrl", item.streamUrl);
                serviceIntent.putExtra("file_path", filePath.toString());
                serviceIntent.putExtra("file_name", files.getName());
                serviceIntent.putExtra("file_container", extension);
                serviceIntent.putExtra("item", item);

                // From O onward a background start must go through startForegroundService; older
                // versions use a plain startService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ServiceCompat.startForegroundService(context, serviceIntent);
                } else {
                    context.startService(serviceIntent);
                }
            }
        }else {
            Toast.makeText(context, context.getResources().getString(R.string.already_download), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Every request carries helper_name and the package name, and each method maps the data
     * arguments to its own keys. Example: post_report uses data1 as the title, data2 as the
     * message, and data3 and data4 as user name and password. get_trial and add_trial read
     * device_id from data1, while get_device_user reads it from data4. Methods not listed send
     * only the two common keys.
     */
    public MultipartBody buildApiRequest(String method, String data1, String data2, String data3, String data4) {
        ParamMap map = new ParamMap();
        map.put("helper_name", method);
        map.put("application_id", context.getPackageName());

        if ("post_report".equals(method)){
            map.put("user_name", data3);
            map.put("user_pass", data4);
            map.put("report_title", data1);
            map.put("report_msg", data2);
        } else if ("get_device_user".equals(method)) {
            map.put("device_id", data4);
        } else if ("get_activation_code".equals(method)) {
            map.put("activation_code", data4);
        } else if ("get_poster".equals(method)) {
            map.put("poster_type", data1);
        } else if ("get_trial".equals(method) || "add_trial".equals(method)) {
            map.put("device_id", data1);
        } else if ("get_noads".equals(method)) {
            map.put("device_id", data4);
            // get_noads also reports whether the device is a TV box and sends a fixed app_version
            // of 15.
            map.put("device_type", DeviceUtils.isTvBox(context) ? "tv" : "phone");
            map.put("app_version", String.valueOf(15));
        }

        MultipartBody.Builder pm = new MultipartBody.Builder();
        pm.setType(MultipartBody.FORM);
        // The whole map is serialized with its toString and base64-encoded into a single "data"
        // part, so the server receives no other form fields.
        pm.addFormDataPart("data", EncrypterUtils.toBase64(map.toString()));
        return pm.build();
    }

    /// ADS

    public boolean canShowAds(){
        // Ads are off when the global no-ads flag or the device ad-free check says so; TV boxes
        // get ads only when TV ads are enabled.
        if (Boolean.TRUE.equals(AppConfig.isNoAds)) return false;
        if (DeviceChecker.isAdFree(context)) return false;
        return !DeviceUtils.isTvBox(context) || Boolean.TRUE.equals(AppConfig.isTvAdsEnabled);
    }

    /**
     * A banner is added only when type is TRUE and the network is "admob"; null, FALSE or any
     * other network does nothing.
     */
    public void showBanner(LinearLayout bannerLayout, Boolean type) {
        if (!canShowAds()) return;
        if (!NetworkUtils.isConnected(context)) return;
        if (!Boolean.TRUE.equals(AppConfig.isAdsEnabled)) return;

        int canRequestAds = UserMessagingPlatform.getConsentInformation(context).getConsentStatus();
        // Consent states UNKNOWN, NOT_REQUIRED and OBTAINED all allow a request, so only a
        // REQUIRED status blocks ads.
        boolean canRequestNonPersonalizedAds = canRequestAds == UNKNOWN || canRequestAds == NOT_REQUIRED || canRequestAds == OBTAINED;

        if(!canRequestNonPersonalizedAds) return;

        if (Boolean.TRUE.equals(type)){
            if ("admob".equals(AppConfig.adNetwork)){
                Bundle extras = new Bundle();
                AdView mAdView = new AdView(context);
                AdRequest adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
                mAdView.setAdUnitId(AppConfig.bannerAdId);
                mAdView.setAdSize(AdSize.BANNER);
                // The view is added before loading, so the layout holds an empty banner until the
                // ad arrives.
                bannerLayout.addView(mAdView);
                mAdView.loadAd(adRequest);
            }
        }
    }

    /**
     * Each path ends in listener.onAdResult(requestCode): either directly, or through
     * InterstitialCallback after the shown ad closes or fails.
     */
    public void showInterstitial(int requestCode) {
        if (!canShowAds()) {
            listener.onAdResult(requestCode);
            return;
        }
        if (!NetworkUtils.isConnected(context)){
            listener.onAdResult(requestCode);
            return;
        }

        if(!Boolean.TRUE.equals(AppConfig.isInterstitialEnabled) || !Boolean.TRUE.equals(AppConfig.isAdsEnabled)) {
            listener.onAdResult(requestCode);
            return;
        }

        int canRequestAds = UserMessagingPlatform.getConsentInformation(context).getConsentStatus();
        boolean canRequestNonPersonalizedAds = canRequestAds == UNKNOWN || canRequestAds == NOT_REQUIRED || canRequestAds == OBTAINED;

        if(!canRequestNonPersonalizedAds) {
            listener.onAdResult(requestCode);
            return;
        }

        // adCount rises only after every gate has passed, and adInterval must be non-zero or the
        // modulo throws. Example: with adInterval 3, an ad is attempted on the 3rd, 6th, 9th
        // qualifying call.
        AppConfig.adCount++;
        if (AppConfig.adCount % AppConfig.adInterval == 0) {
            if ("admob".equals(AppConfig.adNetwork)){
                InterstitialAdLoader loadAds = new InterstitialAdLoader(context);
                if (InterstitialAdLoader.interstitialAd != null) {
                    InterstitialAdLoader.interstitialAd.setFullScreenContentCallback(new InterstitialCallback(this, loadAds, requestCode));
                    InterstitialAdLoader.interstitialAd.show((Activity) context);
                } else {
                    InterstitialAdLoader.interstitialAd = null;
                    loadAds.loadAd();
                    listener.onAdResult(requestCode);
                }
            } else {
                listener.onAdResult(requestCode);
            }
        } else {
            listener.onAdResult(requestCode);
        }
    }

    /**
     * callback.onComplete runs on every early exit and when no ad is cached. Once an ad is shown,
     * RewardedCallback decides on completion.
     */
    public void showRewarded(Boolean type, Boolean setPending, MultiCallback callback) {
        if (!canShowAds()) {
            callback.onComplete();
            return;
        }
        if (!NetworkUtils.isConnected(context)){
            callback.onComplete();
            return;
        }

        if (!type) {
            callback.onComplete();
            return;
        }

        if (!Boolean.TRUE.equals(AppConfig.isAdsEnabled)) {
            callback.onComplete();
            return;
        }

        int canRequestAds = UserMessagingPlatform.getConsentInformation(context).getConsentStatus();
        boolean canRequestNonPersonalizedAds = canRequestAds == UNKNOWN || canRequestAds == NOT_REQUIRED || canRequestAds == OBTAINED;

        if(!canRequestNonPersonalizedAds) {
            callback.onComplete();
            return;
        }

        final boolean isPending = setPending;
        if ("admob".equals(AppConfig.adNetwork)){
            RewardedAdLoader loadAds = new RewardedAdLoader(context);
            if (RewardedAdLoader.rewardedAd != null) {
                RewardedAdLoader.rewardedAd.setFullScreenContentCallback(new RewardedCallback(this, loadAds, callback, isPending));
                // Reward events go to a MultiActionCallback built from this manager.
                RewardedAdLoader.rewardedAd.show((Activity) context, new MultiActionCallback(this, 24));
            } else {
                RewardedAdLoader.rewardedAd = null;
                loadAds.loadAd();
                callback.onComplete();
            }
        } else {
            callback.onComplete();
        }
    }
}
