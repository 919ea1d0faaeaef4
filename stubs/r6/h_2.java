// Stand-in for a renamed library internal (not served under this name), used only by library cases of MultiCallback; members are placeholders.
package r6;

public interface h_2 {
    Object apply(Object p0);
}
