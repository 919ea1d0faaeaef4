// Stand-in for a renamed library internal (not served under this name), used only by library cases of ConstantFunction; members are placeholders.
package t8;

public interface e_2 {
    Object i(al.n_2 p0);
}
