/*
 * Enumerates two corner shapes that Moshi reads and writes as the JSON strings "squared" and
 * "rounded".
 */
package app.model;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;
import com.squareup.moshi.Json;

public enum CornerShape {
    @Json(name = "squared")
    SQUARED,
    @Json(name = "rounded")
    ROUNDED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<CornerShape> getEntries() {
        return $ENTRIES;
    }
}
