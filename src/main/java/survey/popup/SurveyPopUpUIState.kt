/*
 * Immutable snapshot of the popup screen, holding the loading flag, the pending events, the
 * rendered title and body text, and the optional proceed and dismiss buttons that the view model
 * fills from the response.
 */
package survey.popup

import app.architecture.ScreenEvent
import app.architecture.ScreenUiState
import androidx.compose.ui.text.AnnotatedString
import app.helpers.EmptyValues
import it.rallenex.rallenex.data.model.Button

data class SurveyPopUpUIState(
    override val loading: Boolean = false,
    val events: List<ScreenEvent> = emptyList(),
    val title: AnnotatedString = EmptyValues.EMPTY,
    val content: AnnotatedString = EmptyValues.EMPTY,
    val buttonProceed: Button? = null,
    val buttonDismiss: Button? = null
) : ScreenUiState {
    /**
     * The pending events are the items of the ScreenUiState contract.
     */
    override val items: List<ScreenEvent>
        get() = events
}
