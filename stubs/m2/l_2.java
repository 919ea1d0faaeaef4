// Stand-in for a renamed library internal (not served under this name), used only by library cases of ForwardingHandler; members are placeholders.
package m2;

import a2.d_2;
import android.os.Bundle;

public interface l_2 {
    void d(Bundle p0);

    void e(int p0, d_2 p1, long p2, int p3);

    void flush();

    void g(int p0, int p1, long p2, int p3);

    void shutdown();

    void start();
}
