/*
 * Text for a delete confirmation dialog; either button label may be null.
 */
package app.shoppinglistitem

data class DeleteConfirmationDialog(
    val title: String,
    val message: String,
    val cancelButton: String?,
    val confirmButton: String?
)
