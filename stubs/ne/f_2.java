// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskDispatcher; members are placeholders.
package ne;

public class f_2 {
    public void loadUrl(String p0) {}
}
