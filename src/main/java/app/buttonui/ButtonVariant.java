/*
 * Styles a button can take, from primary and outline to text, colored and brand-specific entries.
 * ButtonSurface derives default colors, padding and border from the chosen entry.
 */
package app.buttonui;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ButtonVariant implements VariantStyle {
    PRIMARY,
    OUTLINE,
    TEXT,
    TEXT_GREEN_110,
    TEXT_VIOLET,
    OUTLINE_RED,
    OUTLINE_BLACK_TEXT,
    RED_100,
    RED_100_OUTLINE,
    BRAND_FACEBOOK,
    BRAND_GOOGLE_PAY,
    BRAND_APPLE,
    TEXT_BLACK_100,
    TEXT_NAVY_100,
    BLUE_100,
    SECONDARY_FILLED,
    SECONDARY_OUTLINE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ButtonVariant> getEntries() {
        return $ENTRIES;
    }
}
