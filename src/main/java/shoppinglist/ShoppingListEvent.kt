package shoppinglist

import app.architecture.ScreenEvent
import app.search.EditAlertDialogData
import app.search.GenericAlertDialogData

/**
 * The dialogs a shopping-list card asks its screen to show: confirm the deletion, confirm the
 * change of store, or type a new name.
 */
sealed class ShoppingListEvent : ScreenEvent() {
    data class DeleteDialog(val data: GenericAlertDialogData) : ShoppingListEvent()
    data class ChangeStoreDialog(val data: GenericAlertDialogData) : ShoppingListEvent()
    data class RenameDialog(val data: EditAlertDialogData) : ShoppingListEvent()
}
