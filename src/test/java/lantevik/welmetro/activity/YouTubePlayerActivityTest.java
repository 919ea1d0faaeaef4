package lantevik.welmetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppHost;

/**
 * The trailer player, as the details screens start it ("stream_id" = the YouTube id). The
 * YouTube iframe never loads under Robolectric, so the test makes the page's two "ready" calls
 * itself, as the iframe would, and reads what the player then asks the page to load.
 */
@RunWith(RobolectricTestRunner.class)
public class YouTubePlayerActivityTest {

    @Test
    public void playerLoadsTheVideoIdAndBackCloses() {
        AppHost.device(true);
        YouTubePlayerActivity screen = AppHost.launch(YouTubePlayerActivity.class,
                new Intent(AppHost.app(), YouTubePlayerActivity.class).putExtra("stream_id", "dQw4w9WgXcQ"));
        // The system tells the player's network callback that the network is there; the player
        // then sets up its web page.
        ConnectivityManager manager = AppHost.app().getSystemService(ConnectivityManager.class);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            callback.onAvailable(manager.getActiveNetwork());
        }
        AppHost.waitFor(() -> false, 200);
        WebView page = (WebView) ((ViewGroup) screen.playerView.getChildAt(0)).getChildAt(0);
        YouTubePlayerBridge bridge = (YouTubePlayerBridge) shadowOf(page).getJavascriptInterface("YouTubePlayerBridge");
        bridge.sendYouTubeIFrameAPIReady();
        bridge.sendReady();
        AppHost.waitFor(() -> false, 300);
        assertEquals("javascript:loadVideo('dQw4w9WgXcQ',0.0)", shadowOf(page).getLastLoadedUrl());
        screen.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
