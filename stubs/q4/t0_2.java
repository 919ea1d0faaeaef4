// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskDispatcher, TaskRunnable; members are placeholders.
package q4;

public class t0_2 {
    public void e() {}
}
