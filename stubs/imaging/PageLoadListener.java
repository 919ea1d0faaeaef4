// Stand-in for a renamed library internal (a seek progress listener), used only by app.delegate.TargetDelegate's library cases.
package imaging;

public interface PageLoadListener {
    void onSeekStart(int targetTimeMs);

    void onSeekEnd(int targetTimeMs);

    void onSeekProgress(int position, float fraction);
}
