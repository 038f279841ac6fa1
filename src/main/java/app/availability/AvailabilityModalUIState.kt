/*
 * Immutable state for the availability sheet. The defaults describe a sheet that is not loading,
 * has no events and an empty store name, and shows the availability content. content chooses
 * between the calendar layout and a text-only message.
 */
package app.availability

import app.architecture.ScreenEvent
import app.architecture.ScreenUiState
import app.helpers.EmptyValues
import androidx.compose.ui.text.AnnotatedString

data class AvailabilityModalUIState(
    override val loading: Boolean = false,
    val events: List<ScreenEvent> = listOf(),
    val storeName: AnnotatedString = EmptyValues.EMPTY,
    val title: AnnotatedString? = null, // mostrato nel contenuto
    val footerMessage: AnnotatedString? = null, // mostrato nel contenuto
    val content: Content = Content.AvailableContent


) : ScreenUiState {
    /**
     * ScreenUiState expects items, so the pending events are exposed under that name.
     */
    override val items: List<ScreenEvent> get() = events
    sealed interface Content {
        data object AvailableContent : Content {
            override fun toString(): String {
                return "Availability"
            }
        }

        /**
         * A plain class compares by identity, so two TextContent values with equal text are not
         * equal when states are compared.
         */
        class TextContent(val text: AnnotatedString) : Content
    }
}
