/*
 * Queues download requests that arrive as intents and runs them one at a time. onStartCommand
 * appends each request to the static lists and starts work when the queue was empty.
 * onDownloadResponse writes a finished answer, onDownloadFailed drops a failed one, and both end
 * in next, which removes the head and posts the following run. cancel and next both treat index 0
 * as the running download. onDestroy stops the write loop and empties all four lists.
 */
package lantevik.welmetro.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.gecko.player.R;

import app.dispatch.TaskRunnable;

import item.ItemDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import lantevik.welmetro.utils.helper.DatabaseHelper;

import model.DownloadEpisode;

import net.RequestBuilder;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the queued movies and episodes one after another in the foreground. The four lists
 * hold, at the same index, one download: its item, URL, title and target file. A file is written
 * through the same AES/CTR cipher the player reads downloads with; a finished one is recorded in
 * the database under the item's download type.
 */
public class DownloadService extends Service {

    public static DownloadService instance;
    /**
     * Only downloadItems is a synchronized list. The other three are kept in step because every
     * change here takes this service's lock.
     */
    public static final List<DownloadEpisode> downloadItems = Collections.synchronizedList(new ArrayList<>());
    public static final ArrayList<String> downloadUrls = new ArrayList<>();
    public static final ArrayList<String> downloadTitles = new ArrayList<>();
    public static final ArrayList<String> downloadPaths = new ArrayList<>();

    public boolean isStopped;
    public OkHttpClient httpClient;
    public Call currentCall;
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        instance = this;
        // Foreground mode is entered on every start, even for a null intent or a cancel request.
        startForeground(1, buildNotification());
        if (intent == null) {
            return START_NOT_STICKY;
        }
        if ("com.mydownload.action.CANCEL_SINGLE".equals(intent.getAction())) {
            cancel(intent.getStringExtra("stream_id"));
            return START_NOT_STICKY;
        }
        DownloadEpisode item = (DownloadEpisode) intent.getSerializableExtra("item");
        boolean idle;
        synchronized (this) {
            // idle is read before the add, under the same lock, so only a request that finds the
            // queue empty starts work. For example, adding A to [] starts A, while adding B to [A]
            // leaves B for next(). The START action starts work in either case.
            idle = downloadItems.isEmpty();
            downloadItems.add(item);
            downloadUrls.add(intent.getStringExtra("downloadUrl"));
            downloadTitles.add(item.title);
            downloadPaths.add(intent.getStringExtra("file_path") + File.separator + intent.getStringExtra("file_name"));
        }
        if (idle || "com.mydownload.action.START".equals(intent.getAction())) {
            new TaskRunnable(this, 20).run();
        }
        return START_NOT_STICKY;
    }

    /**
     * Stops one download: a waiting one leaves the queue; the running one's call is cancelled, so
     * its file is dropped and the next download starts.
     */
    public final synchronized void cancel(String streamId) {
        // Walking backward keeps removals from shifting the indices still to be checked. A waiting
        // match leaves all four lists at once. A match at index 0 only has its call cancelled, and
        // next() removes it when that call ends.
        for (int i = downloadItems.size() - 1; i >= 0; i--) {
            if (!streamId.equals(downloadItems.get(i).streamId)) {
                continue;
            }
            if (i > 0) {
                downloadItems.remove(i);
                downloadUrls.remove(i);
                downloadTitles.remove(i);
                downloadPaths.remove(i);
            } else if (currentCall != null) {
                currentCall.cancel();
            }
        }
    }

    public final Notification buildNotification() {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel("downloads", getString(R.string._downloads), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, "downloads");
        } else {
            builder = new Notification.Builder(this);
        }
        return builder.setContentTitle(getString(R.string._downloads)).setSmallIcon(R.drawable.iv_downloading).build();
    }

    /**
     * Writes the answer's body to the download's file, updating the item's percent, and records
     * it once complete. Runs on the HTTP client's thread.
     */
    public void onDownloadResponse(RequestBuilder download, Response response) {
        DownloadEpisode item = (DownloadEpisode) download.payload;
        String path = (String) download.extra;
        boolean done = false;
        try (ResponseBody body = response.body()) {
            if (response.isSuccessful() && body != null) {
                // CTR needs no padding, so the written file is exactly as long as the downloaded
                // body.
                Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
                cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("YOUR_AES_KEY_16B".getBytes(), "AES"),
                        new IvParameterSpec("YOUR_AES_IV_16BY".getBytes()));
                // contentLength is -1 when the server sends no length, and the total > 0 check
                // then leaves progress unchanged until success sets 100. For example, 50 MB of a
                // 200 MB body gives 50 * 100 / 200 = 25; the multiplication is done in long.
                long total = body.contentLength();
                long written = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream();
                     OutputStream out = new CipherOutputStream(new FileOutputStream(path), cipher)) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        // isStopped, set by onDestroy, ends the loop early; done then stays false
                        // and the partial file is deleted.
                        if (isStopped) {
                            break;
                        }
                        out.write(buffer, 0, read);
                        written += read;
                        if (total > 0) {
                            item.progress = (int) (written * 100 / total);
                        }
                    }
                }
                done = !isStopped;
            }
        } catch (Exception e) {
            done = false;
        }
        if (done) {
            item.progress = 100;
            ItemDownload file = new ItemDownload();
            file.name = item.title;
            file.url = path;
            DatabaseHelper dbHelper = new DatabaseHelper(this);
            // The finished file is recorded under its download type, and an empty type is treated
            // as a movie. Only the name and path are filled; image stays null.
            dbHelper.addDownload(item.downloadType.isEmpty() ? "download_movie" : item.downloadType, item.streamId, item.container, file);
            dbHelper.close();
        } else {
            new File(path).delete();
        }
        // Every outcome reaches next(), so the head is removed even after a failure or a cancel.
        next();
    }

    public void onDownloadFailed(RequestBuilder download, IOException e) {
        // A failed or cancelled call deletes its partial file before the queue moves on.
        new File((String) download.extra).delete();
        next();
    }

    /**
     * Drops the finished head of the queue and starts the next download, or stops the service
     * when none is left or downloads were stopped.
     */
    public final void next() {
        boolean more;
        synchronized (this) {
            if (!downloadItems.isEmpty()) {
                downloadItems.remove(0);
                downloadUrls.remove(0);
                downloadTitles.remove(0);
                downloadPaths.remove(0);
            }
            more = !downloadItems.isEmpty() && !isStopped;
        }
        if (more) {
            // next is reached from the HTTP callbacks, so the following download is posted to the
            // main looper instead of started here.
            handler.post(new TaskRunnable(this, 20));
        } else {
            stopForeground(true);
            stopSelf();
        }
    }

    @Override
    public synchronized void onDestroy() {
        // Setting isStopped first makes a running write loop stop at its next read. Clearing the
        // static lists means a later start begins with an empty queue.
        isStopped = true;
        if (currentCall != null) {
            currentCall.cancel();
        }
        instance = null;
        downloadItems.clear();
        downloadUrls.clear();
        downloadTitles.clear();
        downloadPaths.clear();
        super.onDestroy();
    }
}
