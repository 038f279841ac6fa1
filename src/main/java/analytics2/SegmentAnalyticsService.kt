package analytics2

import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import com.segment.analytics.Traits

/**
 * A segment backed implementation of [AttributionStore].
 */
class SegmentAnalyticsService(private val segmentAnalytics: Analytics) : AttributionStore {

    /**
     * Queues an identify call for [userId] with the given [traits] on the client's executor.
     */
    override fun identify(userId: String, traits: Traits?) {
        // Segment rejects the call only when both the user id and the traits are empty, and
        // queues it on its own executor with the time of this call.
        segmentAnalytics.identify(userId, traits, null)
    }

    /**
     * Tracks [event] with the given [properties] copied into the client's property map.
     */
    override fun track(event: String, properties: Map<String, Any?>?) {
        // The properties are copied into a new map; null properties track the event with an empty
        // map.
        segmentAnalytics.track(event, Properties().apply {
            properties?.forEach { (key, value) ->
                put(key, value)
            }
        })
    }

    /**
     * Removes the stored traits and resets the client's traits to empty ones.
     */
    override fun reset() {
        // Segment removes the persisted traits and starts again with empty ones.
        segmentAnalytics.reset()
    }
}
