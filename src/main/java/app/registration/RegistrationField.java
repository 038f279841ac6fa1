package app.registration;

import Ak.d_2;

import Me.a_2;

/**
 * Represents the fields of the registration form.
 */
public enum RegistrationField {
    FIRST_NAME,
    LAST_NAME,
    EMAIL,
    PWD;

    /**
     * Built once from values(), so the entries keep declaration order.
     */
    private static final a_2 $ENTRIES = d_2.o(values());

    public static a_2<RegistrationField> getEntries() {
        return $ENTRIES;
    }
}
