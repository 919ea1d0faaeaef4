package app.delegate;

import android.content.Context;

import app.version.VersionStoreFacade;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;

import lantevik.welmetro.activity.NetworkSpeedActivity;
import speedtest.SpeedReport;

/**
 * The speed test of the network speed screen. start() fetches url on a background thread, then
 * posts as many bytes back to it, and hands the measured rates (bit/s) to callback as a
 * SpeedReport: at most every 100 ms while the file arrives (progress up to 50), and once more at
 * the end with both rates and the progress at 100. A failed transfer ends the test with the
 * screen's state 5, so it can be started again.
 */
public final class SpeedTestResult {
    public Context context;
    public int state;
    public VersionStoreFacade callback;
    public String url;

    public SpeedTestResult(int unused) {
    }

    public void start() {
        final String address = url;
        final VersionStoreFacade listener = callback;
        final NetworkSpeedActivity activity = (NetworkSpeedActivity) context;
        new Thread(() -> {
            long startNanos = System.nanoTime();
            long lastReportNanos = startNanos;
            long received = 0;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
                try (InputStream in = connection.getInputStream()) {
                    long total = connection.getContentLengthLong();
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        received += read;
                        long now = System.nanoTime();
                        if (now - lastReportNanos >= 100_000_000L) {
                            lastReportNanos = now;
                            float percent = total > 0 ? received * 50f / total : 0f;
                            listener.updateSpeed(report(rate(received, now - startNanos), 0, percent));
                        }
                    }
                } finally {
                    connection.disconnect();
                }
                double download = rate(received, System.nanoTime() - startNanos);
                long uploadStartNanos = System.nanoTime();
                HttpURLConnection upload = (HttpURLConnection) new URL(address).openConnection();
                try {
                    upload.setDoOutput(true);
                    upload.setFixedLengthStreamingMode(received);
                    try (OutputStream out = upload.getOutputStream()) {
                        out.write(new byte[(int) received]);
                    }
                    if (upload.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IOException("upload refused: " + upload.getResponseCode());
                    }
                } finally {
                    upload.disconnect();
                }
                listener.updateSpeed(report(download, rate(received, System.nanoTime() - uploadStartNanos), 100f));
            } catch (IOException e) {
                activity.runOnUiThread(() -> activity.setState(5));
            }
        }).start();
    }

    /**
     * For example, 1,000,000 bytes in 0.5 s give 16,000,000 bit/s.
     */
    private static double rate(long bytes, long elapsedNanos) {
        return bytes * 8 / (Math.max(elapsedNanos, 1L) / 1e9);
    }

    private static SpeedReport report(double download, double upload, float percent) {
        SpeedReport report = new SpeedReport();
        report.a = percent;
        report.downloadSpeed = BigDecimal.valueOf(download);
        report.uploadSpeed = BigDecimal.valueOf(upload);
        return report;
    }
}
