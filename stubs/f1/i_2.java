// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskDispatcher; members are placeholders.
package f1;

public class i_2 {
    public void b(l_2 p0) {}
}
