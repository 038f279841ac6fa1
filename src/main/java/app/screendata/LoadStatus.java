/*
 * Four states of a paged load: idle, loading, error and list over. getEntries returns the entry
 * list that is built once from values().
 */
package app.screendata;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum LoadStatus {
    STATUS_IDLE,
    STATUS_LOADING,
    STATUS_ERROR,
    STATUS_LIST_OVER;

    private static final EnumEntries<LoadStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<LoadStatus> getEntries() {
        return $ENTRIES;
    }
}
