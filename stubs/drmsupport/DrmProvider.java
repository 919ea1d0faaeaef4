// Stand-in for a shrunk media3 piece: the DRM session manager factory that DefaultDrmSessionManagerProvider keeps private, rebuilt on media3's public API.
package drmsupport;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;
import androidx.media3.exoplayer.drm.FrameworkMediaDrm;
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback;
import androidx.media3.datasource.DefaultHttpDataSource;

import com.google.common.primitives.Ints;

import java.util.Map;

public final class DrmProvider {

    /**
     * Builds a playback-mode session manager for the item's DRM settings: license requests go to
     * the item's license URI with its request headers.
     */
    public static DefaultDrmSessionManager createManager(MediaItem.DrmConfiguration drmConfiguration) {
        HttpMediaDrmCallback callback = new HttpMediaDrmCallback(
                drmConfiguration.licenseUri == null ? null : drmConfiguration.licenseUri.toString(),
                drmConfiguration.forceDefaultLicenseUri,
                new DefaultHttpDataSource.Factory());
        for (Map.Entry<String, String> header : drmConfiguration.licenseRequestHeaders.entrySet()) {
            callback.setKeyRequestProperty(header.getKey(), header.getValue());
        }
        DefaultDrmSessionManager manager = new DefaultDrmSessionManager.Builder()
                .setUuidAndExoMediaDrmProvider(drmConfiguration.scheme, FrameworkMediaDrm.DEFAULT_PROVIDER)
                .setMultiSession(drmConfiguration.multiSession)
                .setPlayClearSamplesWithoutKeys(drmConfiguration.playClearContentWithoutKey)
                .setUseDrmSessionsForClearContent(Ints.toArray(drmConfiguration.forcedSessionTrackTypes))
                .build(callback);
        manager.setMode(DefaultDrmSessionManager.MODE_PLAYBACK, drmConfiguration.getKeySetId());
        return manager;
    }
}
