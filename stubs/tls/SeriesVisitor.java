// Stand-in for a renamed library internal (not served under this name), used only by library cases of e_2; members are placeholders.
package tls;

import chains.CertificateChainCleaner;
import java.util.List;

public class SeriesVisitor {
    public SeriesVisitor(MovieUiHolderB p0, CipherSuite p1, List p2, CertificateChainCleaner p3) {}
}
