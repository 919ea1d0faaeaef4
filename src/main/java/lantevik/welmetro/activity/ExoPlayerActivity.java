/*
 * Plays video full screen in landscape on a Media3 ExoPlayer, for a source chosen by the
 * "player_type" intent extra: a catalogue movie, the current entry of the shared AppConfig episode
 * list, a plain URL ("single" or "local"), or an encrypted download. onCreate builds the data
 * source factory, player, media session, views, key and click handlers; startPlayback, which
 * playNextEpisode also calls, turns the current type into a URI, picks a MediaSource from the
 * inferred content type, restores the saved position from DatabaseHelper and prepares the player.
 * Lifecycle callbacks pause and resume through playWhenReady, and onDestroy saves the position
 * before releasing the player, session and loudness enhancer. Lock mode, the episodes dialog and
 * the info panel each switch the controller off and are undone by setLocked(false) or
 * dismissOverlays. Cast and picture-in-picture are offered only where the device and source type
 * allow them.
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
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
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
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSource;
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
import androidx.media3.ui.PlayerControlView;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.FormatUtils;
import androidx.nemosofts.utils.NetworkUtils;
import androidx.nemosofts.utils.PlayerAPI;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import audio.VolumeHelper;

import app.core.MultiRoleHolder;

import app.welmetro.handlers.AdapterItem;
import app.welmetro.handlers.BaseLayoutActivity;
import app.welmetro.handlers.BatteryLevelReceiver;
import app.welmetro.handlers.ExoPlayerClickHandler;
import app.welmetro.handlers.ExoPlayerControlsListener;
import app.welmetro.handlers.OnFadeEnd;

import adapter.SelectAdapter;

import app.version.VersionStoreFacade;

import com.gecko.player.R;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;

import prefs.PrefManager;

import compat.UiDelegate;

import config.AppConfig;

import controls.BrightnessController;
import controls.TrackNameFormatter;

import drmsupport.DrmProvider;

import edge.EdgeToEdgeHelper;

import util.AppSettings;

import java.lang.reflect.Field;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import model.Episode;
import model.Movie;

import lantevik.welmetro.utils.helper.AdManager;
import lantevik.welmetro.utils.helper.DatabaseHelper;
import lantevik.welmetro.utils.player.CustomPlayerView;

import source.ProgressiveSource;

/**
 * Each lifecycle hook is declared final, so subclasses cannot change the pause, save and release
 * order used here.
 */
public class ExoPlayerActivity extends BaseLayoutActivity {

    public AdManager appHelper;
    public DatabaseHelper dbHelper;
    public PrefManager prefsHelper;

    /**
     * Filled from intent extras only for the "movie" type, and used for the movie URL, the
     * saved-seek keys and the recent list; movieContainer starts as ".mp4" but onCreate overwrites
     * it with the extra, which is null when the extra is absent.
     */
    public String movieId = "";
    public String movieContainer = ".mp4";
    public String movieRating = "";
    public String moviePoster = "";
    /**
     * Set once in onCreate; when true, the battery, lock, close, cast and back views are removed
     * and the back key can hide controls before finishing.
     */
    public boolean isTvBox;
    /**
     * True while the episodes list is on screen; dismissOverlays and the back key check it before
     * the info panel.
     */
    public boolean dialogShown = false;

    /**
     * Source URL for the single, local and download types, and the URL castToDevice sends for any
     * type other than movie or episodes.
     */
    public String videoUrl = "";
    /**
     * Created only on the download path; it stays null if Cipher.getInstance fails there.
     */
    public Cipher cipher = null;

    /**
     * Key and IV bytes for AES in CTR mode on the download path, each taken from a string literal
     * with the platform default charset.
     */
    public final byte[] keyBytes = "YOUR_AES_KEY_16B".getBytes();
    public final byte[] ivBytes = "YOUR_AES_IV_16BY".getBytes();
    /**
     * Built from keyBytes on the download path and handed to MultiRoleHolder together with the
     * cipher.
     */
    public SecretKeySpec secretKey;

    /**
     * Decides which extras onCreate reads, how startPlayback builds the URI and which seek table
     * onDestroy writes; an empty or missing value becomes "single".
     */
    public String playerType = "";
    public String title = "";

    /**
     * One cookie store for the whole process; the static block limits it to
     * ACCEPT_ORIGINAL_SERVER, which stores a cookie only when its domain matches the server that
     * sent it.
     */
    public static final CookieManager cookieManager = new CookieManager();

    /* Player */
    public ExoPlayer player;
    /**
     * The decrypting factory for downloads, otherwise the HTTP-backed one from
     * buildDataSourceFactory(true); startPlayback reuses it for every media source, so it must be
     * set before playback starts.
     */
    public DataSource.Factory dataSourceFactory;
    /**
     * Stays null if building the session throws; every release checks for null first.
     */
    public MediaSession mediaSession;
    public CustomPlayerView playerView;
    /**
     * Kept in a field so onDestroy removes the same instance it added.
     */
    public AdapterItem playerListener;
    public LinearLayout skipNextView;
    public ImageView lockButton;
    public ImageView unlockButton;
    /**
     * lockOverlay is the full-screen layer shown while locked; lockOverlayContent is the part
     * inside it that showLockOverlay and hideLockOverlay reveal and hide.
     */
    public View lockOverlay;
    public View lockOverlayContent;
    public AudioManager audioManager;
    /**
     * Attached to the player's audio session by setLoudness; null when it cannot be created, in
     * which case the volume boost path receives null.
     */
    public LoudnessEnhancer loudnessEnhancer;
    /**
     * Registered only on non-TV devices; null otherwise, which lets onDestroy skip unregistering.
     */
    public BatteryLevelReceiver batteryReceiver;
    public ProgressBar progressBar;
    /**
     * Shared by the decrypting factory and by HTTP transfers made through
     * buildDataSourceFactory(true).
     */
    public DefaultBandwidthMeter bandwidthMeter;

    /* Cast */
    public CastContext castContext;
    public CastSession castSession;
    /**
     * Non-null only when a CastContext was obtained; onResume and onPause use it to add and remove
     * castSessionListener.
     */
    public SessionManager sessionManager;
    /**
     * Final so the exact instance added in onResume is the one removed in onPause.
     */
    public final VersionStoreFacade castSessionListener = new VersionStoreFacade(this, 21);

