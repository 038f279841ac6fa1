/*
 * Holds everything the autocomplete screen draws plus its pending one-off events, and meets the
 * ScreenUiState contract through loading and items.
 */
package address.autocomplete

import app.model.address.MapsAutocompleteResult
import app.architecture.ScreenEvent
import app.architecture.ScreenUiState

data class AutocompleteUiState(
    override val loading: Boolean = false,
    val events: List<ScreenEvent> = emptyList(),
    val autocompleteLoading: Boolean = false,
    val labels: AutocompleteAddressLabels? = null,
    val content: Content = Content.Empty,
    val addresses: List<MapsAutocompleteResult> = emptyList(),
    val query: String = ""
) : ScreenUiState {
    sealed interface Content {
        data object Empty : Content
    }

    /**
     * Returns events, so generic screen handling reads the same event list.
     */
    override val items: List<ScreenEvent>
        get() = events
}
