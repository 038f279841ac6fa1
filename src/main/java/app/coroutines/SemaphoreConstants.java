/*
 * Holds two tuning values read from system properties, and the marker objects that stand for slot
 * states in semaphore segments.
 */
package app.coroutines;

import search.SearchQueryWrapper;

import shared.ConversationStateAction;

public final class SemaphoreConstants {
    public static final int MAX_SPIN_CYCLES;
    /**
     * Each marker is one shared instance, so slot states can be told apart by reference.
     */
    public static final SearchQueryWrapper PERMIT = new SearchQueryWrapper("PERMIT", 7);
    public static final SearchQueryWrapper TAKEN = new SearchQueryWrapper("TAKEN", 7);
    public static final SearchQueryWrapper BROKEN = new SearchQueryWrapper("BROKEN", 7);
    public static final SearchQueryWrapper CANCELLED = new SearchQueryWrapper("CANCELLED", 7);
    public static final int SEGMENT_SIZE;

    static {
        // Read once when the class loads, so changing the property later in the same process has
        // no effect.
        int property = ConversationStateAction.systemProp("kotlinx.coroutines.semaphore.maxSpinCycles", 100, 0, 0, 12);
        MAX_SPIN_CYCLES = property;
        // Sets the number of slots in every SemaphoreSegment; the default shown is 16.
        property = ConversationStateAction.systemProp("kotlinx.coroutines.semaphore.segmentSize", 16, 0, 0, 12);
        SEGMENT_SIZE = property;
    }
}
