// Stand-in for a renamed media3 internal (an audio renderer event posted to its listener), used only by app.delegate.TargetDelegate's library cases.
package app.delegate;

public class AudioEventTask implements Runnable {
    public AudioEventTask(PlayBoxHolderA.EventDispatcher dispatcher, long playoutStartSystemTimeMs) {
    }

    public AudioEventTask(PlayBoxHolderA.EventDispatcher dispatcher, AudioTrackConfig config, int kind) {
    }

    public AudioEventTask(PlayBoxHolderA.EventDispatcher dispatcher, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
    }

    public AudioEventTask(PlayBoxHolderA.EventDispatcher dispatcher, Exception error, int kind) {
    }

    @Override
    public void run() {
    }
}
