// Stand-in for a renamed library internal (not served under this name), used only by library cases of ForwardingHandler; members are placeholders.
package d2;

import f2.q_2;
import java.lang.Runnable;

public class m0_2 implements Runnable {
    public m0_2(int p0, int p1, q_2 p2) {}

    public void run() {}
}
