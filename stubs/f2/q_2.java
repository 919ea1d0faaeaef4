// Stand-in for a renamed library internal (not served under this name), used only by library cases of ForwardingHandler; members are placeholders.
package f2;

import android.os.Handler;

public class q_2 {
    public Handler a;
}
