// Stand-in for a renamed library internal (not served under this name), used only by library cases of e_2; members are placeholders.
package com.google.protobuf;

import java.io.File;

public class q0_2 {
    public static void k(File p0, String p1) {}
}
