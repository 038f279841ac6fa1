package app.address3

import app.architecture.ScreenEvent
import app.architecture.ScreenUiState
import app.helpers.EmptyValues
import app.ui.text.AnnotatedText
import it.rallenex.rallenex.data.model.address.Address

/**
 * Immutable screen state. selectedAddressId stays null until addresses load, then takes the first
 * saved address's id, or stays null when there are none.
 */
data class AddressPickerUIState(
    override val loading: Boolean = false,
    override val events: List<ScreenEvent> = emptyList(),
    val title: AnnotatedText = EmptyValues.emptyText,
    val addButton: AnnotatedText = EmptyValues.emptyText,
    val addresses: List<Address> = emptyList(),
    val selectedAddressId: String? = null,
    val addButtonLink: String? = null
) : ScreenUiState
