package app.coroutine;

import Me.a_2;

import Ak.d_2;

/**
 * Reordering the constants changes their ordinals and the order of the entries list.
 */
public enum SuspendState {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED;

    public static a_2<SuspendState> getEntries() {
        return ENTRIES;
    }

    /**
     * This is built once from values() at class initialisation, and getEntries returns the same
     * instance every time.
     */
    private static final a_2 ENTRIES = d_2.o(values());
}
