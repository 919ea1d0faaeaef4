// Stand-in for a renamed media3 internal (a media period callback), used only by app.delegate.TargetDelegate's library cases.
package source;

public interface LoaderCallback {
    void onTrackSelected(SportsHolder loader);
}
