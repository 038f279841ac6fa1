/*
 * Holds the title, message and proceed and cancel labels of a dialog as strings.
 */
package store.promo

data class ShowDialog(
    val title: String,
    val message: String,
    val buttonProceed: String,
    val buttonCancel: String
)
