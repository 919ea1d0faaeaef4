// Stand-in for a renamed library internal (not served under this name), used only by library cases of VersionStoreFacade; members are placeholders.
package text;

public class EntryJoiner {
    public Object separator;

    public static boolean toText(Object p0) { return false; }
}
