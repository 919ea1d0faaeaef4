// Stand-in for a renamed library internal (not served under this name), used only by library cases of ParentalControlDialog; members are placeholders.
package scheduling;

import java.util.Set;

public class PriorityConfig {
    public Set flags;
}
