// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskDispatcher; members are placeholders.
package c7;

import x6.h_2;
import x6.i_2;

public class a_2 implements Runnable {
    public a_2(b_2 p0, i_2 p1, h_2 p2, int p3) {}

    public void run() {}
}
