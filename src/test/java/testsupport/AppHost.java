package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import panel.PanelServer;

/**
 * Runs the app under Robolectric as a device would: online, with the app's panel pointed at the
 * local stand-in server, following each screen that a screen starts.
 */
public final class AppHost {

    private AppHost() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the panel stand-in and points the app's panel and speed test URLs at it. */
    public static PanelServer startPanel() throws IOException {
        PanelServer server = new PanelServer();
        System.setProperty("panel.url", server.appPanelUrl());
        System.setProperty("speedtest.url", server.baseUrl() + "/uploads/1Mo.dat");
        return server;
    }

    /**
     * Marks the device online (or offline) and gives it an ANDROID_ID. Robolectric starts no
     * provider of the manifest, so Picasso's, which a device starts with the app, starts here.
     */
    public static void device(boolean online) {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.gecko.player.com.squareup.picasso");
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "device-001");
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (online) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        }
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    /** Runs the main looper, with background jobs, until the condition holds or time is up. */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Starts a screen as the launcher would and prints it. */
    public static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        System.out.println("screen: " + screen.getSimpleName());
        return activity;
    }

    /** Waits for the next screen the app starts, starts it and prints it; null when none comes. */
    @SuppressWarnings("unchecked")
    public static Activity next(long millis) throws ClassNotFoundException {
        Intent[] started = new Intent[1];
        if (!waitFor(() -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null, millis)) {
            return null;
        }
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(started[0].getComponent().getClassName());
        return launch(screen, started[0]);
    }

    /** Saves what the screen shows as a PNG. */
    public static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        waitFor(() -> root.getWidth() > 0, 1000);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + file.getPath());
    }
}
