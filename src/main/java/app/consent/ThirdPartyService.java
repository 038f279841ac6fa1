/*
 * Lists the third-party integrations whose consent can be queried, each constant holding a fixed
 * id string that getId returns. The ConsentManager interface takes these constants in getConsent.
 * UNKNOWN is the catch-all, and isUnknown tests for it by identity, not by comparing ids.
 */
package app.consent;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ThirdPartyService {

    ONE_TRUST("d4d78b2e-da3f-432a-ae38-b6eba095940a"),

    FACEBOOK_LOGIN("243c71f1-4d2a-4a40-a4c7-15aeb3fadc9f"),

    STRIPE("d04f6cc4-08c4-494b-a0ab-1f5fb3fe35ac"),

    ZENDESK("c3fba5cf-0244-4baf-8995-9f08c95acec5"),

    GOOGLE_PLACES("207057a3-4e69-45e3-835c-5cce3b474c7f"),

    GOOGLE_LOCATION("362bc0f3-5879-4190-96ed-7f3a998b3af2"),

    GOOGLE_MAPS("78c4a01e-31cd-4263-b7e7-9b6740a82405"),

    GOOGLE_AUTH("2cc573b8-393b-4203-940a-cc62a4cfca95"),

    FIREBASE_ANALYTICS("c53f5fb8-a238-4c1f-b1ab-3b0a42ba676b"),

    FIREBASE_CRASHLYTICS("236fa753-1391-402f-b36e-536141ed66c2"),

    FIREBASE_REMOTE_CONFIG("17ff74f3-ae59-4563-bd82-a1011f216959"),

    FIREBASE_MESSAGING("b7f6c581-73c9-44ae-b510-f1600f00cb99"),

    SEGMENT("75201fee-d974-496a-8f63-f2a93b6555c1"),

    APPSFLYER("45f8185e-770d-4187-b908-44b5d23827e8"),

    FACEBOOK("1ccd8f00-926d-4902-8630-4adb7ede87d6"),

    BRAZE("25b328e2-3a66-4d71-9d1e-e77aa69379d3"),

    RECAPTCHA("83b9d18b-4b94-4083-8852-59cdd4d83eaa"),

    /**
     * This id has a different format from the others; it is returned exactly as written.
     */
    GOOGLE_ADMOB("Google Play Services AdMob 0190a61f-345e-7115-a1a4-8423a8b3a73f"),

    /**
     * Catch-all constant; code should test for it with isUnknown rather than by reading its id.
     */
    UNKNOWN("");

    private final String id;

    private static final EnumEntries<ThirdPartyService> entries;
    public static final ThirdPartyServiceCompanion Companion = new ThirdPartyServiceCompanion();

    static {
        entries = EnumEntriesKt.enumEntries(values());
    }

    /**
     * Has no members; it only mirrors the Companion field pattern used in ConsentStatus.
     */
    public static final class ThirdPartyServiceCompanion {
    }

    ThirdPartyService(String thirdPartyServiceId) {
        this.id = thirdPartyServiceId;
    }

    /**
     * Entries are built once in the static block from values(), so each call returns the same
     * list.
     */
    public static EnumEntries<ThirdPartyService> getEntries() {
        return entries;
    }

    public final String getId() {
        return id;
    }

    public final boolean isUnknown() {
        return this == UNKNOWN;
    }

}
