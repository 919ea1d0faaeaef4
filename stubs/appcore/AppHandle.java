// Stand-in for a renamed Firebase internal (the Firebase app), used only by app.delegate.TargetDelegate's library cases.
package appcore;

public class AppHandle {
    public Object context;

    public void checkActive() {
    }
}
