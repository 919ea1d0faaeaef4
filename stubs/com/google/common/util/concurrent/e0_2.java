// Stand-in for a renamed Guava internal (an abstract future), used only by DispatchRunnable's library cases 6 and 7.
package com.google.common.util.concurrent;

import futures.PendingValue;

public class e0_2 {
    public void k(ListenableFuture future) {
    }

    public void h(PendingValue value) {
    }
}
