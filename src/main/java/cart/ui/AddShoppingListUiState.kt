package cart.ui

import app.helpers.EmptyValues
import androidx.compose.ui.text.AnnotatedString

/**
 * Every field defaults to an empty value or null, so the screen can render before data arrives.
 */
data class AddShoppingListUiState(
    val locationId: String = "",
    val storeId: String = "",
    val productId: String = "",
    val title: AnnotatedString = EmptyValues.empty,
    val description: AnnotatedString = EmptyValues.empty,
    val nameHint: AnnotatedString = EmptyValues.empty,
    val buttonCancel: AnnotatedString = EmptyValues.empty,
    val buttonSave: AnnotatedString = EmptyValues.empty,
    val trackingArguments: Map<String, Any?>? = null,
)
