// Stand-in for a renamed library internal (not served under this name), used only by library cases of Callback, ConstantFunction, IndexedConsumer, MultiCallback; members are placeholders.
package app.store;

import java.util.HashMap;
import t2.c0_2;
import u1.d1_2;

public class m_2 {
    public KeyMaker c;
    public HashMap h;
    public HashMap i;

    public static class KeyMaker {
        public String d(d1_2 p0, c0_2 p1) { return null; }
    }
}
