package app.buttonui;

import enums.EnumEntries;

import enumsupport.EnumEntriesFactory;

/**
 * LEFT and RIGHT are the only sides; the entries list is built once, from values(), when the class
 * loads.
 */
public enum IconSide {
    LEFT,
    RIGHT;

    private static final EnumEntries $ENTRIES = EnumEntriesFactory.entriesOf(values());

    public static EnumEntries<IconSide> getEntries() {
        return $ENTRIES;
    }
}
