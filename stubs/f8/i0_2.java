// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskDispatcher; members are placeholders.
package f8;

public class i0_2 {
    public d2_2 g() { return null; }
}
