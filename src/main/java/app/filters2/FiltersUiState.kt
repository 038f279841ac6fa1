package app.filters2

import app.architecture.ScreenEvent
import app.architecture.ScreenUiState
import it.rallenex.rallenex.data.model.search.FilterItem

/**
 * The filters sheet: its rows, whether only the close button is offered, and the footer labels,
 * with the screen's pending events and loading flag.
 */
data class FiltersUiState(
    override val items: List<ScreenEvent> = emptyList(),
    override val loading: Boolean = false,
    val filterList: List<FilterItem> = emptyList(),
    val showCloseButton: Boolean = false,
    val labels: FiltersLabels = FiltersLabels(),
) : ScreenUiState
