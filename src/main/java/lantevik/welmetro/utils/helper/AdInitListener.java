/*
 * Empty completion callback for ad SDK initialization; it ignores the reported status, so nothing
 * inspects or waits on the result.
 */
package lantevik.welmetro.utils.helper;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdInitListener implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
    }
}
