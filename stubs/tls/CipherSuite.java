// Stand-in for a renamed library internal (not served under this name), used only by library cases of e_2; members are placeholders.
package tls;

public class CipherSuite {
    public static Lookup Companion;

    public static class Lookup {
        public tls.CipherSuite forJavaName(String p0) { return null; }
    }
}
