// Stand-in for a renamed library internal (not served under this name), used only by library cases of Callback, ForwardingHandler, HelperUtils; members are placeholders.
package u1;

public class q_2 {
    public Object n;
    public long s;

    public q_2(p_2 p0) {}
}
