package app.buttonui;

import enums.EnumEntries;

import enumsupport.EnumEntriesFactory;

/**
 * Corner style of a button; ButtonSurface maps it to a theme radius and to its padding.
 */
public enum ButtonShape {
    NORMAL,
    ROUNDED;

    private static final EnumEntries $ENTRIES = EnumEntriesFactory.entriesOf(values());

    public static EnumEntries<ButtonShape> getEntries() {
        return $ENTRIES;
    }

    /**
     * True only for ROUNDED.
     */
    public final boolean isRounded() {
        return this == ROUNDED;
    }
}
