/*
 * One fixed-size block in a linked chain of semaphore segments, holding its slots in an atomic
 * array. A cancelled slot is marked and then reported to the base Segment.
 */
package app.coroutines;

import java.util.concurrent.atomic.AtomicReferenceArray;

import continuations.ApiHolder;
import search.SearchQueryWrapper;
import shared.Segment;

public final class SemaphoreSegment extends Segment<SemaphoreSegment> {
    /**
     * Sized from SEGMENT_SIZE, the same value getMaxSlots returns, so the array length and the
     * reported slot count agree.
     */
    public final AtomicReferenceArray slots;

    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
        this.slots = new AtomicReferenceArray(SemaphoreConstants.SEGMENT_SIZE);
    }

    @Override
    public final int getMaxSlots() {
        return SemaphoreConstants.SEGMENT_SIZE;
    }

    @Override
    public final void clearSlot(int index, ApiHolder context) {
        // Writes the CANCELLED marker before calling onSlotCleaned, so the slot is already marked
        // when the base class is told; the context argument is not read here.
        SearchQueryWrapper cancelled = SemaphoreConstants.CANCELLED;
        this.slots.set(index, cancelled);
        this.onSlotCleaned();
    }

    @Override
    public final String toString() {
        return "SemaphoreSegment[id=" + this.id + ", hashCode=" + this.hashCode() + "]";
    }
}
