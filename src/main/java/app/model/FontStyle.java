/*
 * Lists seven font styles with their Moshi JSON names and repeats each name as a String constant.
 */
package app.model;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;
import com.squareup.moshi.Json;

public enum FontStyle {
    @Json(name = "regular")
    REGULAR,
    @Json(name = "semibold")
    SEMIBOLD,
    @Json(name = "bold")
    BOLD,
    @Json(name = "italic")
    ITALIC,
    @Json(name = "underlined")
    UNDERLINED,
    @Json(name = "strikethrough")
    STRIKETHROUGH,
    @Json(name = "unknown")
    UNKNOWN;

    public static final String STYLE_BOLD = "bold";
    public static final String STYLE_ITALIC = "italic";
    public static final String STYLE_REGULAR = "regular";
    public static final String STYLE_SEMIBOLD = "semibold";
    public static final String STYLE_STRIKETHROUGH = "strikethrough";
    public static final String STYLE_UNDERLINED = "underlined";
    public static final String STYLE_UNKNOWN = "unknown";
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final FontStyleCompanion Companion = new FontStyleCompanion();

    /**
     * Has no members; Companion is its single shared instance.
     */
    public static final class FontStyleCompanion {
    }

    public static EnumEntries<FontStyle> getEntries() {
        return $ENTRIES;
    }
}
