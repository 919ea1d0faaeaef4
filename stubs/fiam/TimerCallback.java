// Stand-in for a renamed internal of Firebase In-App Messaging display (its impression timer callback), used only by app.delegate.TargetDelegate's library cases.
package fiam;

public interface TimerCallback {
    void onImpressionTimerFinish();
}
