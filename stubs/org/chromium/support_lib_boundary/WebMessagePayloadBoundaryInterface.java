// Stand-in for a renamed library internal (not served under this name), used only by library cases of CallbackHandler; members are placeholders.
package org.chromium.support_lib_boundary;

public class WebMessagePayloadBoundaryInterface {
    public Object getAsArrayBuffer() { return null; }

    public Object getAsString() { return null; }

    public int getType() { return 0; }
}
