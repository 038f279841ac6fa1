package app.filters2

import app.architecture.ScreenEvent

/**
 * One-off events of the filters sheet: [Applied] when the chosen filters were handed to the list,
 * [EmptyState.EMPTY] when they were all cleared. Either ends the sheet.
 */
sealed class StateHolder : ScreenEvent() {
    /**
     * Default holds no state, so the single INSTANCE serves every use.
     */
    object Default : StateHolder()

    /** The chosen filters were posted to the list. */
    object Applied : StateHolder()

    /** Every filter was cleared. */
    class EmptyState private constructor() : StateHolder() {
        companion object {
            @JvmField
            val EMPTY = EmptyState()
        }
    }
}
