// Stand-in for a renamed library internal (not served under this name), used only by library cases of ForwardingHandler; members are placeholders.
package ji;

public class b_2 {
    public Object t;
}
