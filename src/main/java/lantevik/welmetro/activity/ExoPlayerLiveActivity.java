/*
 * Full-screen landscape player for the live channels held in the shared AppConfig.liveChannels
 * list, with AppConfig.playPosition as the current index. onCreate builds a single ExoPlayer, its
 * HTTP data source factory, a media session and the on-screen controls, while playCurrentChannel
 * turns the current channel into a stream URL, picks a media source from the URL's inferred
 * content type and starts playback. Moving to another channel changes playPosition and calls
 * recreate(), so the whole activity is built again around the new index. When the launching intent
 * enables paging, reaching the end of the list first loads another page. A lock mode, a channel
 * list and a media-info panel each take over the controller, and lifecycle and key callbacks
 * pause, resume, change volume or move the player into picture-in-picture.
 */
package lantevik.welmetro.activity;

import android.app.AppOpsManager;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.LoudnessEnhancer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.util.Rational;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.ScreenBackCallback;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.dash.DefaultDashChunkSource;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.rtsp.RtspMediaSource;
import androidx.media3.exoplayer.smoothstreaming.DefaultSsChunkSource;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.media3.exoplayer.source.BundledExtractorsAdapter;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.session.MediaSession;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;
import androidx.nemosofts.utils.PlayerAPI;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.k;

import com.gecko.player.R;

import edge.EdgeToEdgeHelper;

import app.welmetro.handlers.AdapterItem;
import handlers.BackPressHandler;
import app.welmetro.handlers.BaseLayoutActivity;
import app.welmetro.handlers.BatteryLevelReceiver;
import handlers.ChannelListScrollListener;
import app.welmetro.handlers.ExoPlayerLiveRunnable;
import app.welmetro.handlers.ExoPlayerLiveStateListener;

import adapter.SelectAdapter;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.loader.CategoryLoadTask;
import app.loader.ListLoadTask;

import loader.EpgLoadTask;

import paging.ItemRemover;

import prefs.PrefManager;

import config.AppConfig;
import util.AppSettings;
import model.LiveChannel;
import okhttp3.MultipartBody;

import lantevik.welmetro.utils.helper.AdManager;
import lantevik.welmetro.utils.helper.DataLoader;
import lantevik.welmetro.utils.helper.DatabaseHelper;
import lantevik.welmetro.utils.player.CustomPlayerView;

import app.handler.CallbackHandler;

import audio.VolumeHelper;

import source.ProgressiveSource;

import drmsupport.DrmProvider;
import controls.BrightnessController;
import compat.DialogBuilder;
import compat.DialogParams;
import compat.UiDelegate;

/**
 * Fields are public, so the helper objects that receive this activity in their constructors can
 * read and change them directly.
 */
public class ExoPlayerLiveActivity extends BaseLayoutActivity {

    /**
     * When true, the select/enter/space key group in onKeyDown no longer toggles playback, but
     * those keys are still consumed.
     */
    public boolean keepPlaying;
    public PrefManager settings;
    public CustomPlayerView playerView;
    public ExoPlayer player;
    public DefaultDataSource.Factory dataSourceFactory;
    public LoudnessEnhancer loudnessEnhancer;
    /**
     * Despite its name this is a bandwidth meter; it is attached as the transfer listener only to
     * factories built with useRawConnection set to true.
     */
    public DefaultBandwidthMeter loadErrorPolicy;
    public AdapterItem playerListener;
    public ProgressBar progressBar;
    public CountDownTimer hideTimer;
    /**
     * Read by the back key on TV boxes: while playing, a first back press hides a shown controller
     * instead of finishing.
     */
    public boolean controllerShown;
    public BatteryLevelReceiver batteryReceiver;

    public TextView titleText, clockText, resolutionText, epgTitleText, epgTimeText;
    public ImageView previousButton, nextButton, resetButton, playPauseButton,  favoriteButton,
            subtitleButton, videoTracksButton, audioTracksButton;
    public LinearLayout epgLayout;

    public int resizeMode = 1;
    public DatabaseHelper favoriteHelper;

    /**
     * Process-wide cookie store whose policy is set in the static block; onCreate installs it as
     * the default cookie handler when another one is in place.
     */
    public static final CookieManager cookieManager = new CookieManager();
    public MediaSession playerSession;
    public AudioManager audioManager;
    public boolean isTvBox;
    public AdManager dbHelper;

    /**
     * playCurrentChannel requests the short EPG only while this is 0 or 1.
     */
    public int epgLoadState = 0;

    /**
     * While true, onKeyDown swallows every key except back (which unlocks) and volume, and the
     * controller is disabled.
     */
    public boolean playerLocked = false;
    public View lockOverlay;
    public View lockOverlayContent;
    public ImageView lockButton;
    public ImageView unlockButton;
    /**
     * Posted on lockOverlay by showLockOverlay with a 3000 ms delay; hideLockOverlay and unlocking
     * remove it so it cannot fire after the overlay state has changed.
     */
    public final ExoPlayerLiveRunnable hideControlsRunnable = new ExoPlayerLiveRunnable(this, 3);

    public boolean isInPip = false;

    /**
     * Main-looper handler that onStart uses to post refreshTask and onStop uses to cancel it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final k refreshTask = new k(this, 5);

    /**
     * Changes the stream volume by one step, or, when already at maximum and going up, asks
     * VolumeHelper to boost through the loudness enhancer; forceAmplification only counts when an
     * enhancer exists.
     */
    public final void adjustVolume(boolean volumeUp, boolean forceAmplification) {
        // Cancelling the pending hide first, then reposting it below, keeps a single pending hide
        // that runs 800 ms after the last volume press.
        playerView.removeCallbacks(playerView.volumeHideRunnable);
        int currentVolume = VolumeHelper.getVolume(this, false, audioManager);
        int maxVolume = VolumeHelper.getVolume(this, true, audioManager);
        boolean isVolumeZero = (currentVolume == 0);
        boolean hasAmplification = (loudnessEnhancer != null);
        boolean allowAmplification = forceAmplification && hasAmplification;

        // Only the "up at maximum" case goes to the boost path; volume down at maximum and up
        // below maximum both change the system volume normally.
        if (currentVolume == maxVolume && volumeUp) {
            VolumeHelper.boostVolume(playerView, loudnessEnhancer, true, allowAmplification, maxVolume);
        } else {
            VolumeHelper.changeVolume(this, audioManager, playerView, volumeUp, currentVolume);
        }

        // The icon state uses isVolumeZero, which was read before the volume changed in the branch
        // above.
        playerView.setIconVolume(!isVolumeZero);
        playerView.setHighlight(false);
        playerView.postDelayed(playerView.volumeHideRunnable, 800);
    }

    /**
     * Builds the data source factory used for stream loading; useRawConnection true attaches the
     * bandwidth meter as transfer listener, false leaves no listener.
     */
    public final DefaultDataSource.Factory createDataSourceFactory(boolean useRawConnection) {
        DefaultBandwidthMeter errorPolicy = useRawConnection ? loadErrorPolicy : null;
        CookieManager localCookieManager = new CookieManager();
        // Every call installs a new CookieManager as the JVM default handler, replacing whatever
        // was set before, including the shared static cookieManager.
        localCookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
        CookieHandler.setDefault(localCookieManager);

        DefaultHttpDataSource.Factory requestInfo = new DefaultHttpDataSource.Factory();
        // An empty user-agent preference falls back to the library's default user-agent string
        // built for this context.
        String userAgent = settings.getUserAgent().isEmpty()
                ? Util.getUserAgent(this,"ExoPlayerDemo") : settings.getUserAgent();
        requestInfo.setUserAgent(userAgent);
        requestInfo.setTransferListener(errorPolicy);
        // Allowing cross-protocol redirects lets a stream URL redirect between http and https;
        // keeping POST on 302 preserves the request method across such redirects.
        requestInfo.setAllowCrossProtocolRedirects(true);
        requestInfo.setKeepPostFor302Redirects(true);
        return new DefaultDataSource.Factory(this, requestInfo);
    }

