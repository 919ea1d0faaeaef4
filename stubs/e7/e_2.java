// Stand-in for a renamed library internal (not served under this name), used only by library cases of MultiCallback; members are placeholders.
package e7;

public interface e_2 {
    Object get();
}
