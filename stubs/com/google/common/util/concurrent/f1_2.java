// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskDispatcher; members are placeholders.
package com.google.common.util.concurrent;

import l4.t1;

public class f1_2 {
    public void cancel(boolean p0) {}

    public boolean isCancelled() { return false; }

    public void set(t1 p0) {}

    public void setException(Error p0) {}

    public void setException(RuntimeException p0) {}

    public void setException(Throwable p0) {}

    public void setFuture(ListenableFuture p0) {}
}
