/*
 * Builds a space-separated "name/version" string once from a fixed set. When describe is called,
 * it appends whatever versions the shared store holds at that moment.
 */
package app.version;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionList {
    public final String libraryVersionString;
    public final VersionStoreFacade versionStore;

    public LibraryVersionList(Set<LibraryVersion> set, VersionStoreFacade versionStore) {
        // The fixed set is formatted only once here, so later changes to it are not seen by
        // describe.
        this.libraryVersionString = formatVersions(set);
        this.versionStore = versionStore;
    }
    /**
     * Example: the entries (a, 1) and (b, 2) give "a/1 b/2", with no trailing space. An empty set
     * gives an empty string, and the order follows the set's iterator.
     */
    public static String formatVersions(Set<LibraryVersion> frameworks) {
        StringBuilder versionsString = new StringBuilder();
        Iterator<LibraryVersion> iterator = frameworks.iterator();
        while (iterator.hasNext()) {
            LibraryVersion entry = iterator.next();
            versionsString.append(entry.libraryName);
            versionsString.append('/');
            versionsString.append(entry.version);
            if (iterator.hasNext()) {
                versionsString.append(' ');
            }
        }
        return versionsString.toString();
    }
    /**
     * Returns only the fixed string when the store is empty. Otherwise it adds one space and then
     * the store's current entries.
     */
    public final String describe() {
        VersionStoreFacade versionStore = this.versionStore;
        Set<LibraryVersion> s;
        // The store must have been built with a HashSet as its data, otherwise this cast fails.
        synchronized ((HashSet) versionStore.data) {
            s = Collections.unmodifiableSet((HashSet<LibraryVersion>) versionStore.data);
        }
        if (s.isEmpty()) {
            return this.libraryVersionString;
        }
        return this.libraryVersionString + " " + formatVersions(versionStore.getSnapshot());
    }
}
