// Stand-in for a renamed library internal (not served under this name), used only by library cases of CallbackHandler; members are placeholders.
package option;

import java.security.MessageDigest;

public interface KeyDigestUpdater {
    void updateDigest(byte[] p0, Object p1, MessageDigest p2);
}
