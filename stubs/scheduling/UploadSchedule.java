// Stand-in for a renamed library internal (not served under this name), used only by library cases of ParentalControlDialog; members are placeholders.
package scheduling;

import java.util.Map;
import priority.UploadPriority;

public class UploadSchedule {
    public Map configs;

    public long computeDelay(UploadPriority p0, long p1, int p2) { return 0; }
}
