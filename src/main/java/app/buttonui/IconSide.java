/*
 * Two constants, LEFT and RIGHT, with getEntries returning them as a cached EnumEntries list.
 */
package app.buttonui;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum IconSide {
    LEFT,
    RIGHT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<IconSide> getEntries() {
        return $ENTRIES;
    }
}
