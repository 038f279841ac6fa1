package app.model;

import app.entries.EnumEntriesKt;
import app.enums.EnumEntries;
import json.Json;

public enum CornerShape {
    @Json(name = "squared")
    SQUARED,
    @Json(name = "rounded")
    ROUNDED;

    /**
     * Built once from values(), so getEntries returns the same instance every time.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.entriesOf(values());

    public static EnumEntries<CornerShape> getEntries() {
        return $ENTRIES;
    }
}
