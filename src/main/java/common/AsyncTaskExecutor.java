package common;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Base of the app's background jobs: onPreExecute on the calling thread, doInBackground on the
 * task's own single-thread executor, then onPostExecute with its result on the main thread.
 * Shutting the executor down ends the job; long jobs check it while they run.
 */
public abstract class AsyncTaskExecutor {

    public Object executor;
    private volatile boolean cancelled;

    public AsyncTaskExecutor(int unused) {
        executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
    }

    public void execute() {
        onPreExecute();
        ((ThreadPoolExecutor) executor).execute(() -> {
            Object result = doInBackground();
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!cancelled) {
                    onPostExecute(result);
                }
                shutDown();
            });
        });
    }

    public void shutDown() {
        ((ThreadPoolExecutor) executor).shutdown();
    }

    /** Stops the job: the running step is interrupted and its result is not delivered. */
    public void cancel() {
        cancelled = true;
        ((ThreadPoolExecutor) executor).shutdownNow();
    }

    public void onPreExecute() {
    }

    public abstract Object doInBackground();

    public void onPostExecute(Object result) {
    }
}
