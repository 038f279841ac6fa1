/*
 * Immutable screen state for the shopping list screen, implementing ScreenUiState so shared code
 * can read loading and items from it. The defaults describe an empty screen: blank ids and texts,
 * LIST style and a white background, with the nullable buttons, link and dialogs all null.
 */
package shoppinglist

import app.architecture.ScreenEvent
import app.architecture.ScreenUiState
import app.helpers.EmptyValues
import app.search.EditAlertDialogData
import app.search.GenericAlertDialogData
import it.rallenex.rallenex.data.model.Button
import it.rallenex.rallenex.data.model.ShoppingList.ShoppingListStyle
import app.ui.theme.Color2
import androidx.compose.ui.text.AnnotatedString

/**
 * The shopping-list actions read shoppingListId from here, and updateShoppingList also sends
 * locationId, storeId and productId, with a null productId sent as an empty string.
 */
data class ShoppingListUIState(
    override val loading: Boolean = false,
    val events: List<ScreenEvent> = emptyList(),
    val locationId: String = "",
    val storeId: String = "",
    val productId: String? = null,
    val style: ShoppingListStyle = ShoppingListStyle.LIST,
    val backgroundColor: Color2 = Color2.WHITE,
    val title: AnnotatedString = EmptyValues.EMPTY,
    val createdOn: AnnotatedString = EmptyValues.EMPTY,
    val reusedOn: AnnotatedString = EmptyValues.EMPTY,
    val additionalInfo: AnnotatedString = EmptyValues.EMPTY,
    val renameButton: AnnotatedString? = null,
    val deleteButton: AnnotatedString? = null,
    val actionButton: Button? = null,
    val recoverLink: String? = null,
    val shoppingListId: String = "",

    val deleteListDialog: GenericAlertDialogData? = null,
    val changeStoreDialog: GenericAlertDialogData? = null,
    val renameListDialog: EditAlertDialogData? = null,
) : ScreenUiState {
    /**
     * items returns the events list itself, so copying the state with new events changes what
     * ScreenUiState consumers see.
     */
    override val items: List<ScreenEvent>
        get() = events
}
