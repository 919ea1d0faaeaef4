// Stand-in for a shrunk media3 piece: ProgressiveMediaSource's own constructor (not public), handing on to the real ProgressiveMediaSource.
package source;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.source.WrappingMediaSource;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

public final class ProgressiveSource extends WrappingMediaSource {

    /**
     * The last argument is the unused marker of the shrunk constructor.
     */
    public ProgressiveSource(MediaItem mediaItem, DataSource.Factory dataSourceFactory,
                             ProgressiveMediaExtractor.Factory extractorFactory, DrmSessionManager drmSessionManager,
                             LoadErrorHandlingPolicy loadErrorHandlingPolicy, int continueLoadingCheckIntervalBytes,
                             Object unused) {
        super(new ProgressiveMediaSource.Factory(dataSourceFactory, extractorFactory, item -> drmSessionManager,
                loadErrorHandlingPolicy, continueLoadingCheckIntervalBytes).createMediaSource(mediaItem));
    }
}
