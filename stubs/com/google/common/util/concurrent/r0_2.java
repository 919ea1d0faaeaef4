// Stand-in for a renamed library internal (not served under this name), used only by library cases of MultiActionCallback; members are placeholders.
package com.google.common.util.concurrent;

public class r0_2 {
    public static com.google.common.util.concurrent.r0_2 t;
}
