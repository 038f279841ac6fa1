package analytics2

import com.segment.analytics.Traits

/**
 * The attribution analytics client (Segment): who the user is, what they did, and forgetting both.
 */
interface AttributionStore {
    fun identify(userId: String, traits: Traits?)

    fun track(event: String, properties: Map<String, Any?>?)

    fun reset()
}
