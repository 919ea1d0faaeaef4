package lantevik.welmetro.activity;

import android.app.Application;

import ads.AppOpenAdManager;

import app.welmetro.handlers.AppInitTask;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The Application class. The database is prepared once on a background thread: initStarted is set
 * when that starts and cleared again by a failed attempt, initDone is set when it has finished.
 * The analytics, push and ad SDKs start on the main thread, and the app-open ad manager follows
 * the activities from here on.
 */
public class MyApplication extends Application {

    public final AtomicBoolean initStarted = new AtomicBoolean(false);
    public final AtomicBoolean initDone = new AtomicBoolean(false);

    @Override
    public void onCreate() {
        super.onCreate();
        if (initStarted.compareAndSet(false, true)) {
            new Thread(new AppInitTask(this, 0)).start();
        }
        new AppInitTask(this, 1).run();
        new AppOpenAdManager(this);
    }
}
