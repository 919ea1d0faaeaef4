// Stand-in for a renamed library internal (not served under this name), used only by library cases of f_2; members are placeholders.
package holders;

import pools.ArrayPool;

public class ChannelHolder {
    public ChannelHolder(ArrayPool p0) {}

    public Object get() { return null; }
}
