// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskRunner; members are placeholders.
package ye;

import java.lang.Runnable;

public class v1_2 implements Runnable {
    public v1_2(c4_2 p0, int p1) {}

    public void run() {}
}
