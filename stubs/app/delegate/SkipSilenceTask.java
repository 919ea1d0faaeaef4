// Stand-in for a renamed media3 internal (the skip-silence event posted to an audio listener), used only by app.delegate.TargetDelegate's library cases.
package app.delegate;

public class SkipSilenceTask implements Runnable {
    public SkipSilenceTask(PlayBoxHolderA.EventDispatcher dispatcher, boolean enabled) {
    }

    @Override
    public void run() {
    }
}
