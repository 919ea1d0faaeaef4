// Stand-in for a renamed library internal (not served under this name), used only by library cases of CallbackHandler; members are placeholders.
package org.chromium.support_lib_boundary;

import java.lang.reflect.InvocationHandler;

public class WebMessageBoundaryInterface {
    public Object getData() { return null; }

    public Object getMessagePayload() { return null; }

    public InvocationHandler[] getPorts() { return null; }
}
