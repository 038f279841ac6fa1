package analytics;

import kotlin.collections.CollectionsKt;

import kotlin.collections.ArraysKt;

import it.rallenex.rallenex.data.model.Tracking;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Contract for event-level analytics tracking.
 */
public interface EventTracker {

    /**
     * Same companion pattern as the user tracker: the constants are reachable through this
     * interface field.
     */
    Constants eventTrackerConstants = Constants.instance;

    /** Logs a simple named event with no parameters. */
    void logEvent(String event);

    /** Logs an event built from the given tracking data. */
    void logTracking(Tracking tracking);

    /** Logs a named event with a single string value. */
    void logEventWithValue(String event, String value);

    /** Logs a named event with the provided parameter map. */
    void logEventWithParams(String event, Map<String, ? extends Object> params);

    /** Logs product impressions for the given tracking items. */
    void logProductImpressions(Collection<Tracking> products);

    /** Logs an event with category, action and label. */
    void logBannerEvent(String category, String action, String label);

    /** Logs a screen view for the given screen name. */
    void logScreen(String screenName);

    /**
     * Takes no data and returns nothing; what gets flushed, and whether it blocks, is left to each
     * implementation.
     */
    void flush();

    /** Logs each of the given tracking entries in order. */
    default void logTrackings(List<Tracking> trackings) {
        for (Tracking tracking : trackings) {
            logTracking(tracking);
        }
    }

    /** Logs a promotion click as the named event with its data. */
    default void logPromoClick(String event, Map<String, ? extends Object> data) {
        logEventWithParams(event, data);
    }

    // -------------------------------------------------------------------------
    // Companion
    // -------------------------------------------------------------------------

    final class Constants {

        /**
         * Single shared instance; eventNames and filterPaths are static, so each list is built
         * once when the class loads and is then shared.
         */
        public static final Constants instance = new Constants();

        /** Event names handled by the tracker. */
        public static final List<String> eventNames = ArraysKt.asList(new String[]{
                "add_to_cart",
                "product_view",
                "banner_clicked",
                "banner_view",
                "product_impressions",
        });

        /** Path suffixes for filter screens. */
        public static final List<String> filterPaths = CollectionsKt.listOf("/filters");

    }

}
