package app.buttonui;

import enums.EnumEntries;

import enumsupport.EnumEntriesFactory;

/**
 * ButtonSurface switches on all three sizes, and a constant without a case there throws
 * NoWhenBranchException.
 */
public enum ButtonSize {
    NORMAL,
    SMALL,
    TINY;

    private static final EnumEntries $ENTRIES = EnumEntriesFactory.entriesOf(values());

    public static EnumEntries<ButtonSize> getEntries() {
        return $ENTRIES;
    }
}
