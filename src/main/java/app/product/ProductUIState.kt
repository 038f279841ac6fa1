/*
 * Immutable screen state made of a loading flag and an event list, with the list also exposed as
 * ScreenUiState.items.
 */
package app.product

import app.architecture.ScreenUiState
import app.architecture.ScreenEvent

data class ProductUIState(
    override val loading: Boolean = false,
    val events: List<ScreenEvent> = emptyList()
) : ScreenUiState {
    override val items: List<ScreenEvent> get() = events
}
