// Stand-in for a renamed library internal (not served under this name), used only by library cases of e_2; members are placeholders.
package certs;

import java.security.cert.Certificate;
import java.util.List;

public class CertificateUtils {
    public static List toList(Certificate[] p0) { return null; }
}
