// Stand-in for a renamed internal of Firebase In-App Messaging (its display callbacks), used only by app.delegate.TargetDelegate's library cases.
package fiamcallbacks;

public interface AudioRouteState {
    void onImpression();
}
