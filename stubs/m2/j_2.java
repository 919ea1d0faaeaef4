// Stand-in for a renamed library internal (not served under this name), used only by library cases of ForwardingHandler; members are placeholders.
package m2;

import java.io.IOException;

public interface j_2 {
    k t(e2.f_2 p0) throws IOException;
}
