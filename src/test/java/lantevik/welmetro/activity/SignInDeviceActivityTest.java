/*
 * Drives the device-id sign-in screen. The screen asks the local panel for the accounts tied to
 * the device id and lists them, and a click on a row signs in with that account. With the default
 * device id the panel returns one account; with an unknown id the screen ends on its empty view.
 */
package lantevik.welmetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.list.UserNameHolder;
import lantevik.welmetro.utils.helper.DatabaseHelper;
import panel.PanelServer;
import testsupport.AppHost;

/** Sign-in with the device id: the panel's accounts for the device, then a login with one. */
@RunWith(RobolectricTestRunner.class)
public class SignInDeviceActivityTest {

    private PanelServer panel;

    @Before
    public void setUp() throws Exception {
        panel = AppHost.startPanel();
        AppHost.device(true);
    }

    @After
    public void tearDown() {
        panel.close();
        System.clearProperty("panel.url");
    }

    @Test
    public void deviceAccountLogsInAndOpensHome() {
        SignInDeviceActivity screen = AppHost.launch(SignInDeviceActivity.class, new Intent(AppHost.app(), SignInDeviceActivity.class));
        RecyclerView list = screen.recyclerView;
        // The adapter appears only after the panel answers, so the wait covers both its creation
        // and the single row.
        assertTrue(AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1, 10_000));
        list.measure(0, 0);
        // Measuring with zero specs and then laying out at 1920 by 1080 makes the RecyclerView
        // create its row views, which getChildAt needs.
        list.layout(0, 0, 1920, 1080);
        ((UserNameHolder) list.getChildViewHolder(list.getChildAt(0))).nameLayout.performClick();
        Intent home = SignInActivityTest.waitForStart(screen);
        assertNotNull(home);
        assertEquals(1, new DatabaseHelper(AppHost.app()).loadUsers().size());
        // A device account signs in with stream as the login type.
        assertEquals("stream", AppHost.app().getSharedPreferences("APPLICATION_ID_sp_lantevik", 0).getString("login_type", ""));
    }

    @Test
    public void unknownDeviceShowsTheEmptyView() {
        // An id the panel has no accounts for.
        Settings.Secure.putString(AppHost.app().getContentResolver(), Settings.Secure.ANDROID_ID, "device-999");
        SignInDeviceActivity screen = AppHost.launch(SignInDeviceActivity.class, new Intent(AppHost.app(), SignInDeviceActivity.class));
        // The progress bar going away marks the end of the request; the other views are checked
        // after that.
        assertTrue(AppHost.waitFor(() -> screen.progressBar.getVisibility() == View.GONE, 10_000));
        assertEquals(View.VISIBLE, screen.emptyView.getVisibility());
        assertEquals(View.GONE, screen.recyclerView.getVisibility());
    }
}
