/*
 * Runs the live player with AppConfig.liveChannels and AppConfig.playPosition as its only input,
 * against a local panel serving the channel URLs with empty bodies. The first test plays 101 and
 * confirms its URL answers HTTP 200. It then shows the programme on air and sees the player replay
 * after errors. Next and previous channel replace the controller's activity, so the test waits for
 * a new instance before reading its URL. The other tests cover picture-in-picture on leaving and
 * the refusal to play an empty list.
 */
package lantevik.welmetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import com.gecko.player.R;

import config.AppConfig;

import java.net.HttpURLConnection;
import java.net.URL;

import model.LiveChannel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import panel.PanelServer;
import testsupport.AppHost;

/** The live player: channel URL (served), the programme on now, next/previous channel, the empty-list refusal. */
@RunWith(RobolectricTestRunner.class)
public class ExoPlayerLiveActivityTest {

    private PanelServer panel;

    @Before
    public void setUp() throws Exception {
        panel = AppHost.startPanel();
        AppHost.device(true);
        DetailsMovieActivityTest.signIn(panel);
        // Static lists shared with other screens are reset so every test builds its own channel
        // list.
        AppConfig.liveChannels.clear();
        AppConfig.playPosition = 0;
    }

    @After
    public void tearDown() {
        panel.close();
        System.clearProperty("panel.url");
    }

    private static String uri(ExoPlayerLiveActivity screen) {
        return screen.player.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    /** As the live list starts it: AppConfig.liveChannels and playPosition, no extras needed. */
    @Test
    public void playsTheChannelShowsItsEpgAndChangesChannel() throws Exception {
        // Taken before launch so the EPG check accepts the programme on air at this second or at
        // check time.
        long since = System.currentTimeMillis() / 1000;
        AppConfig.liveChannels.add(new LiveChannel("Harbour News", "101", "", "1"));
        AppConfig.liveChannels.add(new LiveChannel("City Weather", "102", "", "1"));
        AppConfig.liveChannels.add(new LiveChannel("Field Sports", "103", "", "2"));
        // The controller is kept because changing channel leaves it holding a different activity,
        // which the test detects with controller.get().
        ActivityController<ExoPlayerLiveActivity> controller = Robolectric.buildActivity(ExoPlayerLiveActivity.class,
                new Intent(AppHost.app(), ExoPlayerLiveActivity.class)).setup();
        ExoPlayerLiveActivity screen = controller.get();
        assertTrue(AppHost.waitFor(() -> screen.player.getCurrentMediaItem() != null, 10_000));
        // Live URLs have no type segment: base, username, password, then stream id with ".m3u8".
        assertEquals(panel.baseUrl() + "/demo/demo123/101.m3u8", uri(screen));
        // A real HTTP request confirms the panel serves that exact path.
        assertEquals(200, ((HttpURLConnection) new URL(uri(screen)).openConnection()).getResponseCode());
        // The programme on now, not the first of the panel's table.
        assertTrue(AppHost.waitFor(() -> screen.epgLayout.getVisibility() == View.VISIBLE, 10_000));
        // Passes the shown time too, so both title and "start - end" must match the hour on air.
        assertTrue(GuideFixture.onAirOn101(screen.epgTitleText.getText().toString(), screen.epgTimeText.getText().toString(), since));
        // The stream's body is empty: the player fails and replays the channel 3 s later.
        int[] errors = {0};
        screen.player.addListener(new Player.Listener() {
            @Override
            public void onPlayerError(PlaybackException error) {
                errors[0]++;
            }
        });
        // A second error means the player was prepared again after the first.
        assertTrue(AppHost.waitFor(() -> errors[0] >= 2, 15_000));

        // Next moves from position 0 (101) to 1 (102).
        screen.findViewById(R.id.iv_next).performClick();
        assertTrue(AppHost.waitFor(() -> controller.get() != screen, 10_000));
        ExoPlayerLiveActivity next = controller.get();
        assertEquals(panel.baseUrl() + "/demo/demo123/102.m3u8", uri(next));

        // Previous goes from 102 back to 101.
        next.playPreviousChannel();
        assertTrue(AppHost.waitFor(() -> controller.get() != next, 10_000));
        ExoPlayerLiveActivity back = controller.get();
        assertEquals(panel.baseUrl() + "/demo/demo123/101.m3u8", uri(back));
    }

    /** Leaving the app while a channel plays goes on in the picture-in-picture window. */
    @Test
    public void pictureInPictureKeepsPlaying() {
        // The shadow package manager reports picture-in-picture support, so the device looks able
        // to enter it.
        shadowOf(AppHost.app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        AppConfig.liveChannels.add(new LiveChannel("Harbour News", "101", "", "1"));
        ActivityController<ExoPlayerLiveActivity> controller = Robolectric.buildActivity(ExoPlayerLiveActivity.class,
                new Intent(AppHost.app(), ExoPlayerLiveActivity.class)).setup();
        ExoPlayerLiveActivity screen = controller.get();
        assertTrue(AppHost.waitFor(() -> screen.player.getCurrentMediaItem() != null, 10_000));
        // userLeaving delivers the leave hint, after which the activity is expected in
        // picture-in-picture mode.
        controller.userLeaving();
        assertTrue(screen.isInPictureInPictureMode());
        // Pausing while in picture-in-picture must not clear playWhenReady.
        controller.pause();
        assertTrue(screen.player.getPlayWhenReady());
    }

    @Test
    public void emptyChannelListRefusesToPlay() {
        ExoPlayerLiveActivity screen = AppHost.launch(ExoPlayerLiveActivity.class,
                new Intent(AppHost.app(), ExoPlayerLiveActivity.class));
        // A condition that is never true makes this a plain 300 ms wait for posted work such as
        // the toast.
        AppHost.waitFor(() -> false, 300);
        assertEquals(AppHost.app().getString(R.string.err_no_data_found), ShadowToast.getTextOfLatestToast());
        // With no channels the player never gets a media item.
        assertFalse(screen.player.getCurrentMediaItem() != null);
    }
}
