package app.libversion;

import j$.util.DesugarCollections;

import java.util.HashSet;
import java.util.Set;

/**
 * Holds a set of library versions.
 */
public final class VersionRegistry {
    /**
     * Volatile so that a reference written on one thread is seen on others.
     */
    public static volatile app.libversion.VersionRegistry instance;

    public final HashSet<app.libversion.VersionEntry> libraries = new HashSet<>();

    /**
     * Returns an unmodifiable view of the registered versions.
     */
    public final Set<app.libversion.VersionEntry> getLibraries() {
        // Anything that changes libraries should hold this same lock.
        synchronized (libraries) {
            return DesugarCollections.unmodifiableSet(libraries);
        }
    }
}
