package app.claim.thankyou

import app.architecture.ScreenEvent
import app.architecture.ScreenUiState
import app.helpers.EmptyValues
import T0.b_2

/**
 * header is never null and falls back to an empty text, while title, body and buttonText are null
 * when the response has no value for them.
 */
data class OrderClaimThankYouUIState(
    override val loading: Boolean = false,
    override val events: List<ScreenEvent> = emptyList(),
    val header: b_2 = EmptyValues.AnnotatedText,
    val title: b_2? = EmptyValues.AnnotatedText,
    val body: b_2? = EmptyValues.AnnotatedText,
    val buttonText:  b_2? = EmptyValues.AnnotatedText
): ScreenUiState
