// Stand-in for a renamed library internal (not served under this name), used only by library cases of e_2; members are placeholders.
package features;

import java.util.Set;

public class Feature {
    public static Set features;
    public Object name;

    public boolean isPlatformSupported() { return false; }

    public boolean isRuntimeSupported() { return false; }
}
