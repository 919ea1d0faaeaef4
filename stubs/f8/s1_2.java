// Stand-in for a renamed library internal (not served under this name), used only by library cases of ForwardingHandler; members are placeholders.
package f8;

public interface s1_2 {
    void k();

    void s();
}
