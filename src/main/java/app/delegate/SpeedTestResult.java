package app.delegate;

import android.content.Context;

import app.version.VersionStoreFacade;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;

import speedtest.SpeedReport;

/**
 * The download speed test of the network speed screen. start() fetches url on a background thread
 * and hands the measured rate (bit/s) to callback as a SpeedReport: at most every 100 ms while the
 * file arrives, and once more at the end with the progress at 100. The upload rate is not measured
 * and stays 0.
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
                            float percent = total > 0 ? received * 100f / total : 0f;
                            listener.updateSpeed(report(received, now - startNanos, percent));
                        }
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (IOException e) {
                return;
            }
            listener.updateSpeed(report(received, System.nanoTime() - startNanos, 100f));
        }).start();
    }

    /**
     * For example, 1,000,000 bytes in 0.5 s give 16,000,000 bit/s.
     */
    private static SpeedReport report(long bytes, long elapsedNanos, float percent) {
        SpeedReport report = new SpeedReport();
        report.a = percent;
        double seconds = Math.max(elapsedNanos, 1L) / 1e9;
        report.downloadSpeed = BigDecimal.valueOf(bytes * 8 / seconds);
        report.uploadSpeed = BigDecimal.ZERO;
        return report;
    }
}
