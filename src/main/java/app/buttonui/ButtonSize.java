/*
 * Three button sizes. When padding is left null, ButtonSurface gives each size its own padding
 * constants.
 */
package app.buttonui;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ButtonSize {
    NORMAL,
    SMALL,
    TINY;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ButtonSize> getEntries() {
        return $ENTRIES;
    }
}
