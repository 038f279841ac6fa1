package app.plus.thankyou

import app.architecture.ScreenEvent
import app.architecture.ScreenLayout

/**
 * The defaults give the initial state: not loading and no pending events.
 */
data class PlusThankYouUIState(
    override val loading: Boolean = false,
    override val events: List<ScreenEvent> = emptyList()
) : ScreenLayout()
