/*
 * Two corner styles for buttons. isRounded is true only for ROUNDED, which ButtonSurface checks
 * for padding and border choices.
 */
package app.buttonui;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ButtonShape {
    NORMAL,
    ROUNDED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ButtonShape> getEntries() {
        return $ENTRIES;
    }

    public final boolean isRounded() {
        return this == ROUNDED;
    }
}
