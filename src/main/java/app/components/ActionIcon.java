/*
 * Four icon states passed to StatusIcon and CardBody; getEntries returns one entry list built once
 * from values().
 */
package app.components;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ActionIcon {
    NONE,
    EDIT,
    CHECKMARK,
    LOADING;

    private static final EnumEntries<ActionIcon> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ActionIcon> getEntries() {
        return $ENTRIES;
    }
}
