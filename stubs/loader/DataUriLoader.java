// Stand-in for a renamed library internal (not served under this name), used only by library cases of VersionStoreFacade; members are placeholders.
package loader;

public class DataUriLoader extends Loader {
    public DataUriLoader(DataOpener p0, int p1) {}
}
