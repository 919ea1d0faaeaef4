// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskRunner; members are placeholders.
package m2;

public class f_2 {
    public Object a;
    public long l;
    public boolean m;

    public void a() {}

    public void c(IllegalStateException p0) {}
}
