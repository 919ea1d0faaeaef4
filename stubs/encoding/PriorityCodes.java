// Stand-in for a renamed library internal (not served under this name), used only by library cases of ParentalControlDialog; members are placeholders.
package encoding;

import priority.UploadPriority;

public class PriorityCodes {
    public static int toValue(UploadPriority p0) { return 0; }
}
