/*
 * Immutable state for the add-to-shopping-list screen. It holds the target location, store and
 * product ids, the screen's texts and optional tracking arguments, all with empty defaults.
 */
package cart.ui

import app.helpers.EmptyValues
import androidx.compose.ui.text.AnnotatedString

data class AddShoppingListUiState(
    val locationId: String = "",
    val storeId: String = "",
    val productId: String = "",
    val title: AnnotatedString = EmptyValues.EMPTY,
    val description: AnnotatedString = EmptyValues.EMPTY,
    val nameHint: AnnotatedString = EmptyValues.EMPTY,
    val buttonCancel: AnnotatedString = EmptyValues.EMPTY,
    val buttonSave: AnnotatedString = EmptyValues.EMPTY,
    val trackingArguments: Map<String, Any?>? = null,
)
