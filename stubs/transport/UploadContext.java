// Stand-in for a renamed library internal (not served under this name), used only by library cases of ParentalControlDialog; members are placeholders.
package transport;

import priority.UploadPriority;

public class UploadContext {
    public String backendName;
    public byte[] extras;
    public UploadPriority priority;
}
