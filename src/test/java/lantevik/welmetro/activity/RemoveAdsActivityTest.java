/*
 * Checks the remove-ads screen, where pressing check asks the local panel whether device-001 has
 * paid. The answer is stored in the noads preferences with a checked_at time, reflected by
 * AppConfig.isAdFree and DeviceChecker, and shown as the status text. check() launches the screen,
 * presses the button, waits until checked_at is written and then waits a further 3.6 seconds. A
 * panel that stops answering must leave the stored answer and its time untouched, and an offline
 * device must write nothing.
 */
package lantevik.welmetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.gecko.player.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import config.AppConfig;
import panel.PanelServer;
import testsupport.AppHost;
import util.DeviceChecker;

/** Remove ads: the "check" button asks the panel whether this device has paid. */
@RunWith(RobolectricTestRunner.class)
public class RemoveAdsActivityTest {

    private PanelServer panel;

    @Before
    public void setUp() throws Exception {
        panel = AppHost.startPanel();
        AppHost.device(true);
        // isAdFree is a static flag, so it is reset before and after each test to keep one test's
        // result from leaking into the next.
        AppConfig.isAdFree = false;
    }

    @After
    public void tearDown() {
        panel.close();
        System.clearProperty("panel.url");
        AppConfig.isAdFree = false;
    }

    @Test
    public void unpaidDeviceKeepsAds() {
        RemoveAdsActivity screen = check();
        // The default of true makes this fail unless is_ad_free was written as false.
        assertFalse(noads().getBoolean("is_ad_free", true));
        assertFalse(DeviceChecker.isAdFree(AppHost.app()));
        assertEquals(screen.getString(R.string.remove_ads_desc), ((TextView) screen.findViewById(R.id.tv_status)).getText().toString());
        assertEquals(screen.getString(R.string.remove_ads_not_yet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidDeviceIsStoredAdFree() {
        // Marks device-001 as paid on the panel; the test relies on that being this device's id.
        panel.setPaid("device-001");
        RemoveAdsActivity screen = check();
        assertTrue(noads().getBoolean("is_ad_free", false));
        assertTrue(DeviceChecker.isAdFree(AppHost.app()));
        assertEquals(screen.getString(R.string.remove_ads_active), ((TextView) screen.findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void panelThatDoesNotAnswerKeepsTheLastAnswer() {
        panel.setPaid("device-001");
        check();
        // Keeps the time of the successful check to compare with after the failed one.
        long checkedAt = noads().getLong("checked_at", 0);
        panel.close();
        RemoveAdsActivity screen = AppHost.launch(RemoveAdsActivity.class, new Intent());
        screen.findViewById(R.id.btn_check).performClick();
        // A failed check writes nothing to wait for, so the full 3.6 s is given for the request to
        // fail first.
        AppHost.waitFor(() -> false, 3_600);
        assertEquals(checkedAt, noads().getLong("checked_at", 0));
        assertTrue(AppConfig.isAdFree);
        assertEquals(screen.getString(R.string.remove_ads_active), ((TextView) screen.findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void offlineCheckAsksNothing() {
        AppHost.device(false);
        RemoveAdsActivity screen = AppHost.launch(RemoveAdsActivity.class, new Intent());
        screen.findViewById(R.id.btn_check).performClick();
        assertEquals(screen.getString(R.string.err_internet_not_connected), ShadowToast.getTextOfLatestToast());
        // No checked_at key means no check was made at all.
        assertFalse(noads().contains("checked_at"));
    }

    private static RemoveAdsActivity check() {
        RemoveAdsActivity screen = AppHost.launch(RemoveAdsActivity.class, new Intent());
        screen.findViewById(R.id.btn_check).performClick();
        assertTrue(AppHost.waitFor(() -> noads().contains("checked_at"), 10_000));
        // After checked_at appears, waits a further 3.6 s so the screen's updates that follow the
        // write have run before the caller reads them.
        AppHost.waitFor(() -> false, 3_600);
        return screen;
    }

    private static SharedPreferences noads() {
        return AppHost.app().getSharedPreferences("noads", Context.MODE_PRIVATE);
    }
}
