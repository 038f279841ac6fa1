/*
 * Immutable snapshot of the claim notes modal: the loading flag, pending screen events, the claim
 * header, styled titles, the editable notes text with its placeholder, the submit label and the
 * quantity stepper data.
 */
package app.claim

import app.architecture.ScreenEvent
import app.architecture.ScreenUiState
import app.helpers.EmptyValues
import it.rallenex.rallenex.data.model.AddToCart
import it.rallenex.rallenex.data.model.claim.ClaimHeader
import androidx.compose.ui.text.AnnotatedString

data class OrderClaimNotesModalUIState(
    override val loading: Boolean = false,
    val events: List<ScreenEvent> = emptyList(),
    val header: ClaimHeader? = null,
    val quantityTitle: AnnotatedString? = null,
    val quantitySubtitle: AnnotatedString? = null,
    val notesTitle: AnnotatedString? = null,
    val notes: String = "",
    val placeholder: String = "",
    val submitButton: AnnotatedString = EmptyValues.EMPTY,
    val addToCart: AddToCart? = null
) : ScreenUiState {
    /**
     * Exposes events as the ScreenUiState items, so copying with new events also changes items.
     */
    override val items: List<ScreenEvent>
        get() = events
}
