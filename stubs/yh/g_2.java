// Stand-in for a renamed library internal (not served under this name), used only by library cases of ForwardingHandler; members are placeholders.
package yh;

import ai.b_2;

public interface g_2 {
    void a(b_2 p0);

    void onComplete();

    void onError(Throwable p0);

    void onSuccess(Object p0);
}
