/*
 * Holds an immutable snapshot of what the timeslot screen renders. Its defaults describe an idle
 * screen with an enabled, empty-labelled submit button and no header, dialog or empty-product
 * message. A non-null notChangeable switches the layout to the empty-product view.
 */
package ixmetec

import app.architecture.ScreenEvent
import app.architecture.ScreenUiState
import app.helpers.EmptyValues
import availability.AvailabilityUIState
import it.rallenex.rallenex.data.model.EmptyProductList
import it.rallenex.rallenex.data.model.Text
import it.rallenex.rallenex.data.model.checkout.IxmeTecErrorDialog
import androidx.compose.ui.text.AnnotatedString

data class IxmeTecUIState(
    override val loading: Boolean = false,
    val events: List<ScreenEvent> = listOf(),
    val notChangeable: EmptyProductList? = null,
    val header: Text? = null,
    val availabilityUIState: AvailabilityUIState = AvailabilityUIState(),
    val submitButton: AnnotatedString = EmptyValues.EMPTY,
    val submitButtonEnabled: Boolean = true,
    val errorDialog: IxmeTecErrorDialog? = null
): ScreenUiState {
    /**
     * Simply returns events, which satisfies ScreenUiState.
     */
    override val items: List<ScreenEvent>
        get() = events
}
