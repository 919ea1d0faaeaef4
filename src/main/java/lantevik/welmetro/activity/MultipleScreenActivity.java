/*
 * Shows up to four ExoPlayers in slots whose count and arrangement come from preferences at start.
 * Each slot is built by slot(), which ties its overlay to openPendingScreen for taps and to
 * MultipleScreenLongClickListener for long presses. The picker's answer returns through the
 * matching entry of launchers. The start methods feed play(), which builds the stream URL and
 * records in the slot's state flag whether anything plays. setPlayerCount hides and stops the
 * slots past the count, setScreenLayout reshapes the two rows, and onDestroy releases all four
 * players.
 */
package lantevik.welmetro.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.ScreenResultContract;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.nemosofts.utils.PlayerAPI;

import com.bumptech.glide.c_2;
import com.gecko.player.R;

import app.handler.CallbackHandler;
import app.welmetro.handlers.BaseLayoutActivity;
import app.welmetro.handlers.InsetsPaddingListener;
import app.welmetro.handlers.MultipleScreenClickListener;
import app.welmetro.handlers.MultipleScreenLongClickListener;
import app.welmetro.handlers.MultipleScreenResultHandler;

import edge.EdgeToEdgeHelper;

import java.net.CookieManager;

import lantevik.welmetro.utils.helper.DataLoader;

import model.LiveChannel;

import prefs.PrefManager;

import theme.ThemeUtils;

import util.ActivityUtils;

/**
 * Up to four live channels at once. Each slot shows a player; tapping a slot picks its channel
 * (FilterActivity, or FilterPlaylistActivity after a playlist login, returns the stream id), a
 * long press offers to change or close it. It opens with the stored count ("screen_data") and
 * arrangement; the buttons choose how many slots show (setPlayerCount) and how they are arranged
 * (setScreenLayout).
 */
public class MultipleScreenActivity extends BaseLayoutActivity {

    public static final CookieManager cookieManager = new CookieManager();

    public PrefManager prefManager;
    public PlayerView playerOneView, playerTwoView, playerThreeView, playerFourView;
    public ExoPlayer playerOneSurface, playerTwoSurface, playerThreeSurface, playerFourSurface;
    public View playerOneOverlay, playerTwoOverlay, playerThreeOverlay, playerFourOverlay;
    /**
     * Whether a slot is playing a channel.
     */
    public boolean playerOneState, playerTwoState, playerThreeState, playerFourState;
    public LiveChannel streamOne, streamTwo, streamThree, streamFour;
    public LiveChannel firstScreenSource, secondScreenSource;
    public int pendingScreen, savedScreen;
    /**
     * Starts at four and is replaced in onCreate by the stored count.
     */
    public int playerCount = 4;
    /**
     * Starts at the grid and is replaced in onCreate by the stored arrangement.
     */
    public int screenLayout = 1;
    /**
     * One launcher per slot: entry i hands its result to MultipleScreenResultHandler with slot i.
     * They are field initializers, so they are registered while the activity is constructed,
     * before it starts, as registerForActivityResult requires.
     */
    public final ActivityResultLauncher[] launchers = {
            registerForActivityResult(new ScreenResultContract(3), new MultipleScreenResultHandler(this, 0)),
            registerForActivityResult(new ScreenResultContract(3), new MultipleScreenResultHandler(this, 1)),
            registerForActivityResult(new ScreenResultContract(3), new MultipleScreenResultHandler(this, 2)),
            registerForActivityResult(new ScreenResultContract(3), new MultipleScreenResultHandler(this, 3))
    };

