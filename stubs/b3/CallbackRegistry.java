// Stand-in for a renamed library internal (not served under this name), used only by library cases of HelperUtils; members are placeholders.
package b3;

import u1.q_2;

public class CallbackRegistry {
    public void register(q_2 p0) {}
}
