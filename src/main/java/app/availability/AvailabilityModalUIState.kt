package app.availability

import app.architecture.ScreenEvent
import app.architecture.ScreenUiState
import app.helpers.EmptyValues
import ui.text.AnnotatedText

data class AvailabilityModalUIState(
    override val loading: Boolean = false,
    override val events: List<ScreenEvent> = listOf(),
    val storeName: AnnotatedText = EmptyValues.empty,
    val title: AnnotatedText? = null, // mostrato nel contenuto
    val footerMessage: AnnotatedText? = null, // mostrato nel contenuto
    val content: Content = Content.AvailableContent


) : ScreenUiState {
    /**
     * New states default to AvailableContent.
     */
    sealed interface Content {
        data object AvailableContent : Content {
            /**
             * The data object's default name is replaced by "Availability" in logs and string
             * output.
             */
            override fun toString(): String {
                return "Availability"
            }
        }

        /**
         * This is a plain class, so two instances holding equal text are not equal.
         */
        class TextContent(val text: AnnotatedText) : Content
    }
}
