/*
 * Lists user genders for Moshi JSON, each bound to a lowercase name; NON_BINARY is read and
 * written as "other".
 */
package app.user;

import com.squareup.moshi.Json;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum Gender {
    @Json(name = "male")
    MALE,
    @Json(name = "female")
    FEMALE,
    @Json(name = "other")
    NON_BINARY;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<Gender> getEntries() {
        return $ENTRIES;
    }
}
