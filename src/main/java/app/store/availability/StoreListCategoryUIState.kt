/*
 * Holds a screen's loading flag and its events, and exposes those events as the screen's items.
 */
package app.store.availability

import app.architecture.ScreenEvent
import app.architecture.ScreenUiState

data class StoreListCategoryUIState(
    override val loading: Boolean = false,
    val events: List<ScreenEvent> = emptyList(),
) : ScreenUiState {
    override val items: List<ScreenEvent> get() = events
}
