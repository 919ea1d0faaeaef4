// Stand-in for a renamed library internal (not served under this name), used only by library cases of ForwardingHandler, HelperUtils; members are placeholders.
package com.google.android.gms.internal.ads;

import java.util.concurrent.ExecutorService;

public class d_2 {
    public static void D(ExecutorService p0) {}
}
