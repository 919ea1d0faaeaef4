// Stand-in for a renamed library internal (not served under this name), used only by library cases of ForwardingHandler; members are placeholders.
package f2;

import java.lang.Runnable;

public class o_2 implements Runnable {
    public o_2(q_2 p0, r0_2 p1, int p2) {}

    public o_2(q_2 p0, Exception p1, int p2) {}

    public o_2(q_2 p0, int p1, long p2, long p3) {}

    public o_2(q_2 p0, long p1) {}

    public void run() {}
}
