package cart.ui

import app.helpers.EmptyValues
import text.AnnotatedText

/**
 * Every field defaults to an empty value or null, so the screen can render before data arrives.
 */
data class AddShoppingListUiState(
    val locationId: String = "",
    val storeId: String = "",
    val productId: String = "",
    val title: AnnotatedText = EmptyValues.empty,
    val description: AnnotatedText = EmptyValues.empty,
    val nameHint: AnnotatedText = EmptyValues.empty,
    val buttonCancel: AnnotatedText = EmptyValues.empty,
    val buttonSave: AnnotatedText = EmptyValues.empty,
    val trackingArguments: Map<String, Any?>? = null,
)
