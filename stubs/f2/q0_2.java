// Stand-in for a renamed library internal (not served under this name), used only by library cases of WindowInsetsHandler; members are placeholders.
package f2;

import java.util.concurrent.atomic.AtomicInteger;

public class q0_2 {
    public boolean N;
    public boolean O;
    public long W;
    public static AtomicInteger c0;
    public Object j;
    public u_2 n;
    public n0_2 p;
    public d0_2 t;
}
