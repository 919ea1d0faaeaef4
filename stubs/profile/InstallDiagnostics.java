// Stand-in for a renamed library internal (not served under this name), used only by library cases of CallbackHandler; members are placeholders.
package profile;

public interface InstallDiagnostics {
    void onDiagnosticCompressed();

    void onResultCode(int p0, Object p1);
}
