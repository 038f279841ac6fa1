/*
 * Tri-state consent value, each constant carrying an integer code. The code maps back to a
 * constant through fromValue, which treats any unrecognised code as not collected. The is* methods
 * test identity against a single constant.
 */
package app.consent;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import kotlin.collections.MapsKt;

import java.util.LinkedHashMap;

public enum ConsentStatus {

    GIVEN(1),

    NOT_GIVEN(0),

    /**
     * A code of -1 and any code that no constant declares both end up here through fromValue.
     */
    NOT_COLLECTED(-1);

    private final int value;

    private static final EnumEntries<ConsentStatus> entries;
    public static final ConsentStatusCompanion Companion = new ConsentStatusCompanion();

    static {
        entries = EnumEntriesKt.enumEntries(values());
    }

    public static final class ConsentStatusCompanion {

        /**
         * Builds a fresh code-to-constant map on each call and looks up the given code, for
         * example 1 gives GIVEN, 0 gives NOT_GIVEN, and 7 gives NOT_COLLECTED.
         */
        public static ConsentStatus fromValue(int code) {
            ConsentStatus[] values = values();
            int capacity = MapsKt.mapCapacity(values.length);

            // The map's starting capacity is never below 16, whatever mapCapacity returns for
            // three entries.
            if (capacity < 16) {
                capacity = 16;
            }

            LinkedHashMap<Object, Object> linkedHashMap = new LinkedHashMap<>(capacity);

            for (ConsentStatus consentStatus : values) {
                Integer value = consentStatus.getValue();
                linkedHashMap.put(value, consentStatus);
            }

            // The int code is autoboxed to an Integer, so it matches the boxed keys stored above.
            ConsentStatus consentStatus = (ConsentStatus) linkedHashMap.get(code);
            if (consentStatus != null) {
                return consentStatus;
            }

            return NOT_COLLECTED;

        }

    }

    ConsentStatus(int value) {
        this.value = value;
    }

    /**
     * Lets Kotlin callers write ConsentStatus.fromValue(code), as with a Kotlin companion.
     */
    public static ConsentStatus fromValue(int code) {
        return ConsentStatusCompanion.fromValue(code);
    }

    public static EnumEntries<ConsentStatus> getEntries() {
        return entries;
    }

    public final int getValue() {
        return this.value;
    }

    public final boolean isGiven() {
        boolean result = this == GIVEN;
        return result;
    }

    public final boolean isNotCollected() {
        boolean result = this == NOT_COLLECTED;
        return result;
    }

    public final boolean isNotGiven() {
        boolean result = this == NOT_GIVEN;
        return result;
    }
}
