/*
 * Opens the settings screen and picks the privacy policy entry through SettingActivityTest.open.
 * It then checks that the web screen started within a second shows that entry's title and loads
 * the policy address in its WebView.
 */
package lantevik.welmetro.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.gecko.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppHost;

/** The web page screen, as the settings' privacy policy entry opens it. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void privacyPolicyEntryLoadsItsPage() throws Exception {
        // An empty intent is enough to start the settings screen here.
        SettingActivity settings = AppHost.launch(SettingActivity.class, new Intent());
        SettingActivityTest.open(settings, R.string.privacy_policy);
        WebActivity page = (WebActivity) AppHost.next(1000);
        assertEquals(settings.getString(R.string.privacy_policy), ((TextView) page.findViewById(R.id.tv_page_title)).getText().toString());
        assertEquals("https://player.example/privacy-policy", shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadedUrl());
    }
}
