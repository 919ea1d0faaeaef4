// Stand-in for a renamed library internal (not served under this name), used only by library cases of e_2; members are placeholders.
package tls;

public class TlsVersions {
    public static MovieUiHolderB forJavaName(String p0) { return null; }
}
