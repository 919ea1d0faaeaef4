// Stand-in for a renamed library internal (not served under this name), used only by library cases of ForwardingHandler; members are placeholders.
package f2;

import java.lang.Runnable;

public class p_2 implements Runnable {
    public p_2(q_2 p0, boolean p1) {}

    public void run() {}
}
