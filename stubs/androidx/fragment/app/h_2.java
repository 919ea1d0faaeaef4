// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskDispatcher; members are placeholders.
package androidx.fragment.app;

public class h_2 {
    public void a() {}
}
