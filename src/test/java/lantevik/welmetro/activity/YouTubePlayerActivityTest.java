package lantevik.welmetro.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppHost;

/**
 * The trailer player, as the details screens start it ("stream_id" = the YouTube id). The
 * YouTube iframe never loads under Robolectric, so this goes up to the manual set-up and back.
 */
@RunWith(RobolectricTestRunner.class)
public class YouTubePlayerActivityTest {

    @Test
    public void setsUpTheCustomPlayerAndBackCloses() {
        YouTubePlayerActivity screen = AppHost.launch(YouTubePlayerActivity.class,
                new Intent(AppHost.app(), YouTubePlayerActivity.class).putExtra("stream_id", "dQw4w9WgXcQ"));
        assertFalse(screen.isFinishing());
        screen.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
