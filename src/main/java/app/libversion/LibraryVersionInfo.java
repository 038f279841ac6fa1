/*
 * Builds a space-separated list of name/version tokens. It starts with a fixed set given at
 * construction and adds whatever the registry holds when toVersionString is called.
 */
package app.libversion;

import j$.util.DesugarCollections;

import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionInfo implements ConsentService {

    public final String versions;
    public final VersionRegistry registry;

    public LibraryVersionInfo(Set<app.libversion.VersionEntry> versions, app.libversion.VersionRegistry registry) {
        this.versions = joinVersions(versions);
        this.registry = registry;
    }

    public static String joinVersions(Set<app.libversion.VersionEntry> versions) {
        StringBuilder result = new StringBuilder();
        // For example, entries a/1 and b/2 give "a/1 b/2". The order is the set's iteration order,
        // no trailing space is added, and an empty set gives an empty string.
        for (Iterator<app.libversion.VersionEntry> i = versions.iterator(); i.hasNext(); ) {
            app.libversion.VersionEntry version = i.next();
            result.append(version.libraryName())
                    .append('/')
                    .append(version.version());
            if (i.hasNext()) {
                result.append(' ');
            }
        }
        return result.toString();
    }

    @Override
    public final String toVersionString() {
        String versionString = versions;
        Set<VersionEntry> libraries;
        synchronized (registry.libraries) {
            libraries = DesugarCollections.unmodifiableSet(registry.libraries);
        }
        // The registry entries are appended only when there are any, after a single separating
        // space.
        if (!libraries.isEmpty()) {
            versionString += ' ' + joinVersions(registry.getLibraries());
        }
        return versionString;
    }
}