    /* variables */
    public int seekPercent = 0;
    /**
     * While true, every seek and select key in onKeyDown falls through to the default key
     * handling.
     */
    public boolean seekDisabled;
    /**
     * Tracks whether the controller is visible; setLocked uses it to restore the toolbar and the
     * TV back key uses it to hide controls first.
     */
    public boolean controlsShown;
    /**
     * Minutes from AppConfig converted to milliseconds; for example 30 minutes gives 30 × 60000 =
     * 1,800,000 ms.
     */
    public long sleepTimerMillis;
    /**
     * Cancelled in onDestroy so it cannot fire after the activity is gone.
     */
    public CountDownTimer hideTimer;
    public int resizeMode = 1;
    /**
     * While true, onKeyDown swallows every key except back, which unlocks, and the two volume
     * keys.
     */
    public boolean playerLocked = false;
    /**
     * Mirrors the last value passed to onPictureInPictureModeChanged.
     */
    public boolean inPipMode = false;
    public boolean infoPanelShown = false;
    /**
     * The single runnable posted on lockOverlay; reusing one instance lets removeCallbacks cancel
     * exactly the pending post.
     */
    public final OnFadeEnd hideControlsTask = new OnFadeEnd(this, 3);
    public View toolbarView;

    static {
        // Runs once when the class loads, before any instance's onCreate installs this manager as
        // the default handler.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_player_exoplayer;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Landscape is forced for the whole activity and requested before the base class sets up
        // the layout.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);

        com.bumptech.glide.c_2.E(this);
        com.bumptech.glide.c_2.F(this);
        com.bumptech.glide.c_2.z(this);
        com.bumptech.glide.c_2.M(this);
        // Applied on API 35 and above only
        if (Build.VERSION.SDK_INT >= 35) {
            // From API 35 the system draws a contrast scrim behind a transparent navigation bar by
            // default; turning it off lets the video show through edge to edge.
            getWindow().setNavigationBarContrastEnforced(false);
        }

        appHelper = new AdManager(this);
        dbHelper = new DatabaseHelper(this);
        prefsHelper = new PrefManager(this);
        isTvBox = DeviceUtils.isTvBox(this);
        playerType = getIntent().getStringExtra("player_type");
        // TextUtils.isEmpty also catches a missing extra, so playerType is never null after this.
        if (TextUtils.isEmpty(playerType)) {
            playerType = "single";
        }

        Intent intent = getIntent();

        // Movie reads five extras, the URL types read a name and URL, and episodes read none
        // because they come from AppConfig.episodeList.
        if ("movie".equals(playerType)) {
            movieId = intent.getStringExtra("movie_id");
            title = intent.getStringExtra("movie_title");
            movieContainer = intent.getStringExtra("movie_container");
            movieRating = intent.getStringExtra("movie_rating");
            moviePoster = intent.getStringExtra("movie_poster");
        } else if ("local".equals(playerType) || "single".equals(playerType) || "download".equals(playerType)) {
            title = intent.getStringExtra("video_name");
            videoUrl = intent.getStringExtra("video_url");
        }

        progressBar = findViewById(R.id.exo_pb_player);
        skipNextView = findViewById(R.id.exo_skip_next);
        // Hidden from the start; for episodes setLocked later shows it only while the controls are
        // shown.
        skipNextView.setVisibility(View.GONE);
        sleepTimerMillis = AppConfig.sleepTimerMinutes * 60000L;

        // Identity check: installs the shared manager only if some other handler is the default,
        // though buildDataSourceFactory below installs a new one for every type except download.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Created before either factory because both branches pass it on.
        bandwidthMeter = new DefaultBandwidthMeter.Builder(getApplicationContext()).build();
        if ("download".equals(playerType)) {
            // CTR mode with NoPadding decrypts byte for byte, with no block padding to strip from
            // the end of the stream.
            if (cipher == null) {
                secretKey = new SecretKeySpec(keyBytes, "AES");
                try {
                    cipher = Cipher.getInstance("AES/CTR/NoPadding");
                    cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(ivBytes));
                } catch (Exception e) {
                    Log.e("ExoPlayerActivity", "Error onCreate mCipher: ", e);
                }
            }
            // Gets the cipher, key, a new IvParameterSpec from the same ivBytes and the bandwidth
            // meter.
            dataSourceFactory = new MultiRoleHolder(cipher, secretKey, new IvParameterSpec(ivBytes), bandwidthMeter, 17);
        } else {
            dataSourceFactory = buildDataSourceFactory(true);
        }
        DefaultExtractorsFactory extractorsFactory = com.bumptech.glide.e_2.i();
        DefaultRenderersFactory renderersFactory = com.bumptech.glide.e_2.j(this,
                prefsHelper.sharedPreferences.getBoolean("hardware_decoding", true));
        DefaultTrackSelector trackSelector = com.bumptech.glide.e_2.k(this);

        // startPlayback passes its own MediaSource to setMediaSource, so this factory is only used
        // for calls that hand the player a MediaItem.
        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(dataSourceFactory, extractorsFactory);

