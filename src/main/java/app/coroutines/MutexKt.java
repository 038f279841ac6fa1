/*
 * Holds one shared marker object for the no-owner case, and a factory for Mutex2.
 */
package app.coroutines;

import search.SearchQueryWrapper;

public final class MutexKt {
    public static final SearchQueryWrapper noOwnerToken = new SearchQueryWrapper("NO_OWNER", 7);

    /**
     * Each call builds a separate Mutex2, passing false to its constructor; no instance is shared
     * between callers.
     */
    public static Mutex2 createMutex() {
        return new Mutex2(false);
    }
}
