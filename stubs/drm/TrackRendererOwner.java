// Stand-in for a renamed library internal (not served under this name), used only by library cases of ParentalControlDialog; members are placeholders.
package drm;

import app.dispatch.LicenseCallback;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import mediadrm.DrmProviderImpl;

public class TrackRendererOwner extends DrmManagerBase {
    public byte[] offlineKeySetId;
    public List sessions;

    public TrackRendererOwner(UUID p0, LicenseCallback p1, HashMap p2, boolean p3, int[] p4, boolean p5, DrmProviderImpl p6) {}
}
