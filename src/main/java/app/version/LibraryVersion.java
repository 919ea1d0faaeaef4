/*
 * Holds a library name and version as an immutable value with equality, hashing and a readable
 * form. Instances of this type go into the version sets that are formatted elsewhere.
 */
package app.version;

public final class LibraryVersion {

    /**
     * Only the version is checked for null, while the name is stored as given.
     */
    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        } else {
            this.version = version;
            return;
        }
    }
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LibraryVersion) {
            LibraryVersion androidLibraryVersion = (LibraryVersion) obj;
            // Both fields must match, which keeps equals consistent with hashCode.
            if (libraryName.equals(androidLibraryVersion.libraryName) && version.equals(androidLibraryVersion.version)) {
                return true;
            }
        }
        return false;
    }

    public int hashCode() {
        // Mixes the two field hashes with the multiplier 1000003, so a pair with its fields
        // swapped usually hashes differently.
        return (((1000003 ^ libraryName.hashCode()) * 1000003) ^ version.hashCode());
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LibraryVersion{libraryName=");
        sb.append(libraryName);
        sb.append(", version=");
        sb.append(version);
        sb.append("}");
        return sb.toString();
    }
    public final String libraryName;
    public final String version;
}