    /**
     * Closes whichever overlay is open, checking the channel list first, so if both flags were set
     * only the channel list would close.
     */
    public final void dismissOverlay() {
        if (channelListShown) {
            showChannelList(false);
        } else if (mediaInfoShown) {
            showMediaInfo(false);
        }
    }

    /**
     * Enters picture-in-picture after checking device support, the per-app PiP permission and
     * player readiness, in that order.
     */
    public final void enterPip() {
        // isPipSupported already rejects devices below Android O, so the permission block below
        // runs only on O and later.
        if (!isPipSupported()) {
            Toasty.makeText(this, true, "PiP not supported or Player not ready", Toast.LENGTH_SHORT);
            return;
        }

        // Whether the user allowed picture-in-picture for this app
        boolean hasPermission = false;
        // The app-op query tells whether the user disabled PiP for this app in system settings; Q
        // and later use the public op-string constant, older releases the literal op name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppOpsManager appOps = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
            int mode;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mode = appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                        android.os.Process.myUid(), getPackageName());
            } else {
                mode = appOps.checkOpNoThrow("android:picture_in_picture",
                        android.os.Process.myUid(), getPackageName());
            }
            hasPermission = (mode == AppOpsManager.MODE_ALLOWED);
        }

        // Without permission the user is sent to this app's PiP settings screen when a handler
        // exists, and PiP is not entered on this call; the user has to ask again after allowing
        // it.
        if (!hasPermission) {
            Intent intent = new Intent("android.settings.PICTURE_IN_PICTURE_SETTINGS",
                    Uri.fromParts("package", getPackageName(), null));
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
            return;
        }

        if (player == null || playerView == null) {
            Toasty.makeText(this, true, "Player not ready", Toast.LENGTH_SHORT);
            return;
        }

        // The lock overlay and disabled controller would be carried into the small window, so the
        // player is unlocked first.
        if (playerLocked) {
            setPlayerLocked(false);
        }

        // Returns without changes if the activity is already in PiP, so repeated calls do not
        // rebuild the parameters.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || isInPictureInPictureMode()) {
            return;
        }

        // Auto-show is turned off before hiding so the controller does not pop up again over the
        // PiP window.
        playerView.setControllerAutoShow(false);
        playerView.hideController();
        Format currentVideoFormat = player.getVideoFormat();
        // Pinning the SurfaceView buffer to the video's own width and height keeps the decoded
        // frame size while the window shrinks; zero or missing dimensions leave the surface as it
        // is.
        if (currentVideoFormat != null) {
            int previewHeight = currentVideoFormat.height;
            int previewWidth = currentVideoFormat.width;
            android.view.View previewSurfaceView = playerView.getVideoSurfaceView();
            if (previewSurfaceView instanceof SurfaceView) {
                SurfaceView previewSurface = (SurfaceView) previewSurfaceView;
                if (previewWidth > 0 && previewHeight > 0) {
                    previewSurface.getHolder().setFixedSize(previewWidth, previewHeight);
                }
            }
        }

        // Clamp the aspect ratio to the range allowed for picture-in-picture
        Rational aspectRatio = new Rational(239, 100);
        // Android accepts PiP aspect ratios only between 1:2.39 and 2.39:1, so maxRatio is in fact
        // the lower bound of about 0.418.
        Rational maxRatio = new Rational(100, 239);
        Rational finalAspect = AppSettings.getAspectRatio(currentVideoFormat);
        // For example, a 3:1 ratio is clamped to 2.39:1, a 1:3 ratio to 100:239, and 16:9 (about
        // 1.78) passes through unchanged.
        if (finalAspect.floatValue() > aspectRatio.floatValue()) {
            finalAspect = aspectRatio;
        } else if (finalAspect.floatValue() < maxRatio.floatValue()) {
            finalAspect = maxRatio;
        }

        PictureInPictureParams params = new PictureInPictureParams.Builder().setAspectRatio(finalAspect).build();
        enterPictureInPictureMode(params);
    }

    /**
     * Flips playWhenReady; the player must already exist, since there is no null check here.
     */
    public final void togglePlayPause() {
        if (player.getPlayWhenReady()) {
            player.setPlayWhenReady(false);
        } else {
            player.setPlayWhenReady(true);
        }
    }

    /**
     * Hides the lock overlay's content but not the overlay itself, which stays in place to catch
     * touches while locked.
     */
    public final void hideLockOverlay() {
        if (lockOverlay == null || lockOverlayContent == null) {
            return;
        }
        lockOverlay.removeCallbacks(hideControlsRunnable);
        // Cancelling the running animation first stops it from overwriting the alpha and scale set
        // just after.
        lockOverlayContent.animate().cancel();
        lockOverlayContent.setScaleX(1f);
        lockOverlayContent.setScaleY(1f);
        lockOverlayContent.setAlpha(0f);
        // INVISIBLE keeps the content's layout space, so showing it again does not relayout the
        // overlay.
        lockOverlayContent.setVisibility(android.view.View.INVISIBLE);
        if (unlockButton != null) {
            unlockButton.clearFocus();
        }
    }

    /**
     * Requires both Android O and the device's picture-in-picture system feature; onCreate uses
     * this to show or hide the PiP button.
     */
    public final boolean isPipSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && getPackageManager().hasSystemFeature(android.content.pm.PackageManager.FEATURE_PICTURE_IN_PICTURE);
    }

    /**
     * Loads the next page of channels and hands afterLoad to the load callback; when paging is
     * off, a load is already running or the last page was reached, afterLoad runs at once instead
     * (a null afterLoad is allowed).
     */
    public final void loadMoreThenRun(ExoPlayerLiveRunnable afterLoad) {
        if (!pagingEnabled || pagingLoading || lastPage) {
            if (afterLoad != null) {
                afterLoad.run();
            }
            return;
        }
        // Set before the task starts so a second call during the load takes the immediate path
        // above rather than starting a duplicate load.
        pagingLoading = true;
        ItemRemover loadCallback = new ItemRemover(this, afterLoad, 23, false);
        // The "playlist" page type loads through CategoryLoadTask; any other type uses
        // ListLoadTask, which also receives pageNumber.
        if ("playlist".equals(pageType)) {
            new CategoryLoadTask(this, totalPages, categoryId, loadCallback).execute();
            return;
        }
        new ListLoadTask(this, totalPages, categoryId, pageNumber, loadCallback).execute();
    }

    /**
     * Moves forward one channel and rebuilds the activity, extending the list by one page when it
     * is paginated and not finished. With 10 channels at position 9: paging on and not on the last
     * page loads more first; otherwise the position wraps to 0.
     */
    public final void playNextChannel() {
        // Stops with a toast when the list is empty or the device is offline, leaving the position
        // unchanged.
        if (showPlaybackError()) {
            return;
        }

        if (AppConfig.playPosition < AppConfig.liveChannels.size() - 1) {
            AppConfig.playPosition++;
            // recreate() destroys and rebuilds this activity, so onCreate runs again with the
            // updated static playPosition and a fresh player.
            recreate();
        } else if (pagingEnabled && !lastPage) {
            loadMoreThenRun(new ExoPlayerLiveRunnable(this, 2));
        } else {
            AppConfig.playPosition = 0;
            recreate();
        }
    }

    /**
     * Opens or closes an audio-effect control session for the player's audio session so system
     * equalizer apps can attach; the content type extra goes only with the open action.
     */
    public final void sendAudioSessionBroadcast(boolean isOpening) {
        String action = isOpening ? "android.media.action.OPEN_AUDIO_EFFECT_CONTROL_SESSION" :
                "android.media.action.CLOSE_AUDIO_EFFECT_CONTROL_SESSION";
        Intent audioSessionIntent = new Intent(action);
        // Reads the session id from player, so this must run before the player is released, as
        // onDestroy does.
        audioSessionIntent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, player.getAudioSessionId());
        audioSessionIntent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, getPackageName());

        if (isOpening) {
            audioSessionIntent.putExtra(AudioEffect.EXTRA_CONTENT_TYPE, AudioEffect.CONTENT_TYPE_MOVIE);
        }
        // A failed broadcast is swallowed so playback setup and teardown continue without effect
        // control.
        try {
            sendBroadcast(audioSessionIntent);
        } catch (Exception e) {
            // broadcast is optional
        }
    }

    /**
     * Null-safe playWhenReady used by lifecycle callbacks, which can run after onDestroy has
     * cleared player; any exception from the player is swallowed.
     */
    public final void setPlayWhenReady(boolean playWhenReady) {
        try {
            if (player == null) { return; }
            player.setPlayWhenReady(playWhenReady);
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * Moves back one channel, wrapping from position 0 to the last channel, and rebuilds the
     * activity; unlike playNextChannel it never loads another page.
     */
    public final void playPreviousChannel() {
        if (showPlaybackError()) {
            return;
        }

        if (AppConfig.playPosition > 0) {
            AppConfig.playPosition--;
        } else {
            AppConfig.playPosition = AppConfig.liveChannels.size() - 1;
        }
        recreate();
    }

    /**
     * Creates a new LoudnessEnhancer on the given audio session, releasing the previous one first
     * so only one enhancer holds native resources.
     */
    public final void setLoudnessGain(int audioSessionId) {
        try {
            // A session id of zero or less means the player has no audio session yet, so no
            // enhancer is made and the existing one is kept.
            if (audioSessionId <= 0) {
                return;
            }
            if (this.loudnessEnhancer != null) {
                this.loudnessEnhancer.release();
            }
            this.loudnessEnhancer = new LoudnessEnhancer(audioSessionId);
            sendAudioSessionBroadcast(true);
        } catch (Exception e) {
            // On failure the field becomes null, which adjustVolume reads as "no amplification
            // available".
            this.loudnessEnhancer = null;
        }
    }

    /**
     * Starts playback of AppConfig.liveChannels at playPosition: validates state, updates title,
     * favourite and navigation controls, builds the stream URL, optionally requests EPG, creates a
     * media source for the content type, then prepares and plays.
     */
    public final void playCurrentChannel() {
        if (showPlaybackError()) {
            return;
        }
        if (player == null) {
            return;
        }
        ArrayList<LiveChannel> channels = AppConfig.liveChannels;
        if (channels.isEmpty()) {
            return;
        }
        int position = AppConfig.playPosition;
        // An out-of-range index returns quietly, leaving the previous media source in place.
        if (position < 0 || position >= channels.size()) {
            return;
        }

        findViewById(R.id.ll_channels_list).setOnClickListener(new BackPressHandler(this, 2));

        // If the reset button is showing, it is swapped back for the previous/next pair before the
        // position-based visibility is set further down.
        if (resetButton.getVisibility() == View.VISIBLE) {
            resetButton.setVisibility(View.GONE);
            previousButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
        }

        titleText.setText(channels.get(AppConfig.playPosition).name);
        // Favourites and recents apply only to the "one_ui" and "stream" login types; for
        // "playlist" the favourite button is hidden in onCreate.
        if (settings.getLoginType().equals("one_ui") || settings.getLoginType().equals("stream")) {
            favoriteButton.setImageResource(favoriteHelper.checkFav("fav_live", channels.get(AppConfig.playPosition).streamId) ? R.drawable.ic_favorite : R.drawable.ic_favorite_border);
        }

        String liveURL;
        // For playlist logins the channel's streamId field already holds the full stream URL, and
        // there is no EPG to show.
        if (settings.getLoginType().equals("playlist")) {
            liveURL = channels.get(AppConfig.playPosition).streamId;
            epgLayout.setVisibility(View.GONE);
        } else {
            // live_format 1 selects a ".ts" stream; any other stored value, including the default
            // 0, selects ".m3u8".
            String suffix = settings.preferences.getInt("live_format", 0) == 1 ? ".ts" : ".m3u8";
            liveURL = PlayerAPI.getLiveURL(settings.preferences.getBoolean("is_xui", true),
                    settings.getServerUrl(""), settings.getUserName(),
                    settings.getPassword(), channels.get(AppConfig.playPosition).streamId, suffix);

            // The EPG request is sent only while epgLoadState is 0 or 1 and the device is
            // connected; results come back through the callback object.
            if ((epgLoadState == 0 || epgLoadState == 1) && NetworkUtils.isConnected(this)) {
                CallbackHandler callback = new CallbackHandler(this, 17);
                MultipartBody request = AppSettings.buildRequest("get_short_epg",
                        "stream_id", channels.get(AppConfig.playPosition).streamId,
                        settings.getUserName(), settings.getPassword());
                EpgLoadTask task = new EpgLoadTask(this, callback, request);
                task.execute();
            }
        }

        if (liveURL == null) {
            return;
        }

        // Util.inferContentType reads the URL's extension and scheme, so a ".m3u8" URL reaches the
        // HLS case and a ".ts" URL reaches the progressive case.
        Uri uri = Uri.parse(liveURL);
        int type = Util.inferContentType(uri);
        MediaItem mediaItem = MediaItem.fromUri(uri);
        MediaItem.LocalConfiguration localConfig = mediaItem.localConfiguration;
        DefaultDataSource.Factory factory;
        MediaSource mediaSource;

        switch (type) {
            case 0: // DASH
                // DASH loads media chunks through the shared factory with its bandwidth meter, but
                // the manifest through a fresh factory built without a listener.
                factory = this.dataSourceFactory;
                DefaultDashChunkSource.Factory dashChunkFactory = new DefaultDashChunkSource.Factory(factory);
                DefaultDataSource.Factory httpDataSourceFactory = createDataSourceFactory(false);
                mediaSource = new DashMediaSource.Factory(dashChunkFactory, httpDataSourceFactory).createMediaSource(mediaItem);
                break;
            case 1: // SmoothStreaming
                factory = this.dataSourceFactory;
                DefaultSsChunkSource.Factory ssChunkFactory = new DefaultSsChunkSource.Factory(factory);
                DefaultDataSource.Factory httpSSFactory = createDataSourceFactory(false);
                mediaSource = new SsMediaSource.Factory(ssChunkFactory, httpSSFactory).createMediaSource(mediaItem);
                break;
            case 2: // HLS
                factory = this.dataSourceFactory;
                mediaSource = new HlsMediaSource.Factory(factory).createMediaSource(mediaItem);
                break;
            case 3: // RTSP
                // RTSP has its own transport and uses none of the HTTP data source factories.
                mediaSource = new RtspMediaSource.Factory().createMediaSource(mediaItem);
                break;
            case 4: // progressive
                factory = this.dataSourceFactory;
                // The progressive source takes an extractor factory from a helper and a DRM
                // session manager resolved from the item by the default provider.
                DefaultExtractorsFactory defaultExtractors = com.bumptech.glide.e_2.i();
                ProgressiveMediaExtractor.Factory otherExtractorSupplier = playerId -> new BundledExtractorsAdapter(defaultExtractors);
                DefaultDrmSessionManagerProvider drmProvider = new DefaultDrmSessionManagerProvider();
                DefaultLoadErrorHandlingPolicy otherRetryPolicy = new DefaultLoadErrorHandlingPolicy();
                Objects.requireNonNull(localConfig);
                DrmSessionManager otherDrmManager = drmProvider.get(mediaItem);
                mediaSource = new ProgressiveSource(mediaItem, factory, otherExtractorSupplier,
                        otherDrmManager, otherRetryPolicy, 1048576, null);
                break;
            default:
                // Progressive source with the DRM manager taken from the item's configuration
                factory = this.dataSourceFactory;
                // For other content types, a null DRM configuration on the item means
                // DRM_UNSUPPORTED; otherwise DrmProvider must return a manager, and a null result
                // throws from requireNonNull.
                DefaultExtractorsFactory extractors = new DefaultExtractorsFactory();
                ProgressiveMediaExtractor.Factory extractorSupplier = playerId -> new BundledExtractorsAdapter(extractors);
                Object drmLock = new Object();
                DefaultLoadErrorHandlingPolicy retryPolicy = new DefaultLoadErrorHandlingPolicy();
                Objects.requireNonNull(localConfig);
                Objects.requireNonNull(mediaItem.localConfiguration);
                MediaItem.DrmConfiguration drmConfig = mediaItem.localConfiguration.drmConfiguration;
                DrmSessionManager drmManager;
                if (drmConfig == null) {
                    drmManager = DrmSessionManager.DRM_UNSUPPORTED;
                } else {
                    synchronized (drmLock) {
                        DefaultDrmSessionManager createdManager = !drmConfig.equals(null)
                                ? DrmProvider.createManager(drmConfig) : null;
                        drmManager = Objects.requireNonNull(createdManager);
                    }
                }
                mediaSource = new ProgressiveSource(mediaItem, factory, extractorSupplier,
                        drmManager, retryPolicy, 1048576, null);
                break;
        }

        // Order matters: the source is set before the loudness enhancer is attached to the
        // player's current audio session, and prepare() comes before playWhenReady starts
        // playback.
        player.setMediaSource(mediaSource);
        setLoudnessGain(player.getAudioSessionId());
        player.prepare();
        player.setPlayWhenReady(true);
        playPauseButton.setImageResource(R.drawable.ic_pause);
        playPauseButton.setVisibility(View.VISIBLE);
        int currentIndex = AppConfig.playPosition;
        // Example with 5 channels: at position 0 previous is hidden and next shown; at position 4
        // next shows only if paging is on and the last page has not been loaded.
        int totalSize = channels.size() - 1;
        boolean canGoPrevious = currentIndex > 0;
        boolean hasMoreLocal = currentIndex < totalSize;
        boolean canFetchNext = pagingEnabled && !this.lastPage;
        boolean hasNext = hasMoreLocal || canFetchNext;

        // INVISIBLE rather than GONE keeps the controller layout stable as buttons appear and
        // disappear.
        previousButton.setVisibility(canGoPrevious ? View.VISIBLE : View.INVISIBLE);
        nextButton.setVisibility(hasNext ? View.VISIBLE : View.INVISIBLE);

        if (settings.getLoginType().equals("one_ui") || settings.getLoginType().equals("stream")) {
            try {
                // Adds the channel to the recent list capped at the live_limit preference (20 by
                // default); a failure here does not affect playback.
                favoriteHelper.addToRecent("recent_live", channels.get(AppConfig.playPosition),
                        settings.preferences.getInt("live_limit", 20));
            } catch (Exception e) {
                // ignored
            }
        }
    }

    /**
     * Switches lock mode: updates the lock icon and its accessibility text, shows or removes the
     * touch-catching overlay, disables or re-enables the controller, and shows or hides the
     * overlay content.
     */
    public final void setPlayerLocked(boolean locked) {
        playerLocked = locked;

        if (lockButton != null) {
            lockButton.setImageResource(locked ? R.drawable.ic_lock : R.drawable.ic_unlock);
            lockButton.setContentDescription(getString(locked ? R.string.unlock : R.string.lock_player));
        }

        if (lockOverlay != null) {
            if (locked) {
                lockOverlay.setVisibility(android.view.View.VISIBLE);
            } else {
                lockOverlay.setVisibility(android.view.View.GONE);
                // Removing the pending hide on unlock stops it from firing against an overlay that
                // is already gone.
                lockOverlay.removeCallbacks(hideControlsRunnable);
            }
        }

        if (playerView != null) {
            // With the controller disabled, taps reach the lock overlay instead of opening
            // playback controls.
            playerView.setUseController(!locked);
            playerView.setControllerAutoShow(!locked);
            if (locked) {
                playerView.hideController();
            } else {
                playerView.showController();
            }
        }

        if (locked) {
            showLockOverlay();
        } else {
            hideLockOverlay();
        }
    }

    /**
     * Shows the lock overlay content fully opaque at normal scale and focuses the unlock button
     * for D-pad use, then schedules hideControlsRunnable 3000 ms later.
     */
    public final void showLockOverlay() {
        if (lockOverlay == null || lockOverlayContent == null) {
            return;
        }
        lockOverlayContent.animate().cancel();
        lockOverlayContent.setAlpha(1f);
        lockOverlayContent.setScaleX(1f);
        lockOverlayContent.setScaleY(1f);
        lockOverlayContent.setVisibility(android.view.View.VISIBLE);
        if (unlockButton != null) {
            unlockButton.requestFocus();
        }
        // Removing before posting means repeated calls restart the 3 s delay rather than stacking
        // several pending runnables.
        lockOverlay.removeCallbacks(hideControlsRunnable);
        lockOverlay.postDelayed(hideControlsRunnable, 3000);
    }

    /**
     * Shows a single-choice dialog of audio tracks when track is true, otherwise of video
     * qualities, built from the player's current track groups.
     */
    public final void showTrackDialog(boolean track) {
        if (player == null) return;

        if (track) {
            ExoPlayerLiveStateListener listener = new ExoPlayerLiveStateListener(this);
            Tracks mappedTrackInfo = player.getCurrentTracks();

            ArrayList<Tracks.Group> audioTrackGroups = new ArrayList<>();
            Iterator groupIterator = mappedTrackInfo.getGroups().listIterator(0);
            while (groupIterator.hasNext()) {
                Tracks.Group trackGroupInfo = (Tracks.Group) groupIterator.next();
                // Type 1 is the library's audio track type; only those groups are offered in this
                // dialog.
                if (trackGroupInfo.getType() == 1) {
                    audioTrackGroups.add(trackGroupInfo);
                }
            }

            // Streams with no audio group get a toast and no dialog.
            if (audioTrackGroups.isEmpty()) {
                Toast.makeText(this, "No audio tracks available", Toast.LENGTH_SHORT).show();
                return;
            }

            DialogBuilder builder = new DialogBuilder(this);
            builder.setTitle("Select Audio Track");

            ArrayList<String> trackNames = new ArrayList<>();
            ArrayList<Pair<Integer, Integer>> trackData = new ArrayList<>();
            // Stays -1 when no track is selected, so the dialog opens with no row checked.
            int selectedIndexInList = -1;

            for (int groupIndex = 0; groupIndex < audioTrackGroups.size(); groupIndex++) {
                Tracks.Group trackGroupInfo = audioTrackGroups.get(groupIndex);

                for (int trackIndex = 0; trackIndex < trackGroupInfo.length; trackIndex++) {
                    Format format = trackGroupInfo.getTrackFormat(trackIndex);
                    String trackName;

                    if (format == null) {
                        trackName = getString(R.string.track_unknown);
                    } else {
                        StringBuilder trackNameBuilder = new StringBuilder();

                        // Name order: the track label, else the display name of its language code,
                        // else the raw code when the code is rejected as malformed.
                        String language = format.label;
                        int sampleRate = format.sampleRate;
                        int channelCount = format.channelCount;
                        String languageId = format.language;

                        if (language != null) {
                            trackNameBuilder.append(language);
                        } else if (languageId != null) {
                            try {
                                Locale locale = new Locale.Builder().setLanguage(languageId.trim()).build();
                                String languageName = locale.getDisplayLanguage();
                                if (!languageName.isEmpty()) {
                                    trackNameBuilder.append(languageName);
                                }
                            } catch (IllegalArgumentException e) {
                                trackNameBuilder.append(languageId);
                            }
                        }

                        if (channelCount != -1) {
                            trackNameBuilder.append(" (").append(channelCount).append("ch)");
                        }
                        // Sample rate is shown in whole kHz by integer division: 48000 gives
                        // "48kHz" and 44100 gives "44kHz". A full example is "English (2ch)
                        // 48kHz".
                        if (sampleRate != -1) {
                            trackNameBuilder.append(" ").append(sampleRate / 1000).append("kHz");
                        }

                        trackName = AppSettings.textOrDefault(trackNameBuilder, getString(R.string.track_unknown));
                    }

                    trackNames.add(trackName);
                    // Each row keeps (groupIndex, trackIndex), where groupIndex counts positions
                    // in the filtered audioTrackGroups list, not in all of the player's groups.
                    trackData.add(new Pair<>(groupIndex, trackIndex));

                    // If several tracks are selected, the last one found is checked.
                    if (trackGroupInfo.isTrackSelected(trackIndex)) {
                        selectedIndexInList = trackData.size() - 1;
                    }
                }
            }

            CharSequence[] trackNamesArray = trackNames.toArray(new String[0]);

            // The click listener receives the row-to-track pairs and the state listener built at
            // the top of this branch.
            com.onesignal.notifications.internal.registration.impl.b_2 clickListener =
                    new com.onesignal.notifications.internal.registration.impl.b_2(1, trackData, listener);

            DialogParams alert = builder.params;
            alert.items = trackNamesArray;
            alert.itemClickListener = clickListener;
            alert.checkedItem = selectedIndexInList;
            alert.isSingleChoice = true;

            builder.setNegativeButton(android.R.string.cancel, null);
            builder.create().show();
        } else {
            ExoPlayerLiveStateListener listener = new ExoPlayerLiveStateListener(this);
            Tracks mappedTrackInfo = player.getCurrentTracks();

            List<String> videoTrackNames = new ArrayList<>();
            // Row 0 is always "auto", so every video track sits one row below its running count
            // and a selection is stored as trackCounter + 1.
            videoTrackNames.add(getString(R.string.track_auto));
            Iterator groupIterator = mappedTrackInfo.getGroups().listIterator(0);
            // Stays 0 ("auto") when no video track is selected.
            int selectedVideoIndex = 0;
            int trackCounter = 0;
            while (groupIterator.hasNext()) {
                Tracks.Group trackGroupInfo = (Tracks.Group) groupIterator.next();
                // Type 2 is the library's video track type; other groups are skipped.
                if (trackGroupInfo.getType() != 2) {
                    continue;
                }
                for (int trackIndex = 0; trackIndex < trackGroupInfo.length; trackIndex++) {
                    Format format = trackGroupInfo.getTrackFormat(trackIndex);
                    String trackName;
                    if (format == null) {
                        trackName = getString(R.string.track_unknown_quality);
                    } else {
                        // A 720-line, 30 fps, 2,500,000 bps track is shown as "720p @ 30fps - 2.50
                        // Mbps"; fields equal to -1 (unset) are left out.
                        int bitrate = format.bitrate;
                        float frameRate = format.frameRate;
                        StringBuilder qualityBuilder = new StringBuilder();
                        int height = format.height;
                        if (height != -1) {
                            qualityBuilder.append(height).append("p");
                        }
                        if (frameRate != -1.0F) {
                            qualityBuilder.append(" @ ").append((int) frameRate).append("fps");
                        }
                        if (bitrate != -1) {
                            qualityBuilder.append(" - ")
                                    .append(String.format(Locale.US, "%.2f Mbps", bitrate / 1E6F));
                        }
                        trackName = AppSettings.textOrDefault(qualityBuilder, getString(R.string.track_unknown_quality));
                    }
                    videoTrackNames.add(trackName);
                    if (trackGroupInfo.isTrackSelected(trackIndex)) {
                        selectedVideoIndex = trackCounter + 1;
                    }
                    // trackCounter runs across all video groups, so row numbers keep growing when
                    // a stream has more than one video group.
                    trackCounter++;
                }
            }

            Pair<List<String>, Integer> trackNamesAndSelection = new Pair<>(videoTrackNames, selectedVideoIndex);

            DialogBuilder builder = new DialogBuilder(this)
                    .setTitle(getString(R.string.select_video_track));

            CharSequence[] trackNamesArray = trackNamesAndSelection.first.toArray(new CharSequence[0]);
            int selectedIndex = trackNamesAndSelection.second;

            com.onesignal.notifications.internal.registration.impl.c_2 clickListener =
                    new com.onesignal.notifications.internal.registration.impl.c_2(listener, 1);

            DialogParams alert = builder.params;
            alert.items = trackNamesArray;
            alert.itemClickListener = clickListener;
            alert.checkedItem = selectedIndex;
            alert.isSingleChoice = true;

            builder.setNegativeButton(android.R.string.cancel, null)
                    .create()
                    .show();
        }
    }

    /**
     * Shows or hides the subtitle, video-track and audio-track buttons; GONE collapses their space
     * in the controller bar.
     */
    public final void updateControlVisibility(boolean subtitleVisible, boolean videoTracksVisible, boolean audioTracksVisible) {
        // Skipped while finishing, since a late track callback would otherwise touch views of an
        // activity that is going away.
        if (isFinishing()) {
            return;
        }

        if (subtitleVisible) {
            subtitleButton.setImageResource(R.drawable.ic_closed_captioning);
        }

        subtitleButton.setVisibility(subtitleVisible ? View.VISIBLE : View.GONE);
        videoTracksButton.setVisibility(videoTracksVisible ? View.VISIBLE : View.GONE);
        audioTracksButton.setVisibility(audioTracksVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the current time as "hh:mm a" when the 12-hour preference is on, otherwise "HH:mm",
     * using the device locale.
     */
    public final void updateClock() {
        if (clockText == null) return;
        boolean timeFormat12Hour = settings != null && settings.is12HourFormat();
        String pattern = timeFormat12Hour ? "hh:mm a" : "HH:mm";
        java.text.DateFormat df = new java.text.SimpleDateFormat(pattern, Locale.getDefault());
        clockText.setText(df.format(new java.util.Date()));
    }

    /**
     * Maps the video height to a label: 2160 and up "4K", 1440 "2K", 1080 "FHD", 720 "HD", other
     * positive heights such as 576 shown as "576p", and no format or height -1 as "--".
     */
    public final void updateResolutionLabel() {
        String resolution = "--";
        if (resolutionText != null) {
            if (player != null) {
                Format fmt = player.getVideoFormat();
                if (fmt != null) {
                    int height = player.getVideoFormat().height;
                    if (height >= 2160)      resolution = "4K";
                    else if  (height >= 1440) resolution = "2K";
                    else if  (height >= 1080) resolution = "FHD";
                    else if  (height >= 720)  resolution = "HD";
                    else if  (height > 0)     resolution = height + "p";
                }
            }
            resolutionText.setText(resolution);
        }
        // The clock is refreshed on every call, even when the resolution view is missing.
        updateClock();
    }

    /**
     * Sets totalItems to the number of channels in the current category, only when paging is on
     * and the activity shows page 0; other cases leave it at 0.
     */
    public final void updateChannelCount() {
        if (!pagingEnabled) return;
        totalItems = 0;
        if (pageNumber != 0) return;
        DataLoader dataLoader = new DataLoader(this, 0);
        boolean isPlaylist = "playlist".equals(pageType);
        if (isPlaylist) {
            // For playlists an empty categoryId counts every channel; otherwise only channels
            // whose categoryId matches exactly are counted.
            if (categoryId.isEmpty()) {
                totalItems = dataLoader.loadPlaylist().size();
            } else {
                ArrayList<LiveChannel> allChannels = dataLoader.loadPlaylist();
                int count = 0;
                for (LiveChannel c : allChannels) {
                    if (categoryId.equals(c.categoryId)) count++;
                }
                totalItems = count;
            }
        } else {
            // Non-playlist page types ask the loader for the category's live streams and use the
            // list size.
            ArrayList<LiveChannel> data = dataLoader.loadLiveStreams(categoryId);
            totalItems = data.size();
        }
    }

    /**
     * Returns true, after showing a toast, when there are no channels or no network; channel
     * navigation and playCurrentChannel stop when it does.
     */
    public final boolean showPlaybackError() {
        if (AppConfig.liveChannels.isEmpty()) {
            Toasty.makeText(this, true, getString(R.string.err_no_data_found), Toast.LENGTH_SHORT);
            return true;
        } else if (!NetworkUtils.isConnected(this)) {
            Toasty.makeText(this, true, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
            return true;
        }
        return false;
    }

    public boolean mediaInfoShown = false;

    /**
     * Opens or closes the media-info panel; while open, the controller is disabled and the player
     * view is inset by 100 px on each side so the panel can sit around it.
     */
    public final void showMediaInfo(boolean isShow) {
        if (isShow) {
            if (player == null) {
                return;
            }

            boolean isPlaying = player.isPlaying();
            boolean isVideoReady = player.getVideoFormat() != null;
            // The panel needs a playing stream with a known video format, since the video and
            // audio details are read from the player.
            if (!isPlaying || !isVideoReady) {
                Toasty.makeText(this, true, getString(R.string.please_wait_a_minute), Toast.LENGTH_SHORT);
                return;
            }
            playerView.setUseController(false);
            playerView.setControllerAutoShow(false);
            playerView.hideController();
            playerView.setPadding(100, 100, 100, 100);
            mediaInfoShown = true;
            findViewById(R.id.ll_media).setVisibility(View.VISIBLE);
            findViewById(R.id.vw_close).setVisibility(View.VISIBLE);
            findViewById(R.id.vw_close).setOnClickListener(new BackPressHandler(this, 19));
            findViewById(R.id.back_player_info).setOnClickListener(new BackPressHandler(this, 20));
            // On TV boxes focus moves to the panel's back control so the remote can close it.
            if (isTvBox) {
                findViewById(R.id.back_player_info).requestFocus();
            }
            String videoInfo = AppSettings.getVideoInfo(player, true);
            TextView videoInfoTextView = findViewById(R.id.text_info_video);
            videoInfoTextView.setText(videoInfo);
            String audioInfo = AppSettings.getAudioInfo(player);
            TextView audioInfoTextView = findViewById(R.id.text_info_audio);
            audioInfoTextView.setText(audioInfo);
        } else {
            // Closing restores the controller and removes the padding, undoing each change made on
            // open.
            playerView.setUseController(true);
            playerView.setControllerAutoShow(true);
            playerView.showController();
            playerView.setPadding(0, 0, 0, 0);
            mediaInfoShown = false;
            findViewById(R.id.vw_close).setVisibility(View.GONE);
            findViewById(R.id.ll_media).setVisibility(View.GONE);
        }
    }

    public boolean channelListShown = false;
    public SelectAdapter channelAdapter;

    /**
     * Opens or closes the channel list; opening builds a fresh adapter over the shared channel
     * list each time, scrolled to and highlighting the current position.
     */
    public final void showChannelList(boolean isShow) {
        if (isShow) {
            playerView.setUseController(false);
            playerView.setControllerAutoShow(false);
            playerView.hideController();
            playerView.setPadding(100, 100, 100, 100);
            channelListShown = true;
            findViewById(R.id.vw_close).setVisibility(View.VISIBLE);
            findViewById(R.id.vw_close).setOnClickListener(new BackPressHandler(this, 18));
            RecyclerView recyclerView = findViewById(R.id.rv_dialog);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            SelectAdapter adapter = new SelectAdapter(
                    this,
                    AppConfig.liveChannels,
                    new ExoPlayerLiveStateListener(this)
            );
            recyclerView.setAdapter(adapter);
            // Clearing old scroll listeners first prevents listeners from earlier openings from
            // stacking on the same RecyclerView.
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(new ChannelListScrollListener(this, linearLayoutManager, adapter));
            recyclerView.scrollToPosition(AppConfig.playPosition);
            adapter.selectedPos = AppConfig.playPosition;
            adapter.notifyDataSetChanged();
            // Kept in a field so code outside this method can reach the adapter currently on
            // screen.
            channelAdapter = adapter;
            recyclerView.setVisibility(View.VISIBLE);
            if (isTvBox) {
                recyclerView.requestFocus();
            }
        } else {
            playerView.setUseController(true);
            playerView.setControllerAutoShow(true);
            playerView.showController();
            playerView.setPadding(0, 0, 0, 0);
            channelListShown = false;
            findViewById(R.id.vw_close).setVisibility(View.GONE);
            findViewById(R.id.rv_dialog).setVisibility(View.GONE);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_player_live;
    }

    /**
     * Paging state: enabled only from the launching intent, for page 0 of a non-empty category;
     * totalPages is passed to the load tasks, and lastPage stops further loads.
     */
    public boolean pagingEnabled = false;
    public String pageType = "online";
    public String categoryId = "";
    public int pageNumber  = 0;
    public int totalPages = 1;
    public boolean pagingLoading = false;
    public boolean lastPage = false;
    public int totalItems = 0;
    /**
     * Interval in milliseconds derived from AppConfig.refreshMinutes in onCreate.
     */
    public long refreshIntervalMs;

    @SuppressWarnings("deprecation")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Orientation is requested before super.onCreate so the first layout is already landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        com.bumptech.glide.c_2.E(this);
        com.bumptech.glide.c_2.F(this);
        com.bumptech.glide.c_2.z(this);
        com.bumptech.glide.c_2.M(this);
        // On Android 15 and later the system would otherwise draw a contrast scrim behind the
        // navigation bar over the video.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            getWindow().setNavigationBarContrastEnforced(false);
        }

        isTvBox = DeviceUtils.isTvBox(this);
        // The cast happens before the multiplications, so the arithmetic is done in long: 5
        // minutes gives 300,000 ms.
        refreshIntervalMs = (long) AppConfig.refreshMinutes * 60 * 1000;

        dbHelper = new AdManager(this);
        settings = new PrefManager(this);
        favoriteHelper = new DatabaseHelper(this);

        Intent intent = getIntent();
        // A missing intent or extra leaves paging off.
        pagingEnabled = intent != null && intent.getBooleanExtra("enable_live_paging", false);
        if (pagingEnabled) {
            String pt = intent.getStringExtra("pageType");
            if (pt != null) {
                pageType = pt;
            }
            String cid = intent.getStringExtra("cat_id");
            if (cid != null) {
                categoryId = cid;
            }
            pageNumber = intent.getIntExtra("isPage", 0);
            // Paging stays on only for page 0 with a category id; any other page or an empty
            // category turns it off.
            if (pageNumber != 0 || categoryId.isEmpty()) {
                pagingEnabled = false;
            } else {
                updateChannelCount();
                int capacity = AppConfig.liveChannels.size();
                // If the loaded list already holds every item in the category, no further page is
                // requested.
                if (totalItems > 0 && capacity >= totalItems) {
                    lastPage = true;
                }
                // For example 45 loaded channels give 45 / 20 + 1 = 3 and 10 give 1; integer
                // division means exactly 40 also gives 3.
                totalPages = Math.max(1, capacity / 20 + 1);
            }
        }

        titleText = findViewById(R.id.tv_player_title);
        resolutionText = findViewById(R.id.tv_live_resolution);
        clockText = findViewById(R.id.tv_live_clock);

        updateResolutionLabel();
        progressBar = findViewById(R.id.pb_player);
        resetButton = findViewById(R.id.iv_reset);
        playPauseButton = findViewById(R.id.iv_play);
        favoriteButton = findViewById(R.id.iv_player_fav);

        subtitleButton = findViewById(R.id.exo_subtitle);
        videoTracksButton = findViewById(R.id.exo_video_tracks);
        audioTracksButton = findViewById(R.id.exo_audio_tracks);

        epgLayout = findViewById(R.id.ll_player_epg);
        epgTitleText = findViewById(R.id.tv_epg_title);
        epgTimeText = findViewById(R.id.tv_epg_time);

        previousButton = findViewById(R.id.iv_previous);
        nextButton = findViewById(R.id.iv_next);

        // Must exist before createDataSourceFactory(true) on the next line, which attaches it as
        // the transfer listener.
        loadErrorPolicy = new DefaultBandwidthMeter.Builder(getApplicationContext()).build();

        dataSourceFactory = createDataSourceFactory(true);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Initialize track buttons visibility
        updateControlVisibility(false, false, false);

        // createDataSourceFactory just installed its own CookieManager as default, so this puts
        // the shared static manager back.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }

        DefaultExtractorsFactory extractorsFactory = com.bumptech.glide.e_2.i();
        // Hardware decoding follows the stored preference and defaults to on.
        DefaultRenderersFactory renderersFactory = com.bumptech.glide.e_2.j(this,
                settings.preferences.getBoolean("hardware_decoding", true)
        );
        DefaultTrackSelector trackSelector = com.bumptech.glide.e_2.k(this);
        DefaultLoadControl.Builder engineOptionsBuilder = new DefaultLoadControl.Builder();
        DefaultLoadControl options = engineOptionsBuilder.build();
        // The player's default media source factory uses the same data source factory and
        // extractors as the manually built sources in playCurrentChannel.
        DefaultMediaSourceFactory mediaSourceAdapter = new DefaultMediaSourceFactory(dataSourceFactory, extractorsFactory);
        ExoPlayer.Builder engineBuilder = new ExoPlayer.Builder(this, renderersFactory);
        engineBuilder.setTrackSelector(trackSelector);
        engineBuilder.setLoadControl(options);
        engineBuilder.setMediaSourceFactory(mediaSourceAdapter);
        player = engineBuilder.build();
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE).setUsage(C.USAGE_MEDIA).build();
        // Passing true lets the player take and react to audio focus itself.
        player.setAudioAttributes(audioAttributes, true);
        // Pausing when headphones are unplugged is turned off on TV boxes, where audio normally
        // goes to the TV.
        player.setHandleAudioBecomingNoisy(!isTvBox);
        if (playerSession != null) {
            playerSession.release();
        }
        // A failed session build is swallowed; media-button routing through the session is then
        // unavailable while playback still works.
        try {
            playerSession = new MediaSession.Builder(this, player).build();
        } catch (Exception e) {
            // playback continues without a session
        }
        playerView = findViewById(R.id.nSoftsPlayerView);
        playerView.setPlayer(player);
        playerView.setUseController(true);
        playerView.requestFocus();
        // Taps do not hide the controller; showing and hiding are driven by the visibility
        // listener and the timeouts.
        playerView.setControllerHideOnTouch(false);
        playerView.setControllerAutoShow(true);
        playerView.setBrightnessControl(new BrightnessController(this));
        playerView.setControllerVisibilityListener(new ExoPlayerLiveStateListener(this));
        com.bumptech.glide.e_2.w(this,
                playerView
        );

        // The listener added here is removed in onDestroy before the player is released.
        playerListener = new AdapterItem(this, 1);
        player.addListener(playerListener);

        resetButton.setOnClickListener(new BackPressHandler(this, 3));
        playPauseButton.setOnClickListener(new BackPressHandler(this, 5));
        if (isTvBox) {
            playPauseButton.requestFocus();
        }
        if (settings.getLoginType().equals("playlist")) {
            favoriteButton.setVisibility(View.GONE);
        }
        favoriteButton.setOnClickListener(new BackPressHandler(this, 6));
        previousButton.setOnClickListener(new BackPressHandler(this, 7));
        nextButton.setOnClickListener(new BackPressHandler(this, 8));
        findViewById(R.id.ll_multiple_screen).setOnClickListener(new BackPressHandler(this, 9));
        ImageView batteryInfo = findViewById(R.id.exo_battery_info);
        // The battery receiver is registered only on handheld devices; onDestroy unregisters it
        // when the field is set.
        if (!isTvBox) {
            batteryReceiver = new BatteryLevelReceiver(batteryInfo, 1);
            IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            registerReceiver(batteryReceiver, intentFilter);
        } else {
            batteryInfo.setVisibility(View.INVISIBLE);
        }
        findViewById(R.id.ll_aspect_ratio).setOnClickListener(new BackPressHandler(this, 10));
        findViewById(R.id.exo_media_info).setOnClickListener(new BackPressHandler(this, 11));
        findViewById(R.id.iv_back_player).setOnClickListener(new BackPressHandler(this, 12));
        ImageView pipButton = findViewById(R.id.exo_pip);
        if (isPipSupported()) {
            pipButton.setVisibility(View.VISIBLE);
            pipButton.setOnClickListener(new BackPressHandler(this, 13));
        } else {
            pipButton.setVisibility(View.GONE);
        }
        ImageView closeButton = findViewById(R.id.exo_controller_close);
        // TV boxes hide the controller close button, leaving back handling to the remote's back
        // key.
        if (!isTvBox) {
            closeButton.setOnClickListener(new BackPressHandler(this, 4));
        } else {
            if (closeButton.getVisibility() != View.GONE) {
                closeButton.setVisibility(View.GONE);
            }
        }
        subtitleButton.setOnClickListener(new BackPressHandler(this, 14));
        videoTracksButton.setOnClickListener(new BackPressHandler(this, 15));
        audioTracksButton.setOnClickListener(new BackPressHandler(this, 16));
        ImageView streamFormatButton = findViewById(R.id.exo_stream_format);
        // The stream-format button applies only to "stream" and "one_ui" logins, matching the
        // ".ts"/".m3u8" choice in playCurrentChannel.
        if (settings.getLoginType().equals("stream") || settings.getLoginType().equals("one_ui")) {
            streamFormatButton.setOnClickListener(new BackPressHandler(this, 17));
        } else {
            streamFormatButton.setVisibility(View.GONE);
        }

        lockOverlay = findViewById(R.id.player_lock_overlay);
        lockOverlayContent = findViewById(R.id.player_lock_overlay_content);
        lockButton = findViewById(R.id.exo_lock);
        unlockButton = findViewById(R.id.btn_unlock_player);
        // TV boxes have no touch lock, so both the lock button and the overlay are removed.
        if (isTvBox) {
            if (lockButton != null) {
                lockButton.setVisibility(View.GONE);
            }
            if (lockOverlay != null) {
                lockOverlay.setVisibility(View.GONE);
            }
        } else {
            if (lockOverlay != null) {
                lockOverlay.setOnClickListener(new BackPressHandler(this, 21));
            }
            if (lockButton != null) {
                lockButton.setOnClickListener(new BackPressHandler(this, 0));
            }
            if (unlockButton != null) {
                unlockButton.setOnClickListener(new BackPressHandler(this, 1));
            }
            // Starting from an explicit unlock puts the icon, overlay visibility and controller
            // into one known state.
            setPlayerLocked(false);
        }

        // onCreate already runs on the main thread, so runOnUiThread runs this runnable at once
        // rather than queueing it.
        runOnUiThread(new ExoPlayerLiveRunnable(this, 0));
        if (isTvBox) {
            findViewById(R.id.iv_back_player).setVisibility(View.GONE);
            UiDelegate.refreshNightMode();
        }
        // Registered with this activity as lifecycle owner, so the back callback is removed with
        // the activity.
        ScreenBackCallback callback = new ScreenBackCallback(this, 5);
        getOnBackPressedDispatcher().addCallback(this, callback);
    }


    /**
     * Releases everything onCreate acquired: the hide timer, battery receiver, player, session and
     * loudness enhancer; each field is nulled so later callbacks see no player.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        if (batteryReceiver != null) {
            unregisterReceiver(batteryReceiver);
            batteryReceiver = null;
        }
        if (player != null) {
            // The close broadcast reads the audio session id, so it must come before
            // player.release().
            sendAudioSessionBroadcast(false);
            player.removeListener(playerListener);
            player.release();
            player = null;
        }
        if (playerSession != null) {
            playerSession.release();
            playerSession = null;
        }
        if (loudnessEnhancer != null) {
            loudnessEnhancer.release();
            loudnessEnhancer = null;
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before the player exists, keys get default handling.
        if (player == null) {
            return super.onKeyDown(keyCode, event);
        }

        // While locked, back unlocks and volume still works; every other key is consumed so the
        // remote cannot change playback.
        if (playerLocked) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                setPlayerLocked(false);
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                // Amplification is allowed only on the first event of a press (repeat count 0), so
                // holding volume up at maximum does not keep asking for a boost.
                adjustVolume(keyCode == KeyEvent.KEYCODE_VOLUME_UP, event.getRepeatCount() == 0);
                return true;
            }
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_UNKNOWN) {
            return super.onKeyDown(keyCode, event);
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (playerLocked) {
                setPlayerLocked(false);
                return true;
            }
            if (mediaInfoShown || channelListShown) {
                dismissOverlay();
            } else if (!DeviceUtils.isTvBox(this)) {
                finish();
            } else {
                if (player != null && player.getPlayWhenReady()) {
                    if (controllerShown) {
                        playerView.hideController();
                        controllerShown = false;
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_NEXT) {
            playNextChannel();
            // Channel media keys also pass to the default handling after switching.
            return super.onKeyDown(keyCode, event);
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
            playPreviousChannel();
            return super.onKeyDown(keyCode, event);
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            boolean isVolumeUp = (keyCode == KeyEvent.KEYCODE_VOLUME_UP);
            adjustVolume(isVolumeUp, event.getRepeatCount() == 0);
            return true;
        }

        switch (keyCode) {
            case KeyEvent.KEYCODE_SPACE:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_BUTTON_A:
            case KeyEvent.KEYCODE_NUMPAD_ENTER:
            case KeyEvent.KEYCODE_BUTTON_START:
                // When keepPlaying is set these select keys are still consumed, reaching the
                // return true below, but do nothing.
                if (!keepPlaying) {
                    togglePlayPause();
                }
                break;
            // Headset and play/pause keys always toggle, regardless of keepPlaying.
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_BUTTON_SELECT:
                togglePlayPause();
                break;
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                player.setPlayWhenReady(true);
                break;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                player.setPlayWhenReady(false);
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if (playerView == null) {
            return super.onKeyUp(keyCode, event);
        }

        // Back and volume down schedule the volume indicator to hide 800 ms after release.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            playerView.postDelayed(playerView.volumeHideRunnable, 800);
        }

        return super.onKeyUp(keyCode, event);
    }

    /**
     * Pauses when the activity leaves the foreground, except while in picture-in-picture on N and
     * later, where the small window keeps playing.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // In picture-in-picture, playback keeps running in the small window. Outside it, the
            // null-safe wrapper is used.
            if (!isInPictureInPictureMode()) {
                setPlayWhenReady(false);
            }
        } else {
            setPlayWhenReady(false);
        }
    }

    /**
     * Mirrors PiP state into isInPip and disables the controller inside the small window,
     * restoring it on return to full screen.
     */
    @Override
    public final void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        isInPip = isInPictureInPictureMode;

        // The system can report a mode change before the views are bound, so missing views stop
        // here.
        if (playerView == null) {
            return;
        }

        if (isInPictureInPictureMode) {
            playerView.setUseController(false);
            playerView.setControllerAutoShow(false);
            playerView.hideController();
        } else {
            playerView.setUseController(true);
            playerView.setControllerAutoShow(true);
            playerView.showController();
        }
    }

    /**
     * Restart and resume both ask for playback again; the null-safe wrapper covers calls when no
     * player exists.
     */
    @Override
    public final void onRestart() {
        super.onRestart();
        setPlayWhenReady(true);
    }

    @Override
    public final void onResume() {
        super.onResume();
        setPlayWhenReady(true);
    }

    /**
     * Removing before posting leaves exactly one pending refreshTask, which runs on the next
     * main-loop pass.
     */
    @Override
    public final void onStart() {
        super.onStart();
        handler.removeCallbacks(refreshTask);
        handler.post(refreshTask);
    }

    /**
     * Stopping pauses playback and cancels refreshTask, matching what onStart set up.
     */
    @Override
    public final void onStop() {
        super.onStop();
        setPlayWhenReady(false);
        handler.removeCallbacks(refreshTask);
    }

    /**
     * Called when the user leaves with the home button; a player that is set to play goes into PiP
     * instead of pausing.
     */
    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (isPipSupported() && player != null && player.getPlayWhenReady()) {
                enterPip();
            }
        }
    }

    static {
        // Runs once when the class is loaded, before any instance installs the shared manager in
        // onCreate.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

}
