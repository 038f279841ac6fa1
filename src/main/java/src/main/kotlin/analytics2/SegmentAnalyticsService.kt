package analytics2

import java.util.Date
import l9.D_2
import l9.H_2
import l9.q_2

/**
 * A segment backed implementation of [AttributionStore].
 */
class SegmentAnalyticsService(private val segmentAnalytics: l9.a_2) : AttributionStore {

    /**
     * Queues an identify call for [userId] with the given [traits] on the client's executor.
     */
    override fun identify(userId: String, traits: H_2?) {
        // The call is rejected only when both checks hold, so a user id or traits alone is enough.
        if (p9.c_2.g(userId) && p9.c_2.h(traits)) {
            throw IllegalArgumentException("Either userId or some traits must be provided.")
        }
        // The timestamp records when identify was called, not when the queued task later runs.
        val timestamp = Date()
        segmentAnalytics.u.submit(
            l9.c_2(segmentAnalytics, userId, traits, timestamp)
        )
    }

    /**
     * Tracks [event] with the given [properties] copied into the client's property map.
     */
    override fun track(event: String, properties: Map<String, Any?>?) {
        // The properties are copied into a new map; null properties track the event with an empty
        // map.
        segmentAnalytics.h(event, D_2().apply {
            properties?.forEach { (key, value) ->
                put(key, value)
            }
        })
    }

    /**
     * Removes the stored traits and resets the client's traits to empty ones.
     */
    override fun reset() {
        // The persisted entry under "traits-" plus j_3 is removed first, then the traits store is
        // cleared and refilled with empty traits.
        p9.c_2.d(segmentAnalytics.a, segmentAnalytics.j_3)
            .edit().apply {
                remove("traits-" + segmentAnalytics.j_3)
                apply()
            }
        val traitsStore = segmentAnalytics.g
        traitsStore.a.edit().remove(traitsStore.b).apply()
        traitsStore.c(H_2.k())
        segmentAnalytics.h.q(traitsStore.b() as H_2)
        segmentAnalytics.f(q_2.a)
    }
}
