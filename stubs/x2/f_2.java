// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskRunner; members are placeholders.
package x2;

import android.content.Context;

public class f_2 {
    public Context a;
    public Object d;
    public boolean e;
    public r_2 f;
    public int g;
    public long h;
    public Object i;
    public long j;
    public long k;
    public Object l;
    public int n;
    public Object o;

    public Object a(int p0) { return null; }

    public void b(int p0, Object p1, Object p2) {}
}
