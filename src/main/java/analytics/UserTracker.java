package analytics;

import kotlin.collections.CollectionsKt;

import it.rallenex.rallenex.data.model.SuperProperty;

import java.util.List;
import java.util.Map;

/**
 * Contract for user-level analytics tracking.
 */
public interface UserTracker {

    /**
     * Exposes the companion constants through the interface, so implementers reach them without
     * naming the nested class.
     */
    Constants userTrackerConstants = Constants.instance;

    /** Sets the user identifier. */
    void setUserId(String userId);

    /** Sets multiple user-scoped properties at once. */
    void setUserProperties(Map<String, SuperProperty> properties);

    // -------------------------------------------------------------------------
    // Companion
    // -------------------------------------------------------------------------

    final class Constants {

        /**
         * Single shared instance; every member is static, so any reference sees the same lists.
         */
        public static final Constants instance = new Constants();

        /** Location-related property keys. */
        public static final List<String> locationKeys = CollectionsKt.listOf("location_country");

    }

}
