// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskRunnable, WindowInsetsHandler; members are placeholders.
package f2;

import speedtest.SpeedReport;

public class n0_2 {
    public int b;
    public Object e;

    public static SpeedReport b(Object p0) { return null; }
}
