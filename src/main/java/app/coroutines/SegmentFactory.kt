/*
 * Creates each new SemaphoreSegment from an id and its predecessor, and the companion instance
 * lets callers share one factory.
 */
package app.coroutines

class SegmentFactory : Function2<Long, SemaphoreSegment, SemaphoreSegment> {
    override fun invoke(
        id: Long,
        prev: SemaphoreSegment,
    ): SemaphoreSegment {
        return SemaphoreSegment(id, prev, 0)
    }

    companion object {
        val instance = SegmentFactory()
    }
}
