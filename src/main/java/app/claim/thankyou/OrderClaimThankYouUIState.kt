/*
 * Holds the immutable screen state for the order claim thank-you page and exposes its pending
 * events as the contract's items.
 */
package app.claim.thankyou

import app.architecture.ScreenEvent
import app.architecture.ScreenUiState
import app.helpers.EmptyValues
import androidx.compose.ui.text.AnnotatedString

/**
 * Only header is non-null; the other texts can stay null when the loaded content lacks them.
 */
data class OrderClaimThankYouUIState(
    override val loading: Boolean = false,
    val events: List<ScreenEvent> = emptyList(),
    val header: AnnotatedString = EmptyValues.EMPTY,
    val title: AnnotatedString? = EmptyValues.EMPTY,
    val body: AnnotatedString? = EmptyValues.EMPTY,
    val buttonText:  AnnotatedString? = EmptyValues.EMPTY
): ScreenUiState {
    /**
     * The pending events are the items of the ScreenUiState contract.
     */
    override val items: List<ScreenEvent>
        get() = events
}
