// Stand-in for a renamed library internal (not served under this name), used only by library cases of ParentalControlDialog; members are placeholders.
package media;

import android.net.Uri;
import immutables.FrozenMap;
import java.util.UUID;

public class DrmSettings {
    public boolean forceDefaultUri;
    public byte[] keySetId;
    public Uri licenseUri;
    public boolean multiSession;
    public boolean playClearContent;
    public FrozenMap requestHeaders;
    public UUID scheme;
    public Object sessionTrackTypes;
}
