// Stand-in for a renamed library internal (not served under this name), used only by library cases of ForwardingHandler; members are placeholders.
package e8;

public class m_2 {
    public Object apply(Object p0) { return null; }
}