        DefaultLoadControl.Builder loadControlBuilder = new DefaultLoadControl.Builder();
        // A builder with no settings changed gives the library's default buffering thresholds.
        DefaultLoadControl loadControl = loadControlBuilder.build();

        ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(this, renderersFactory);
        playerBuilder.setTrackSelector(trackSelector);
        playerBuilder.setLoadControl(loadControl);
        playerBuilder.setMediaSourceFactory(mediaSourceFactory);
        player = playerBuilder.build();

        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE).setUsage(C.USAGE_MEDIA).build();
        // Passing true makes the player request audio focus and pause or duck when another app
        // takes it.
        player.setAudioAttributes(audioAttributes, true);
        // Pausing when headphones are unplugged is left off on TV boxes.
        player.setHandleAudioBecomingNoisy(!isTvBox);

        // Releases any earlier session before a new one is bound to this player.
        if (mediaSession != null) {
            mediaSession.release();
        }
        try {
            // If building throws, mediaSession stays null and playback carries on without it.
            mediaSession = new MediaSession.Builder(this, player).build();
        } catch (Exception ignored) {
            // The player works without a media session
        }

        playerView = findViewById(R.id.nSoftsPlayerView);
        playerView.setPlayer(player);
        // VR and subtitle buttons follow preferences that default to shown.
        playerView.setShowVrButton(prefsHelper.sharedPreferences.getBoolean("ui_player_vr", true));
        playerView.setShowSubtitleButton(prefsHelper.sharedPreferences.getBoolean("ui_player_subtitle", true));
        playerView.setShowFastForwardButton(true);
        playerView.setShowRewindButton(true);
        playerView.setShowNextButton(false);
        playerView.setShowPreviousButton(false);
        // Taps do not hide the controller, while auto-show brings it back when playback starts,
        // pauses or ends.
        playerView.setControllerHideOnTouch(false);
        playerView.setControllerAutoShow(true);
        playerView.setBrightnessControl(new BrightnessController(this));
        playerView.setControllerVisibilityListener(new ExoPlayerControlsListener(this));

        if (playerView != null) {
            // Swap the controller's track name provider through reflection
            try {
                PlayerControlView controller = playerView.findViewById(R.id.exo_controller);
                TrackNameFormatter trackNameProvider = new TrackNameFormatter(getResources());
                // Replaces the private trackNameProvider field of PlayerControlView; if the
                // library renames it, NoSuchFieldException is logged and the default provider
                // stays in place.
                Field declaredField = PlayerControlView.class.getDeclaredField("trackNameProvider");
                declaredField.setAccessible(true);
                declaredField.set(controller, trackNameProvider);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                Log.e("PlayerUtils", "Failed to set custom track name provider", e);
            } catch (Exception e) {
                Log.e("PlayerUtils", "Unexpected error setting track name provider", e);
            }
        }
        com.bumptech.glide.e_2.w(this, playerView);

        // Added to the player here and removed in onDestroy before release.
        playerListener = new AdapterItem(this, 0);
        player.addListener(playerListener);

        ImageView batteryInfo = findViewById(R.id.exo_battery_info);
        if (!isTvBox) {
            // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
            // battery state to the receiver straight away.
            batteryReceiver = new BatteryLevelReceiver(batteryInfo, 0);
            IntentFilter batteryFilter = new IntentFilter(android.content.Intent.ACTION_BATTERY_CHANGED);
            registerReceiver(batteryReceiver, batteryFilter);
        } else {
            // INVISIBLE keeps the icon's space in the layout, unlike GONE.
            batteryInfo.setVisibility(View.INVISIBLE);
        }

        // Each click handler is built with this activity and a distinct integer.
        findViewById(R.id.exo_resize).setOnClickListener(new ExoPlayerClickHandler(this, 4));
        findViewById(R.id.exo_media_info).setOnClickListener(new ExoPlayerClickHandler(this, 5));
        findViewById(R.id.back_player).setOnClickListener(new ExoPlayerClickHandler(this, 6));
        ImageView controllerClose = findViewById(R.id.exo_controller_close);
        if (!isTvBox) {
            controllerClose.setOnClickListener(new ExoPlayerClickHandler(this, 7));
        } else if (controllerClose.getVisibility() != View.GONE) {
            controllerClose.setVisibility(View.GONE);
        }

        // For episodes the episodes button is shown and skip-next gets its click handler, but
        // skip-next stays hidden here.
        if ("episodes".equals(playerType)) {
            skipNextView.setVisibility(View.GONE);
            skipNextView.setOnClickListener(new ExoPlayerClickHandler(this, 8));
            findViewById(R.id.exo_episodes).setVisibility(View.VISIBLE);
            findViewById(R.id.exo_episodes).setOnClickListener(new ExoPlayerClickHandler(this, 9));
        }

        ImageView pipButton = findViewById(R.id.exo_pip);
        // The PiP button appears only on API 26 and above on devices that report the PiP feature.
        if (isPipSupported()) {
            pipButton.setVisibility(View.VISIBLE);
            pipButton.setOnClickListener(new ExoPlayerClickHandler(this, 10));
        } else {
            pipButton.setVisibility(View.GONE);
        }

        toolbarView = findViewById(R.id.player_toolbar);

        lockOverlay = findViewById(R.id.player_lock_overlay);
        lockOverlayContent = findViewById(R.id.player_lock_overlay_content);
        lockButton = findViewById(R.id.exo_lock);
        unlockButton = findViewById(R.id.btn_unlock_player);

        // On TV the lock UI is removed; on touch devices the handlers are wired and
        // setLocked(false) sets the starting state: controller on, overlay gone.
        if (isTvBox) {
            if (lockButton != null) lockButton.setVisibility(View.GONE);
            if (lockOverlay != null) lockOverlay.setVisibility(View.GONE);
        } else {
            if (lockOverlay != null) lockOverlay.setOnClickListener(new ExoPlayerClickHandler(this, 1));
            if (lockButton != null) lockButton.setOnClickListener(new ExoPlayerClickHandler(this, 2));
            if (unlockButton != null) unlockButton.setOnClickListener(new ExoPlayerClickHandler(this, 3));
            setLocked(false);
        }

        // runOnUiThread runs the task immediately when called on the UI thread, as onCreate is, so
        // it completes before cast setup below.
        runOnUiThread(new OnFadeEnd(this, 0));

        MediaRouteButton mMediaRouteButton = findViewById(R.id.media_route_button);
        // No cast button on TV or for the local and download types.
        if (isTvBox || "local".equals(playerType) || "download".equals(playerType)) {
            mMediaRouteButton.setVisibility(View.GONE);
        } else {
            try {
                // getSharedInstance can throw when the Cast framework cannot start; the catch
                // clears both fields so onPause and onResume skip the listener.
                castContext = CastContext.getSharedInstance(this);
                if (castContext != null) {
                    sessionManager = castContext.getSessionManager();
                    CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), mMediaRouteButton);
                    mMediaRouteButton.setVisibility(View.VISIBLE);
                } else {
                    mMediaRouteButton.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                castContext = null;
                sessionManager = null;
                mMediaRouteButton.setVisibility(View.GONE);
            }
        }

        ScreenBackCallback backPressedCallback = new ScreenBackCallback(this, 4);
        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);

        if (isTvBox) {
            findViewById(R.id.back_player).setVisibility(View.GONE);
            UiDelegate.refreshNightMode();
        }
    }

    @Override
    public final void onDestroy() {
        // Teardown runs in order: timer, receiver, saved position, then player release, because
        // the position must be read from a live player.
        super.onDestroy();
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        if (batteryReceiver != null) {
            unregisterReceiver(batteryReceiver);
            // Nulling the field ensures a later pass cannot call unregisterReceiver twice, which
            // throws IllegalArgumentException.
            batteryReceiver = null;
        }
        // Save the playback position
        try {
            if (player != null && dbHelper != null) {
                if ("movie".equals(playerType)) {
                    // Stores the position and the percentage from getBufferPercent under the same
                    // table and keys that startPlayback reads back with getSeek.
                    dbHelper.saveSeek("movie_seek",
                            String.valueOf(player.getCurrentPosition()),
                            String.valueOf(getBufferPercent()),
                            movieId, title);
                } else if ("episodes".equals(playerType)) {
                    // If episodePosition is out of range, get throws and the catch below skips the
                    // save.
                    Episode episode = AppConfig.episodeList.get(AppConfig.episodePosition);
                    dbHelper.saveSeek("epi_seek",
                            String.valueOf(player.getCurrentPosition()),
                            String.valueOf(getBufferPercent()),
                            episode.streamId, episode.title);
                }
            }
        } catch (Exception ignored) {
            // Saving the position is best effort
        }
        if (player != null) {
            // Must run while player is non-null, because the close broadcast reads the player's
            // audio session id.
            setAudioEffectSession(false);
            // The listener is removed before release so no callback reaches the activity during
            // teardown.
            player.removeListener(playerListener);
            player.release();
            player = null;
        }
        if (mediaSession != null) {
            mediaSession.release();
            mediaSession = null;
        }
        // Released after the player, since the enhancer was attached to the player's audio
        // session.
        if (loudnessEnhancer != null) {
            loudnessEnhancer.release();
            loudnessEnhancer = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Paired with onResume, which adds the same listener back.
        if (castContext != null && sessionManager != null) {
            sessionManager.removeSessionManagerListener(castSessionListener, CastSession.class);
        }
        // From Android 7.0, onPause also fires on entering PiP, so playback keeps going in the
        // small window; older versions always pause.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // In PiP mode, playback keeps running in the small window
            if (!isInPictureInPictureMode()) {
                // Normal pause - also pause playback
                setPlaying(false);
            }
        } else {
            // Pre-Nougat - normal pause
            setPlaying(false);
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // onRestart is followed by onResume, which also resumes; setting playWhenReady to true
        // twice has no further effect.
        setPlaying(true);
    }

    @Override
    public final void onResume() {
        super.onResume();
        setPlaying(true);
        if (castContext != null && sessionManager != null) {
            sessionManager.addSessionManagerListener(castSessionListener, CastSession.class);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Pauses in every case, including when a PiP window is closed and the activity stops.
        setPlaying(false);
    }

    @Override
    public final void onUserLeaveHint() {
        // Called when the user leaves with Home or Recents, but not when something like an
        // incoming call covers the activity.
        super.onUserLeaveHint();
        // Auto-enter PiP when user leaves app via Home button/Gesture if playing
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isPipSupported()) {
            if (player != null && player.isPlaying()) {
                enterPip();
            }
        }
    }

    @Override
    public final void onPictureInPictureModeChanged(boolean isInPiP, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPiP, newConfig);
        // Stored before the null check so the flag is right even without a view.
        this.inPipMode = isInPiP;

        if (playerView == null) return;
        // The controller is switched off in PiP because the small window cannot be touched
        // usefully; leaving PiP turns it back on and shows it.
        if (isInPiP) {
            // Hide custom controls immediately when entering PiP
            playerView.setUseController(false);
            playerView.setControllerAutoShow(false);
            playerView.hideController();
        } else {
            // Restore custom controls
            playerView.setUseController(true);
            playerView.setControllerAutoShow(true);
            playerView.showController();
        }
    }

    /**
     * Builds a new HTTP-backed factory; true attaches the shared meter, false is used for DASH and
     * SmoothStreaming manifests so their loads are not reported to the meter.
     */
    public final DefaultDataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter) {
        DefaultBandwidthMeter bandwidthMeter = useBandwidthMeter ? this.bandwidthMeter : null;

        // Each call installs a new CookieManager as the process default, replacing the static one
        // or an earlier one, so cookies stored before are not carried over.
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
        CookieHandler.setDefault(cookieManager);

        DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory();
        // Uses the user agent from preferences, or Util.getUserAgent with the label
        // "ExoPlayerDemo" when that preference is empty.
        httpDataSourceFactory.setUserAgent(prefsHelper.getUserAgent().isEmpty()
                ? Util.getUserAgent(this, "ExoPlayerDemo") : prefsHelper.getUserAgent());
        // With useBandwidthMeter false this is null, and transfers go unreported.
        httpDataSourceFactory.setTransferListener(bandwidthMeter);
        httpDataSourceFactory.setKeepPostFor302Redirects(true);
        // Keeps a POST across 302 redirects and follows redirects between http and https, which
        // the HTTP source refuses by default.
        httpDataSourceFactory.setAllowCrossProtocolRedirects(true);

        // DefaultDataSource routes file, content, asset and data URIs itself and hands http and
        // https URIs to the factory above.
        return new DefaultDataSource.Factory(this, httpDataSourceFactory);
    }

    public final boolean isPipSupported() {
        // The PiP API exists from Android 8.0; the feature check rules out devices that do not
        // offer PiP at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return getPackageManager().hasSystemFeature(android.content.pm.PackageManager.FEATURE_PICTURE_IN_PICTURE);
        }
        return false;
    }

     public final void enterPip() {
         // First check if PiP is supported
         if (!isPipSupported()) {
             Toasty.makeText(this, true, "PiP not supported or Player not ready", 0);
             return;
         }

         boolean isPipAllowed = false;
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
             AppOpsManager appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
             // unsafeCheckOpNoThrow is used from Android 10 because checkOpNoThrow is deprecated
             // there; both return the mode without throwing.
             int mode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                     ? appOpsManager.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, android.os.Process.myUid(), getPackageName())
                     : appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                             android.os.Process.myUid(), getPackageName());
             isPipAllowed = (mode == AppOpsManager.MODE_ALLOWED);
         }

         // When the user has turned PiP off for this app, opens the system PiP settings for this
         // package if something can handle the intent, and returns without entering PiP.
         if (!isPipAllowed) {
             Intent intent = new Intent(Settings.ACTION_PICTURE_IN_PICTURE_SETTINGS,
                     Uri.fromParts("package", getPackageName(), null));
             if (intent.resolveActivity(getPackageManager()) != null) {
                 startActivity(intent);
             }
             return;
         }

         if (player == null || playerView == null) {
             Toasty.makeText(this, true, "Player not ready", 0);
             return;
         }

         // If locked, unlock before entering PiP so controls work
         if (playerLocked) {
             setLocked(false);
         }

         // Skips everything if already in PiP.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !isInPictureInPictureMode()) {
             // Hide custom controls immediately
             playerView.setControllerAutoShow(false);
             playerView.hideController();

             // Fix the surface size to the video dimensions
             ExoPlayer p = player;
             // Fixes the SurfaceView buffer to the video size, for example 1920 × 1080, whatever
             // size the view has; a TextureView, a null format or a zero dimension leaves it
             // alone.
             Format item = p.getVideoFormat();
             if (item != null) {
                 int videoHeight = item.height;
                 int videoWidth = item.width;

                 android.view.View surface = playerView.getVideoSurfaceView();
                 if (surface instanceof SurfaceView) {
                     SurfaceView surfaceView = (SurfaceView) surface;
                     if (videoWidth > 0 && videoHeight > 0) {
                         surfaceView.getHolder().setFixedSize(videoWidth, videoHeight);
                     }
                 }
             }

             // Clamp the video aspect ratio to the range PiP accepts
             Rational maxAspectRatio = new Rational(239, 100);
             Rational minAspectRatio = new Rational(100, 239);

             // Android rejects PiP ratios outside about 1:2.39 to 2.39:1 with
             // IllegalArgumentException; for example 2.76:1 becomes 239/100, while 16:9 (1.78) and
             // 9:16 (0.5625) pass unchanged.
             Rational videoRatio = AppSettings.getAspectRatio(item);
             if (videoRatio.floatValue() > maxAspectRatio.floatValue()) videoRatio = maxAspectRatio;
             else if (videoRatio.floatValue() < minAspectRatio.floatValue()) videoRatio = minAspectRatio;
             // The platform then calls onPictureInPictureModeChanged, which hides the controller.
             enterPictureInPictureMode(new PictureInPictureParams.Builder().setAspectRatio(videoRatio).build());
         }
     }

    public final void castToDevice() {
        // Sends media only over a connected session; otherwise the user gets a toast.
        if(castSession != null && castSession.isConnected()) {
            // Starts from videoUrl; the movie and episodes types rebuild the URL from the stored
            // server URL and credentials.
            String mediaUrl = videoUrl;

            if ("movie".equals(playerType)) {
                mediaUrl = PlayerAPI.getMovieURL(prefsHelper.getServerUrl(""), prefsHelper.getUserName(),
                        prefsHelper.getPassword(), movieId, movieContainer);
            } else if ("episodes".equals(playerType)) {
                String streamId = AppConfig.episodeList.get(AppConfig.episodePosition).streamId;
                String containerExtension = AppConfig.episodeList.get(AppConfig.episodePosition).containerExtension;
                mediaUrl = PlayerAPI.getEpisodeURL(prefsHelper.getServerUrl(""), prefsHelper.getUserName(),
                        prefsHelper.getPassword(), streamId, containerExtension);
                // Also overwrites the title field with the episode title.
                title = AppConfig.episodeList.get(AppConfig.episodePosition).title;
            }

            MediaMetadata mediaMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
            mediaMetadata.putString(MediaMetadata.KEY_TITLE, title);
            mediaMetadata.putString(MediaMetadata.KEY_SUBTITLE, getString(R.string.app_name));

            // Sent as a buffered stream with a MIME type guessed from the URL, and set to autoplay
            // on the receiver.
            MediaInfo mediaInfo = new MediaInfo.Builder(mediaUrl)
                    .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                    .setContentType(FormatUtils.getMimeType(mediaUrl))
                    .setMetadata(mediaMetadata)
                    .build();

            MediaLoadOptions mediaLoadOptions = new MediaLoadOptions.Builder()
                    .setAutoplay(true)
                    .build();

            // A session can be connected without a remote media client; then the load is skipped
            // with a toast.
            if(castSession.getRemoteMediaClient() == null){
                Toast.makeText(this, "Cast device not connected", Toast.LENGTH_SHORT).show();
                return;
            }

            castSession.getRemoteMediaClient().load(mediaInfo, mediaLoadOptions);

        } else {
            Toast.makeText(this, "Cast device not connected", Toast.LENGTH_SHORT).show();
        }
    }

    public final void setPlaying(boolean playWhenReady) {
        // Pausing through playWhenReady keeps the position and buffer; a null player or a thrown
        // exception is ignored, so lifecycle calls after onDestroy do nothing.
        try {
            if (player == null) return;
            player.setPlayWhenReady(playWhenReady);
        } catch (Exception ignored) {
            // Player may be in an invalid state
        }
    }

    /**
     * showLoudnessOverlay is true only on a key's first press (repeat count 0) when called from
     * onKeyDown.
     */
    public final void adjustVolume(boolean increase, boolean showLoudnessOverlay) {
        if (audioManager == null) return;

        if (playerView != null) {
            // Cancels a pending hide so the volume indicator stays while the key repeats; it is
            // posted again at the end.
            playerView.removeCallbacks(playerView.volumeHideRunnable);
        }

        // Two VolumeHelper reads, one with false and one with true, give volB4 and volMax.
        int volB4 = VolumeHelper.getVolume(this, false, audioManager);
        int volMax = VolumeHelper.getVolume(this, true, audioManager);
        // Taken from the volume before the change: 0 gives false.
        boolean iconVolume = volB4 != 0;
        boolean overlayMax = loudnessEnhancer != null && showLoudnessOverlay;

        // Only a raise at the top of the range goes to the boost path; for example, with a maximum
        // of 15, up at 15 boosts and down at 15 calls changeVolume.
        if (volB4 == volMax && increase) {
            VolumeHelper.boostVolume(playerView, loudnessEnhancer, increase, overlayMax, volMax);
        } else {
            VolumeHelper.changeVolume(this, audioManager, playerView, increase, volB4);
        }

        if (playerView != null) {
            playerView.setIconVolume(iconVolume);
            playerView.setHighlight(false);
            // The same 800 ms delay is posted again by onKeyUp.
            playerView.postDelayed(playerView.volumeHideRunnable, 800);
        }
    }

    /**
     * Returns the playback position as a percentage of duration, not the buffered amount; for
     * example 45,000 of 90,000 ms gives 50, and 1,000 of 3,000 gives 100,000 / 3,000 = 33. An
     * unknown duration (C.TIME_UNSET, negative) gives 0.
     */
    public final int getBufferPercent() {
        if (player == null || player.getDuration() <= 0) return 0;
        return (int) ((player.getCurrentPosition() * 100) / player.getDuration());
    }

    /**
     * Broadcasts opening or closing an audio-effect session for the player's session id so
     * equaliser apps can attach or detach; reads player directly, so it must not run after
     * onDestroy clears it.
     */
    public final void setAudioEffectSession(boolean open) {
        final Intent audioEffectIntent = new Intent(open
                ? AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION
                : AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION);
        audioEffectIntent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, player.getAudioSessionId());
        audioEffectIntent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, getPackageName());
        if (open) {
            audioEffectIntent.putExtra(AudioEffect.EXTRA_CONTENT_TYPE, AudioEffect.CONTENT_TYPE_MOVIE);
        }
        try {
            sendBroadcast(audioEffectIntent);
        } catch (Exception ignored) {
            // No receiver for audio effect sessions
        }
    }

    public final void setLoudness(int audioSessionId) {
        try {
            // Session ids of 0 or less are ignored (C.AUDIO_SESSION_ID_UNSET is 0), and any
            // earlier enhancer is kept.
            if (audioSessionId <= 0) return;
            if (loudnessEnhancer != null) {
                // The previous enhancer is released first, so repeated startPlayback calls do not
                // keep two effects alive.
                loudnessEnhancer.release();
            }
            // The constructor throws on devices without the effect; the catch then sets the field
            // to null.
            loudnessEnhancer = new LoudnessEnhancer(audioSessionId);
            setAudioEffectSession(true);
        } catch (Exception e) {
            loudnessEnhancer = null;
        }
    }

    /**
     * Checks connectivity and episode bounds, builds the URI and start position for the current
     * type, picks a media source, then seeks, prepares and records history. Relies on the
     * dataSourceFactory, dbHelper and title view that onCreate sets up.
     */
    public final void startPlayback() {
        if (player == null) {
            return;
        }
        if (TextUtils.isEmpty(playerType)) {
            playerType = "single";
        }
        // The connectivity check is skipped for local files and downloads.
        if (!"local".equals(playerType) && !"download".equals(playerType)) {
            if (!NetworkUtils.isConnected(this)) {
                Toasty.makeText(this, true, getString(R.string.err_internet_not_connected), 0);
                return;
            }
        }

        if ("episodes".equals(playerType)) {
            if (AppConfig.episodeList.isEmpty()) {
                Toasty.makeText(this, true, getString(R.string.err_no_data_found), 0);
                return;
            }
            // Out-of-range positions stop here; otherwise the get calls below would throw.
            if (AppConfig.episodePosition < 0 || AppConfig.episodePosition >= AppConfig.episodeList.size()) {
                Toasty.makeText(this, true, getString(R.string.err_no_data_found), 0);
                return;
            }
        }
        TextView titleTextView = findViewById(R.id.player_title);

        Uri uri = null;
        long seekPosition = 0;

        // seekPosition stays 0 for single, local and download, so those always start from the
        // beginning.
        switch (playerType) {
            case "episodes":
                String streamId = AppConfig.episodeList.get(AppConfig.episodePosition).streamId;
                String containerExtension = AppConfig.episodeList.get(AppConfig.episodePosition).containerExtension;
                if (TextUtils.isEmpty(streamId)) {
                    Toast.makeText(this, "Missing episode data", Toast.LENGTH_SHORT).show();
                    return;
                }
                String episodeUrl = PlayerAPI.getEpisodeURL(prefsHelper.getServerUrl(""), prefsHelper.getUserName(),
                        prefsHelper.getPassword(), streamId, containerExtension);
                uri = Uri.parse(episodeUrl);
                Episode episode = AppConfig.episodeList.get(AppConfig.episodePosition);
                // Reads the saved position from the same table and keys that onDestroy writes.
                seekPosition = dbHelper.getSeek("epi_seek", episode.streamId, episode.title);
                title = episode.title;
                titleTextView.setText(episode.title);
                break;
            case "movie":
                if (TextUtils.isEmpty(movieId)) {
                    Toast.makeText(this, "Missing movie data", Toast.LENGTH_SHORT).show();
                    return;
                }
                String movieUrl = PlayerAPI.getMovieURL(prefsHelper.getServerUrl(""), prefsHelper.getUserName(),
                        prefsHelper.getPassword(), movieId, movieContainer);
                uri = Uri.parse(movieUrl);
                seekPosition = dbHelper.getSeek("movie_seek", movieId, title);
                titleTextView.setText(title);
                break;
            case "download":
            case "local":
            case "single":
                if (TextUtils.isEmpty(videoUrl)) {
                    Toast.makeText(this, "Missing video url", Toast.LENGTH_SHORT).show();
                    return;
                }
                uri = Uri.parse(videoUrl);
                titleTextView.setText(title);
                break;
            // Unknown types only set the title; uri stays null, so the method returns at the null
            // check without touching the player.
            default:
                titleTextView.setText(title);
                break;
        }

        if (uri == null) {
            return;
        }

        int type = Util.inferContentType(uri);
        MediaItem mediaItem = MediaItem.fromUri(uri);
        MediaSource mediaSource;

        // Downloads skip the inference and always use ProgressiveSource over the decrypting
        // factory.
        if ("download".equals(playerType)) {
            ProgressiveMediaExtractor.Factory extractorAdapter = playerId -> new BundledExtractorsAdapter(new DefaultExtractorsFactory());
            DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();
            // MediaItem.fromUri sets localConfiguration, so the read does not fail; a null
            // drmConfiguration gives DRM_UNSUPPORTED, otherwise DrmProvider creates the manager.
            MediaItem.DrmConfiguration drmConfig = mediaItem.localConfiguration.drmConfiguration;
            DrmSessionManager drmSessionManager;
            if (drmConfig == null) {
                drmSessionManager = DrmSessionManager.DRM_UNSUPPORTED;
            } else {
                DefaultDrmSessionManager standardDrmHandler = DrmProvider.createManager(drmConfig);
                drmSessionManager = standardDrmHandler;
            }

            ProgressiveSource downloadMediaSource = new ProgressiveSource(
                    mediaItem,
                    dataSourceFactory,
                    extractorAdapter,
                    drmSessionManager,
                    loadErrorHandlingPolicy,
                    1048576,
                    null
            );
            mediaSource = downloadMediaSource;
        } else {
            switch(type) {
                case 0:
                    // DASH loads segments through the metered factory and the manifest through an
                    // unmetered one.
                    DefaultDashChunkSource.Factory dashChunkSourceFactory = new DefaultDashChunkSource.Factory(dataSourceFactory);
                    mediaSource = new DashMediaSource.Factory(dashChunkSourceFactory, buildDataSourceFactory(false)).createMediaSource(mediaItem);
                    break;
                case 1:
                    DefaultSsChunkSource.Factory ssChunkSourceFactory = new DefaultSsChunkSource.Factory(dataSourceFactory);
                    mediaSource = new SsMediaSource.Factory(ssChunkSourceFactory, buildDataSourceFactory(false)).createMediaSource(mediaItem);
                    break;
                case 2:
                    // HLS uses one factory for both playlists and segments.
                    mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
                    break;
                case 3:
                    // RTSP uses its own transport and does not use dataSourceFactory.
                    mediaSource = new RtspMediaSource.Factory().createMediaSource(mediaItem);
                    break;
                case 4: {
                    ProgressiveMediaExtractor.Factory extractorAdapter = playerId -> new BundledExtractorsAdapter(com.bumptech.glide.e_2.i());
                    // The provider returns DRM_UNSUPPORTED when the item has no DRM configuration.
                    DrmSessionManager drmSessionManager = new DefaultDrmSessionManagerProvider().get(mediaItem);
                    DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();

                    mediaSource = new ProgressiveSource(
                            mediaItem,
                            dataSourceFactory,
                            extractorAdapter,
                            drmSessionManager,
                            loadErrorHandlingPolicy,
                            1048576,
                            null
                    );
                    break;
                }
                default: {
                    ProgressiveMediaExtractor.Factory extractorAdapter = playerId -> new BundledExtractorsAdapter(new DefaultExtractorsFactory());
                    DrmSessionManager drmSessionManager = new DefaultDrmSessionManagerProvider().get(mediaItem);
                    DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();

                    mediaSource = new ProgressiveSource(
                            mediaItem,
                            dataSourceFactory,
                            extractorAdapter,
                            drmSessionManager,
                            loadErrorHandlingPolicy,
                            1048576,
                            null
                    );
                    break;
                }
            }
        }

        // Replaces whatever was loaded before, which is how playNextEpisode swaps episodes.
        player.setMediaSource(mediaSource);
        // If the player reports no session id yet, setLoudness does nothing.
        setLoudness(player.getAudioSessionId());

        // Seeking before prepare makes the first load start at the saved position, or at 0 when
        // there is none.
        player.seekTo(player.getCurrentMediaItemIndex(), seekPosition);
        player.setPlayWhenReady(true);
        player.prepare();

        try {
            if (dbHelper != null && "movie".equals(playerType)) {
                // History is capped by the "movie_limit" preference, 20 when unset.
                int maxHistory = prefsHelper.sharedPreferences.getInt("movie_limit", 20);
                dbHelper.addToRecent("recent_movie", new Movie(title, movieId, moviePoster, movieRating, "", ""), maxHistory);
            }
        } catch (Exception ignored) {
            // Recent list update is best effort
        }
    }

    /**
     * The single place that switches lock mode: it updates the lock icon, overlay, controller,
     * toolbar and skip-next together so they cannot drift apart.
     */
    public final void setLocked(boolean locked) {
        playerLocked = locked;

        if (lockButton != null) {
            lockButton.setImageResource(locked ? R.drawable.ic_lock : R.drawable.ic_unlock);
            // The content description names the action a tap will perform, the opposite of the
            // current state.
            lockButton.setContentDescription(getString(locked ? R.string.unlock : R.string.lock_player));
        }

        if (lockOverlay != null) {
            if (locked) {
                lockOverlay.setVisibility(View.VISIBLE);
            } else {
                lockOverlay.setVisibility(View.GONE);
                // Cancels a pending overlay task so it cannot fire after unlocking.
                lockOverlay.removeCallbacks(hideControlsTask);
            }
        }

        if (playerView != null) {
            // While locked the controller is off and cannot be shown by touch.
            playerView.setUseController(!locked);
            playerView.setControllerAutoShow(!locked);
            if (locked) {
                playerView.hideController();
            } else {
                playerView.showController();
            }
        }

        if (locked) {
            if (toolbarView != null) toolbarView.setVisibility(View.GONE);
            if (skipNextView != null) skipNextView.setVisibility(View.GONE);
            showLockOverlay();
        } else {
            // Unlocking brings the toolbar back to match controlsShown, and skip-next only for
            // episodes.
            if (toolbarView != null) toolbarView.setVisibility(controlsShown ? View.VISIBLE : View.GONE);
            if ("episodes".equals(playerType) && skipNextView != null) {
                skipNextView.setVisibility(controlsShown ? View.VISIBLE : View.GONE);
            }
            hideLockOverlay();
        }
    }

    public final void showLockOverlay() {
        if (lockOverlay == null || lockOverlayContent == null) return;
        // Cancels any running animation and resets scale and alpha, because hideLockOverlay leaves
        // alpha at 0.
        lockOverlayContent.animate().cancel();
        lockOverlayContent.setAlpha(1f);
        lockOverlayContent.setScaleX(1f);
        lockOverlayContent.setScaleY(1f);
        lockOverlayContent.setVisibility(View.VISIBLE);
        // Focus goes to the unlock button for D-pad and keyboard users.
        if (unlockButton != null) unlockButton.requestFocus();

        // Removing before posting restarts the 3 s window on each call instead of stacking posts.
        lockOverlay.removeCallbacks(hideControlsTask);
        lockOverlay.postDelayed(hideControlsTask, 3000);
    }

    public final void hideLockOverlay() {
        if (lockOverlay == null || lockOverlayContent == null) return;
        lockOverlay.removeCallbacks(hideControlsTask);
        lockOverlayContent.animate().cancel();
        lockOverlayContent.setScaleX(1f);
        lockOverlayContent.setScaleY(1f);
        lockOverlayContent.setAlpha(0f);
        // INVISIBLE keeps the layout, and lockOverlay itself stays VISIBLE while locked, so taps
        // still reach its click handler.
        lockOverlayContent.setVisibility(View.INVISIBLE);
        if (unlockButton != null) unlockButton.clearFocus();
    }

    public final void playNextEpisode() {
        // Advances only when a later episode exists; for example, with 5 episodes position 3 moves
        // to 4, while at 4 the check 4 < 4 fails and skip-next is hidden.
        if ("episodes".equals(playerType) && AppConfig.episodePosition < AppConfig.episodeList.size() - 1) {
            AppConfig.episodePosition++;
            startPlayback();
        } else {
            skipNextView.setVisibility(View.GONE);
        }
    }

    /**
     * Clamps the target into [0, duration]; for example position 5,000 minus 10,000 gives 0, and
     * 95,000 plus 10,000 with duration 100,000 gives 100,000.
     */
    public final void seekBy(long offsetMs) {
        try {
            if (player == null) return;
            long currentPosition = player.getCurrentPosition();
            long duration = player.getDuration();

            // Unknown duration
            if (duration == -9223372036854775807L) {
                return;
            }
            long newPosition = Math.max(0L, Math.min(currentPosition + offsetMs, duration));
            player.seekTo(player.getCurrentMediaItemIndex(), newPosition);
        } catch (Exception ignored) {
            // Seeking is best effort
        }
    }

    public final void togglePlayPause() {
        // isPlaying is false while buffering, so a press then sets playWhenReady to true. Callers
        // must ensure player is non-null.
        if (player.isPlaying()) {
            player.setPlayWhenReady(false);
        } else {
            player.setPlayWhenReady(true);
        }
    }

    /**
     * Shows or hides the episodes list over the player, switching the controller off while it is
     * shown and back on when it closes.
     */
    public final void setEpisodesDialog(boolean show) {
        if (show) {
            playerView.setUseController(false);
            playerView.setControllerAutoShow(false);
            playerView.hideController();
            // 100 px of padding on every side shrinks the video so the list can sit beside it.
            playerView.setPadding(100, 100, 100, 100);
            dialogShown = true;
            findViewById(R.id.vw_close).setVisibility(View.VISIBLE);
            findViewById(R.id.vw_close).setOnClickListener(new ExoPlayerClickHandler(this, 0));

            RecyclerView rvDialog = findViewById(R.id.rv_dialog);
            rvDialog.setLayoutManager(new LinearLayoutManager(this));
            rvDialog.setItemAnimator(new DefaultItemAnimator());
            // The adapter gets the shared episode list and an ExoPlayerControlsListener for item
            // taps.
            SelectAdapter adapter = new SelectAdapter(this, AppConfig.episodeList, new ExoPlayerControlsListener(this));
            rvDialog.setAdapter(adapter);
            // Scrolls to and highlights the episode now playing.
            rvDialog.scrollToPosition(AppConfig.episodePosition);
            adapter.selectedPos = AppConfig.episodePosition;
            adapter.notifyDataSetChanged();
            rvDialog.setVisibility(View.VISIBLE);

            if (isTvBox) {
                rvDialog.requestFocus();
            }
        } else {
            playerView.setUseController(true);
            playerView.setControllerAutoShow(true);
            playerView.showController();
            playerView.setPadding(0, 0, 0, 0);
            dialogShown = false;
            findViewById(R.id.vw_close).setVisibility(View.GONE);
            findViewById(R.id.rv_dialog).setVisibility(View.GONE);
        }
    }

    public final void setInfoPanel(boolean show) {
        if(show) {
            ExoPlayer p = player;
            if (p == null) return;
            // Needs both STATE_READY and a video format, so audio-only media never opens the
            // panel.
            boolean prepared = p.getPlaybackState() == ExoPlayer.STATE_READY;
            boolean hasMedia = p.getVideoFormat() != null;
            if (!prepared || !hasMedia) {
                Toasty.makeText(this, true, getString(R.string.please_wait_a_minute), Toast.LENGTH_SHORT);
                return;
            }
            playerView.setUseController(false);
            playerView.setControllerAutoShow(false);
            playerView.hideController();
            playerView.setPadding(100, 100, 100, 100);
            infoPanelShown = true;
            findViewById(R.id.ll_media).setVisibility(View.VISIBLE);
            findViewById(R.id.vw_close).setVisibility(View.VISIBLE);
            findViewById(R.id.vw_close).setOnClickListener(new ExoPlayerClickHandler(this, 11));
            findViewById(R.id.back_player_info).setOnClickListener(new ExoPlayerClickHandler(this, 12));

            if (isTvBox) {
                findViewById(R.id.back_player_info).requestFocus();
            }

            // The stats are read once when the panel opens and are not refreshed while it stays
            // open.
            String videoStats = AppSettings.getVideoInfo(player, false);
            ((TextView) findViewById(R.id.text_info_video)).setText(videoStats);
            String audioStats = AppSettings.getAudioInfo(player);
            ((TextView) findViewById(R.id.text_info_audio)).setText(audioStats);
        } else {
            playerView.setUseController(true);
            playerView.setControllerAutoShow(true);
            playerView.showController();
            playerView.setPadding(0, 0, 0, 0);
            infoPanelShown = false;
            findViewById(R.id.vw_close).setVisibility(View.GONE);
            findViewById(R.id.ll_media).setVisibility(View.GONE);
        }
    }

    public final void dismissOverlays() {
        // Closes one overlay per call, the episodes dialog first.
        if(dialogShown) {
            setEpisodesDialog(false);
        } else if (infoPanelShown) {
            setInfoPanel(false);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        ExoPlayer p = player;
        // With no player, keys get the default handling.
        if (p == null) {
            return super.onKeyDown(keyCode, event);
        }

        // Lock mode: back unlocks, volume keys still work, and every other key is consumed so
        // nothing reaches the controls.
        if (playerLocked) {
             if (keyCode == KeyEvent.KEYCODE_BACK) {
                 setLocked(false);
                 return true;
             }
             if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                 boolean increase = keyCode == KeyEvent.KEYCODE_VOLUME_UP;
                 adjustVolume(increase, event.getRepeatCount() == 0);
                 return true;
             }
             return true;
        }

        switch (keyCode) {
            case KeyEvent.KEYCODE_UNKNOWN:
                return super.onKeyDown(keyCode, event);
            case KeyEvent.KEYCODE_BACK:
                if (playerLocked) {
                    setLocked(false);
                } else if (infoPanelShown || dialogShown) {
                    dismissOverlays();
                } else {
                    // On touch devices back finishes straight away; on TV the first back hides
                    // visible controls during playback and a second one finishes.
                    if (!DeviceUtils.isTvBox(this)) {
                        finish();
                        return true;
                    }
                    ExoPlayer tvPlayer = this.player;
                    if (tvPlayer != null && tvPlayer.isPlaying()) {
                        if (controlsShown) {
                            playerView.hideController();
                            controlsShown = false;
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }
                }
                return true;
            // Seeks ±10 s; when seeking is disabled, the key goes to the default handling.
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                if (!seekDisabled) {
                    seekBy(10000);
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            case KeyEvent.KEYCODE_MEDIA_REWIND:
                if (!seekDisabled) {
                    seekBy(-10000);
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                p.setPlayWhenReady(true);
                return true;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                p.setPlayWhenReady(false);
                return true;
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_BUTTON_SELECT:
                togglePlayPause();
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                // The first press has repeat count 0 and may show the boost overlay; held-key
                // repeats pass false.
                boolean increase = keyCode == KeyEvent.KEYCODE_VOLUME_UP;
                adjustVolume(increase, event.getRepeatCount() == 0);
                return true;
            // D-pad left and right seek; when seeking is disabled they fall to the default
            // handling, which moves focus between views.
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_BUTTON_L2:
                if (!seekDisabled) {
                    seekBy(-10000);
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_BUTTON_R2:
                if (!seekDisabled) {
                    seekBy(10000);
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_NUMPAD_ENTER:
            case KeyEvent.KEYCODE_SPACE:
            case KeyEvent.KEYCODE_BUTTON_A:
            case KeyEvent.KEYCODE_BUTTON_START:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // Select, Enter and gamepad keys toggle play and pause unless seeking is disabled.
                if (!seekDisabled) {
                    togglePlayPause();
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Without a view, keys go straight to the default handling.
        if(playerView == null) {
            return super.onKeyUp(keyCode, event);
        }
        // Schedule hiding the volume indicator
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            // Posts the volume indicator's hide with the same 800 ms delay that adjustVolume uses.
            playerView.postDelayed(playerView.volumeHideRunnable, 800);
        }
        return super.onKeyUp(keyCode, event);
    }
}
