/*
 * Holds the address picker screen state: loading flag, pending events, title and add-button texts,
 * saved addresses, selected address id and add-button link.
 */
package app.address3

import app.architecture.ScreenEvent
import app.architecture.ScreenUiState
import app.helpers.EmptyValues
import androidx.compose.ui.text.AnnotatedString
import it.rallenex.rallenex.data.model.address.Address

/**
 * Defaults give an empty, non-loading screen, and each change is made with copy so unchanged
 * fields carry over.
 */
data class AddressPickerUiState(
    override val loading: Boolean = false,
    val events: List<ScreenEvent> = emptyList(),
    val title: AnnotatedString = EmptyValues.EMPTY,
    val addButton: AnnotatedString = EmptyValues.EMPTY,
    val addresses: List<Address> = emptyList(),
    val selectedAddressId: String? = null,
    val addButtonLink: String? = null
) : ScreenUiState {
    /**
     * The pending events are the items of the ScreenUiState contract.
     */
    override val items: List<ScreenEvent>
        get() = events
}
