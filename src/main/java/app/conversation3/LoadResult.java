/*
 * Three outcomes of a load. getEntries exposes them, in declaration order, as a list built once
 * from values().
 */
package app.conversation3;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LoadResult {
    SUCCESS,
    LOADING,
    FAILED;

    private static final EnumEntries<LoadResult> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<LoadResult> getEntries() {
        return $ENTRIES;
    }
}
