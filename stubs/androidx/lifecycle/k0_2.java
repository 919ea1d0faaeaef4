// Stand-in for a renamed AndroidX lifecycle internal (the process lifecycle owner's pause and stop dispatch), used only by app.dispatch.TaskRunnable's library case 1.
package androidx.lifecycle;

public class k0_2 {
    public LifecycleRegistry x;
    public int s;
    public int t;
    public boolean u;
    public boolean v;
}
