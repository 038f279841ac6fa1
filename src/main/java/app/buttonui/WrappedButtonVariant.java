/*
 * A VariantStyle with the single entry ROUNDED_WRAP, exposed through a cached EnumEntries list.
 */
package app.buttonui;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum WrappedButtonVariant implements VariantStyle {
    ROUNDED_WRAP;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<WrappedButtonVariant> getEntries() {
        return $ENTRIES;
    }
}
