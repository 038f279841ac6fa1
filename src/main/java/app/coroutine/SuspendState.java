/*
 * Defines three suspension states and exposes them as an entries list built once from values().
 */
package app.coroutine;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum SuspendState {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED;

    public static EnumEntries<SuspendState> getEntries() {
        return ENTRIES;
    }

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
