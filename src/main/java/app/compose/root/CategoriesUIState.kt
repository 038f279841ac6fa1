/*
 * Holds categories screen state, a loading flag and a list of screen events, and serves those
 * events as the items ScreenUiState asks for.
 */
package app.compose.root

import app.architecture.ScreenEvent
import app.architecture.ScreenUiState

data class CategoriesUIState(
    override val loading: Boolean,
    val events: List<ScreenEvent>
) : ScreenUiState {

    override val items: List<ScreenEvent>
        get() = events

    /**
     * Starting state: not loading, no events.
     */
    constructor() : this(false, emptyList())

    override fun toString(): String {
        return "CategoriesUIState(loading=$loading, events=$events)"
    }

}
