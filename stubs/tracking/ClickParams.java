// Stand-in for a renamed library internal (not served under this name), used only by library cases of StringTagConsumer; members are placeholders.
package tracking;

import ads.AdRecord;

public class ClickParams {
    public static void checkKey(String p0) {}

    public static void checkValue(String p0, String p1) {}

    public static void put(AdRecord p0, String p1, String p2) {}
}
