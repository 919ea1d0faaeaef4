// Stand-in for a renamed library internal (not served under this name), used only by library cases of ParentalControlDialog; members are placeholders.
package androidx.work;

import androidx.work.impl.model.WorkSpec;
import java.util.LinkedHashSet;
import java.util.UUID;

public class x_2 {
    public x_2(UUID p0, WorkSpec p1, LinkedHashSet p2) {}
}
