/*
 * Checks that LinkWebViewClient keeps a main-frame link inside the WebView: it must claim the load
 * and hand the URL to that same view.
 */
package app.welmetro.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class LinkWebViewClientTest {

    @Test
    public void linkOpensInTheSameWebView() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        Uri link = Uri.parse("https://example.org/privacy");
        // A minimal request: a user-initiated main-frame GET that is not a redirect and carries no
        // headers.
        WebResourceRequest request = new WebResourceRequest() {
            @Override public Uri getUrl() { return link; }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Map.of(); }
        };

        assertTrue(new LinkWebViewClient().shouldOverrideUrlLoading(webView, request));
        // Robolectric's WebView shadow records the last URL given to loadUrl, which shows where
        // the link went.
        assertEquals(link.toString(), Shadows.shadowOf(webView).getLastLoadedUrl());
    }
}
