// Stand-in for a renamed library internal (not served under this name), used only by library cases of ForwardingHandler; members are placeholders.
package o0;

public interface a_2 {
    Object j(Object p0, Object p1);
}
