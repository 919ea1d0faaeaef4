// Stand-in for a renamed library internal (not served under this name), used only by library cases of CallbackHandler; members are placeholders.
package org.chromium.support_lib_boundary;

public class WebMessagePortBoundaryInterface {
}
