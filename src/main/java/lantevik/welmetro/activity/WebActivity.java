/*
 * Shows a web page inside the app, locked to landscape, taking the URL and title from the
 * "web_url" and "page_title" intent extras. Link handling goes to LinkWebViewClient and load
 * progress to ProgressChromeClient driving the pb_web bar. On Back the view steps back through its
 * own history, and the activity finishes only when no earlier page is left.
 */
package lantevik.welmetro.activity;

import androidx.core.view.ViewCompat;
import edge.EdgeToEdgeHelper;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.ScreenBackCallback;
import androidx.nemosofts.material.ScreenClickListener;
import androidx.nemosofts.utils.DeviceUtils;

import com.bumptech.glide.c_2;
import com.gecko.player.R;


import app.welmetro.handlers.LinkWebViewClient;
import handlers.ProgressChromeClient;
import app.welmetro.handlers.BaseLayoutActivity;
import app.welmetro.handlers.WindowInsetsHandler;

import theme.ThemeUtils;


public class WebActivity extends BaseLayoutActivity {

    public WebView webView;
    // Force-lock the screen orientation to landscape mode
    public static final int ORIENTATION_LANDSCAPE = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Force-lock the screen orientation to landscape mode
        setRequestedOrientation(ORIENTATION_LANDSCAPE);

        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this); // Enable edge-to-edge display for this activity
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new WindowInsetsHandler(6));
        c_2.E(this);
        c_2.F(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));

        Intent in = getIntent();
        // Either extra may be absent; a null URL leaves the view blank and a null title leaves the
        // heading empty.
        String web_url = in.getStringExtra("web_url");
        String page_title = in.getStringExtra("page_title");

        findViewById(R.id.iv_back_page).setOnClickListener(new ScreenClickListener(this, 18));
        // Check if the device is an Android TV box:
        // Useful for adjusting UI behavior
        if (DeviceUtils.isTvBox(WebActivity.this)){
            // On TV the on-screen back arrow is hidden, leaving the remote's Back key to leave the
            // page.
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        TextView pageTitle = findViewById(R.id.tv_page_title);
        pageTitle.setText(page_title);

        ProgressBar pb = findViewById(R.id.pb_web);

        webView = findViewById(R.id.web);
        webView.setWebViewClient(new LinkWebViewClient());
        webView.setWebChromeClient(new ProgressChromeClient(pb, 0));
        webView.getSettings().setJavaScriptEnabled(true);

        if (web_url != null) {
            webView.loadUrl(web_url);
        }

        if (DeviceUtils.isTvBox(WebActivity.this)){
            // On TV the web view takes focus so the remote's keys reach the page.
            webView.requestFocus();
        }
        getOnBackPressedDispatcher().addCallback(this, new ScreenBackCallback(this, 19));
    }

    @Override
    public final boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Example: after following two links, Back goes back twice inside the view and the
                // third press finishes the activity; a null view finishes at once.
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
