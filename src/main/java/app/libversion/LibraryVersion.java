/*
 * Immutable name and version pair that compares equal to any VersionEntry with the same two
 * strings.
 */
package app.libversion;

import app.transport.FormatUtil;

/**
 * Value holding a library name and its version.
 */
public final class LibraryVersion extends app.libversion.VersionEntry {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public final String libraryName() {
        return libraryName;
    }

    @Override
    public final String version() {
        return version;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Matching goes through the other object's accessors, so a different VersionEntry subclass
        // holding equal strings counts as equal.
        if (o instanceof VersionEntry) {
            VersionEntry other = (VersionEntry) o;
            return libraryName.equals(other.libraryName()) && version.equals(other.version());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 0xf4243 is 1000003 in decimal, so this computes (h(name) ^ 1000003) * 1000003 ^
        // h(version) with int wraparound. Equal objects get equal hashes because both parts come
        // from the fields that equals compares.
        return (libraryName.hashCode() ^ 0xf4243) * 1000003 ^ version.hashCode();
    }

    @Override
    public final String toString() {
        return FormatUtil.appendWithSuffix(
                new StringBuilder("LibraryVersion{libraryName=").append(libraryName).append(", version="),
                version, "}");
    }
}
