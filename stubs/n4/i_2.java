// Stand-in for a renamed library internal (not served under this name), used only by library cases of MultiCallback; members are placeholders.
package n4;

public class i_2 {
    public byte[] t;
    public Object u;

    public void V(String p0) {}

    public Object m() { return null; }
}
