/*
 * Plays one YouTube video in landscape, with the video ID read from the "stream_id" intent extra.
 * Automatic initialization is switched off so the view can be initialized by hand with a custom
 * overlay and a YouTubeReadyListener that receives this activity, the overlay and the ID. The
 * player is added as a lifecycle observer so it follows the activity's lifecycle. Back finishes
 * the activity, and Home goes through ThemeUtils.goHome.
 */
package lantevik.welmetro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.ScreenBackCallback;

import com.bumptech.glide.c_2;
import com.gecko.player.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import edge.EdgeToEdgeHelper;

import app.welmetro.handlers.BaseLayoutActivity;
import app.welmetro.handlers.YouTubeReadyListener;

import app.ui.callbacks.UtilityCallback;

import theme.ThemeUtils;

public class YouTubePlayerActivity extends BaseLayoutActivity {

    public YouTubePlayerView playerView;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_youtube_player;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // 0 is the landscape orientation constant, requested before super.onCreate.
        setRequestedOrientation(0);
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        c_2.E(this);
        c_2.F(this);
        c_2.z(this);

        Intent intent = getIntent();
        final String id = intent.getStringExtra("stream_id");

        playerView = findViewById(R.id.youtube_player_view);
        playerView.setEnableAutomaticInitialization(false);
        // Registers the view on this activity's lifecycle so it receives its lifecycle events.
        getLifecycle().addObserver(playerView);

        // disable web ui
        // using pre-made custom ui
        View customPlayerUi = playerView.inflateCustomPlayerUi(R.layout.custom_player_ui);

        // Receives the activity, the custom overlay and the video ID taken from the intent.
        YouTubeReadyListener listener = new YouTubeReadyListener(this, customPlayerUi, id);
        // controls(0) turns off the IFrame player's own controls, leaving the custom overlay as
        // the only UI.
        IFramePlayerOptions options = new IFramePlayerOptions.Builder().controls(0).build();
        // Manual initialization only works while automatic initialization is off
        if (!playerView.getEnableAutomaticInitialization()) {
            playerView.initialize(listener, true, options);
            // The back callback is registered only on this path, after initialize has been called.
            getOnBackPressedDispatcher().addCallback(this, new ScreenBackCallback(this, 20));
            return;
        }
        UtilityCallback.throwIllegalState("YouTubePlayerView: If you want to initialize this view manually, you need to set 'enableAutomaticInitialization' to false.");
    }

    @Override
    public final boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back finishes at once, with no exit dialog unlike the list screens.
            if ( keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            if ( keyCode == KeyEvent.KEYCODE_HOME) {
                ThemeUtils.goHome(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
