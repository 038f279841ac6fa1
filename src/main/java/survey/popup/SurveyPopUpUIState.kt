package survey.popup

import app.architecture.ScreenEvent
import app.architecture.ScreenUiState
import app.dynamictext.AnnotatedText
import app.helpers.EmptyValues
import it.rallenex.rallenex.data.model.Button

/**
 * Defaults are the state before the response arrives: blank title and body, no buttons, not
 * loading.
 */
data class SurveyPopUpUIState(
    override val loading: Boolean = false,
    override val events: List<ScreenEvent> = emptyList(),
    val title: AnnotatedText = EmptyValues.annotatedText,
    val content: AnnotatedText = EmptyValues.annotatedText,
    val buttonProceed: Button? = null,
    val buttonDismiss: Button? = null
) : ScreenUiState
