/*
 * Lists the four registration form fields in declaration order, with an entries view built once
 * from values().
 */
package app.registration;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

/**
 * Represents the fields of the registration form.
 */
public enum RegistrationField {
    FIRST_NAME,
    LAST_NAME,
    EMAIL,
    PWD;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<RegistrationField> getEntries() {
        return $ENTRIES;
    }
}
