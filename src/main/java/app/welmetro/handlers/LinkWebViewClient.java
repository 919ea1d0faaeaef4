/*
 * Keeps link navigation inside the same WebView. Each requested URL is loaded into that view, and
 * returning true stops the system from handling it elsewhere.
 */
package app.welmetro.handlers;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class LinkWebViewClient extends WebViewClient {

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        view.loadUrl(request.getUrl().toString());
        return true;
    }
}
