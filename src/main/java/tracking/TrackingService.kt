package tracking

import analytics.EventTracker
import it.rallenex.rallenex.data.model.Tracking

/**
 * The tracker as the screens call it: the event tracker with the shorter names they use.
 */
interface TrackingService : EventTracker {
    /** Sends one tracking entry of a widget or screen. */
    fun track(tracking: Tracking) = logTracking(tracking)

    /** Sends a named event with its parameters. */
    fun trackEvent(event: String, params: Map<String, Any?>) = logEventWithParams(event, params)
}
