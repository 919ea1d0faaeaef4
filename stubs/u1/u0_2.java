// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskDispatcher; members are placeholders.
package u1;

public class u0_2 {
    public Object z0() { return null; }
}
