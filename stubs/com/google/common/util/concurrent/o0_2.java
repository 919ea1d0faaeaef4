// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskDispatcher; members are placeholders.
package com.google.common.util.concurrent;

import java.util.concurrent.ExecutionException;

public class o0_2 {
    public static Object b(ListenableFuture p0) throws ExecutionException { return null; }
}
