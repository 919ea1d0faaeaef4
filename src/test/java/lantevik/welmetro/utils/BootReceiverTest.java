/*
 * Checks the boot broadcast through the manifest's receiver. By default it starts LauncherActivity
 * in a new task. With auto_start set to false in the app's preferences, it starts nothing. boot()
 * sends the broadcast, idles the main looper so the broadcast is delivered, and returns the next
 * started intent or null.
 */
package lantevik.welmetro.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lantevik.welmetro.activity.LauncherActivity;
import testsupport.AppHost;

/** The boot broadcast, delivered through the manifest's receiver. */
@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest {

    @Test
    public void bootCompletedStartsTheLauncher() {
        Intent started = boot();
        assertEquals(LauncherActivity.class.getName(), started.getComponent().getClassName());
        // The mask checks only that NEW_TASK is set, whatever other flags the intent carries. An
        // activity started from a receiver's context needs that flag.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void autoStartOffKeepsTheLauncherClosed() {
        AppHost.app().getSharedPreferences("APPLICATION_ID_sp_lantevik", Context.MODE_PRIVATE)
                .edit().putBoolean("auto_start", false).commit();
        assertNull(boot());
    }

    static Intent boot() {
        AppHost.app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(AppHost.app()).getNextStartedActivity();
    }
}
