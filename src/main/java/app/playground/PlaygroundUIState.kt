/*
 * Playground screen state, in which the private events list is read only through items.
 */
package app.playground

import app.architecture.ScreenEvent
import app.architecture.ScreenUiState

data class PlaygroundUIState(
    override val loading: Boolean = false,
    private val events: List<ScreenEvent> = listOf()
) : ScreenUiState {
    override val items get() = events
}
