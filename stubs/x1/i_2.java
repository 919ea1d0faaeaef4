// Stand-in for a renamed library internal (not served under this name), used only by library cases of Callback; members are placeholders.
package x1;

public interface i_2 {
    void accept(Object p0);
}
