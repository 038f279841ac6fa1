package app.buttonui;

import enums.EnumEntries;

import enumsupport.EnumEntriesFactory;

/**
 * Has only ROUNDED_WRAP; it implements VariantStyle just as ButtonVariant does.
 */
public enum WrappedButtonVariant implements VariantStyle {
    ROUNDED_WRAP;

    private static final EnumEntries $ENTRIES = EnumEntriesFactory.entriesOf(values());

    public static EnumEntries<WrappedButtonVariant> getEntries() {
        return $ENTRIES;
    }
}
