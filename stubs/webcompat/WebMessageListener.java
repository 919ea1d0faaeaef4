// Stand-in for a renamed library internal (not served under this name), used only by library cases of CallbackHandler; members are placeholders.
package webcompat;

import android.net.Uri;
import android.webkit.WebView;
import app.handler.ReplyProxy;

public class WebMessageListener {
    public void onPostMessage(WebView p0, WebMessage p1, Uri p2, boolean p3, ReplyProxy p4) {}
}