    @Override
    public final int getLayoutId() {
        return R.layout.activity_multiple_screen;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Landscape is requested before super.onCreate, ahead of any layout work.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(45));
        c_2.E(this);
        c_2.F(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));
        findViewById(R.id.iv_back_page).setOnClickListener(view -> finish());

        prefManager = new PrefManager(this);
        playerOneView = findViewById(R.id.player_one);
        playerTwoView = findViewById(R.id.player_tow);
        playerThreeView = findViewById(R.id.player_three);
        playerFourView = findViewById(R.id.player_four);
        playerOneOverlay = findViewById(R.id.vw_player_one);
        playerTwoOverlay = findViewById(R.id.vw_player_tow);
        playerThreeOverlay = findViewById(R.id.vw_player_three);
        playerFourOverlay = findViewById(R.id.vw_player_four);
        playerOneSurface = slot(playerOneView, playerOneOverlay, 0);
        playerTwoSurface = slot(playerTwoView, playerTwoOverlay, 1);
        playerThreeSurface = slot(playerThreeView, playerThreeOverlay, 2);
        playerFourSurface = slot(playerFourView, playerFourOverlay, 3);

        // The count dialog reports its choice back through CallbackHandler with 33.
        findViewById(R.id.btn_screen).setOnClickListener(view ->
                ActivityUtils.showSelectionDialog(this, new CallbackHandler(this, 33)));
        int[] layoutButtons = {R.id.btn_layout_1, R.id.btn_layout_2, R.id.btn_layout_3, R.id.btn_layout_4};
        // Button i gets arrangement i + 1, so btn_layout_1 selects the grid and btn_layout_4 the
        // large first slot.
        for (int i = 0; i < layoutButtons.length; i++) {
            findViewById(layoutButtons[i]).setOnClickListener(new MultipleScreenClickListener(this, i + 1));
        }
        SharedPreferences preferences = prefManager.preferences;
        // With no stored count the default 5 is capped by selectScreen to 4, so all slots show.
        // The stored arrangement defaults to 1, the grid, and setScreenLayout writes it straight
        // back.
        selectScreen(preferences.getInt("screen_data", 5));
        setScreenLayout(preferences.getInt("screen_layout", 1));
    }

    /**
     * Prepares one slot: its player, the tap that picks a channel and the long press.
     */
    public final ExoPlayer slot(PlayerView view, View overlay, int index) {
        // Every slot gets its own player, built here and released in onDestroy. The controller is
        // hidden because input goes to the overlay.
        ExoPlayer player = new ExoPlayer.Builder(this).build();
        view.setPlayer(player);
        view.setUseController(false);
        overlay.setOnClickListener(v -> openPendingScreen(index));
        overlay.setOnLongClickListener(new MultipleScreenLongClickListener(this, index));
        return player;
    }

    /**
     * The chosen count (from the count dialog, 1 = one screen); four is the most there are.
     */
    public final void selectScreen(int index) {
        // Counts above four are cut to four, e.g. 5 gives 4; lower values pass through unchanged.
        setPlayerCount(Math.min(4, index));
    }

    public final void setPlayerCount(int count) {
        // Slot one is never hidden, and slot k shows only when count is at least k. With count 2,
        // for example, slots three and four are hidden.
        playerCount = count;
        playerTwoView.setVisibility(count >= 2 ? View.VISIBLE : View.GONE);
        playerTwoOverlay.setVisibility(count >= 2 ? View.VISIBLE : View.GONE);
        playerThreeView.setVisibility(count >= 3 ? View.VISIBLE : View.GONE);
        playerThreeOverlay.setVisibility(count >= 3 ? View.VISIBLE : View.GONE);
        playerFourView.setVisibility(count >= 4 ? View.VISIBLE : View.GONE);
        playerFourOverlay.setVisibility(count >= 4 ? View.VISIBLE : View.GONE);
        // Passing null makes play() stop the player and return false, which clears the slot's
        // state flag, so a hidden slot never keeps playing.
        if (count < 2) startPlayerTwo(null);
        if (count < 3) startPlayerThree(null);
        if (count < 4) startPlayerFour(null);
    }

    /**
     * Arrangement k: 1 a grid, 2 one row, 3 one column, 4 the first slot large; stored as
     * "screen_layout" ("screen_data" is the count).
     */
    public final void setScreenLayout(int layout) {
        screenLayout = layout;
        SharedPreferences.Editor editor = prefManager.editor;
        // Stored on every call, including the restore in onCreate; apply() writes in the
        // background.
        editor.putInt("screen_layout", layout);
        editor.apply();
        LinearLayout screens = findViewById(R.id.ll_screens);
        screens.setOrientation(layout == 2 ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        // ll_screens holds two rows of two children. Layout 1: the rows split the height and each
        // child takes half its row's width, a 2×2 grid. Layout 2: the rows each take half the
        // width and each child a quarter. Layout 3: everything is vertical and each child gets a
        // quarter of the height. Layout 4: row 0 has weight 3 against 1, and its child 0 has
        // weight 3 against 1, so the first slot gets three quarters of the width of the top three
        // quarters.
        for (int i = 0; i < 2; i++) {
            LinearLayout row = (LinearLayout) screens.getChildAt(i);
            row.setOrientation(layout == 3 ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
            size(row, layout == 2, layout == 4 && i == 0 ? 3 : 1);
            for (int j = 0; j < 2; j++) {
                // A child lies across its row except in layout 3, where the rows are vertical.
                // Only child (0,0) in layout 4 gets weight 3.
                size(row.getChildAt(j), layout != 3, layout == 4 && i + j == 0 ? 3 : 1);
            }
        }
    }

    /**
     * A weighted share of its line's width (across) or height.
     */
    public static void size(View view, boolean across, float weight) {
        // Zero along the weighted axis and MATCH_PARENT on the other lets LinearLayout split the
        // free length by weight; e.g. weights 3 and 1 give 75% and 25%. The cast requires the
        // view's parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.width = across ? 0 : LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = across ? LinearLayout.LayoutParams.MATCH_PARENT : 0;
        params.weight = weight;
        view.setLayoutParams(params);
    }

    /**
     * After a playlist (M3U) login the slots pick and play the playlist's channels.
     */
    public final boolean isPlaylist() {
        // Compared with equals, so any other stored login type, including a different case, means
        // the server-account mode.
        return prefManager.getLoginType().equals("playlist");
    }

    /**
     * Opens the channel picker for slot index; its answer comes back through that slot's launcher.
     */
    public final void openPendingScreen(int index) {
        // pendingScreen records the slot whose picker is open, and the launcher at the same index
        // carries the result back. The picker is FilterPlaylistActivity in playlist mode, else
        // FilterActivity.
        pendingScreen = index;
        launchers[index].launch(new Intent(this, isPlaylist() ? FilterPlaylistActivity.class : FilterActivity.class));
    }

    /**
     * Plays slot index's channel again.
     */
    public final void restoreScreen(int index) {
        savedScreen = index;
        // Indexes other than 0 to 2 fall through to slot four. A slot with no stored channel is
        // stopped by play().
        switch (index) {
            case 0 -> startPlayerOne(streamOne);
            case 1 -> startPlayerTwo(streamTwo);
            case 2 -> startPlayerThree(streamThree);
            default -> startPlayerFour(streamFour);
        }
    }

    public final void setupFirstScreen(LiveChannel source) {
        // Keeps the channel in firstScreenSource as well as playing it on slot one.
        firstScreenSource = source;
        startPlayerOne(source);
    }

    public final void setupSecondScreen(LiveChannel source) {
        // Keeps the channel in secondScreenSource as well as playing it on slot two.
        secondScreenSource = source;
        startPlayerTwo(source);
    }

    /**
     * The stored live channel (or playlist entry) with this stream id, or null.
     */
    public final LiveChannel findStream(String streamId) {
        try {
            // A fresh DataLoader is made per lookup and the list is scanned in order, searching
            // the playlist entries in playlist mode. The first channel with an equal streamId
            // wins, so later duplicates are never returned.
            DataLoader dataLoader = new DataLoader(this, 0);
            for (LiveChannel channel : isPlaylist() ? dataLoader.loadPlaylist() : dataLoader.getAllLiveChannels()) {
                if (channel.streamId.equals(streamId)) {
                    return channel;
                }
            }
        } catch (Exception ignored) {
            // no stored list: no channel
        }
        // Also reached when no channel matches.
        return null;
    }

    public final void startPlayerOne(LiveChannel stream) {
        // Each start method stores play()'s result in its slot's flag, which is true only when a
        // channel was handed to the player.
        playerOneState = play(playerOneSurface, stream);
    }

    public final void startPlayerTwo(LiveChannel stream) {
        playerTwoState = play(playerTwoSurface, stream);
    }

    public final void startPlayerThree(LiveChannel stream) {
        playerThreeState = play(playerThreeSurface, stream);
    }

    public final void startPlayerFour(LiveChannel stream) {
        playerFourState = play(playerFourSurface, stream);
    }

    /**
     * Plays a channel on a slot's player; false (nothing plays) for no channel.
     */
    public final boolean play(ExoPlayer player, LiveChannel stream) {
        if (stream == null) {
            player.stop();
            return false;
        }
        // A live_format of 1 picks a ".ts" stream; any other value, including the default 0, picks
        // ".m3u8".
        String suffix = prefManager.preferences.getInt("live_format", 0) == 1 ? ".ts" : ".m3u8";
        // In playlist mode the entry's streamId is itself the URL to play. Otherwise the URL is
        // built from the stored server, user name, password, stream id and suffix, with is_xui
        // defaulting to true.
        String url = isPlaylist() ? stream.streamId : PlayerAPI.getLiveURL(prefManager.preferences.getBoolean("is_xui", true),
                prefManager.getServerUrl(""), prefManager.getUserName(), prefManager.getPassword(), stream.streamId, suffix);
        player.setMediaItem(MediaItem.fromUri(url));
        // Prepared and set to play when ready, so playback starts once enough has loaded and
        // replaces whatever the slot played before.
        player.prepare();
        player.setPlayWhenReady(true);
        return true;
    }

    /**
     * The long-press options of one slot: change its channel, or close it.
     */
    public final void showPlayerOptions(PlayerView view, boolean playing, ExoPlayer player, int overlayId, int playerId, View overlay) {
        // The slot is found from the player view's id, and any id other than the first three maps
        // to slot four.
        int index = playerId == R.id.player_one ? 0 : playerId == R.id.player_tow ? 1 : playerId == R.id.player_three ? 2 : 3;
        // Close is offered only while the slot is playing, so which is 1 only in that case.
        String[] options = playing ? new String[]{getString(R.string.change_channel), getString(R.string.close)}
                : new String[]{getString(R.string.change_channel)};
        new AlertDialog.Builder(this).setItems(options, (dialog, which) -> {
            if (which == 0) {
                openPendingScreen(index);
            } else {
                // Close stops the player and clears that slot's flag, leaving the slot's stream
                // field as it was.
                player.stop();
                switch (index) {
                    case 0 -> playerOneState = false;
                    case 1 -> playerTwoState = false;
                    case 2 -> playerThreeState = false;
                    default -> playerFourState = false;
                }
            }
        }).show();
    }

    @Override
    public final void onDestroy() {
        // Each player is released before super.onDestroy and is not used afterwards.
        playerOneSurface.release();
        playerTwoSurface.release();
        playerThreeSurface.release();
        playerFourSurface.release();
        super.onDestroy();
    }
}
