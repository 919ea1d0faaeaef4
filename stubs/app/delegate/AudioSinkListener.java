// Stand-in for a renamed media3 internal (the audio sink listener of the audio renderer), used only by app.delegate.TargetDelegate's library cases.
package app.delegate;

public interface AudioSinkListener {
    void onAudioPositionAdvancing(long playoutStartSystemTimeMs);

    void onPlayerStateChanged(int audioSessionId);

    void onAudioTrackInitialized(AudioTrackConfig config);

    void onAudioTrackReleased(AudioTrackConfig config);

    void onAudioUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);

    void onMuteChanged(boolean skipSilenceEnabled);

    void onRendererChanged();

    void onPlaybackStarted();

    void onAudioSinkError(Exception error);

    void markEndOfStream();

    void onPrepared();

    void markReady();
}
