// Stand-in for a renamed library internal (not served under this name), used only by library cases of Callback; members are placeholders.
package y3;

import u1.q_2;
import x1.u_2;

public class n_2 {
    public Output a;
    public u_2 c;
    public q_2 h;

    public static class Output {
        public void a(int p0, u_2 p1) {}

        public void e(long p0, int p1, int p2, int p3, Object p4) {}
    }
}
