// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskDispatcher; members are placeholders.
package com.google.common.util.concurrent;

public class b0_2 {
    public ListenableFuture apply(Object p0) { return null; }
}
