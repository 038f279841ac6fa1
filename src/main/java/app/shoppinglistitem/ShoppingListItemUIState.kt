/*
 * Immutable state for one shopping-list row. It holds the ids that requests are sent with and the
 * texts, prices and actions the row displays.
 */
package app.shoppinglistitem

import androidx.compose.ui.text.AnnotatedString
import app.helpers.EmptyValues
import it.rallenex.rallenex.data.model.AddToCart
import it.rallenex.rallenex.data.model.Button

data class ShoppingListItemUIState(
    val id: String? = null,
    val locationId: String = "",
    val storeId: String = "",
    val shoppingListId: String = "",

    val itemId: String? = null,
    val doNotAdd: Boolean? = false,
    val doNotAddLabel: AnnotatedString? = null,
    val image: String? = null,
    val name: AnnotatedString = EmptyValues.EMPTY,
    val description: AnnotatedString? = null,
    val price: AnnotatedString? = null,
    val fullPrice: AnnotatedString? = null,
    val pricePerType: AnnotatedString? = null,
    val addToCart: AddToCart? = null,
    val buttonSearchSimilar: Button? = null,
    val link: String? = null,
    val deleteConfirmationDialog: DeleteConfirmationDialog? = null
)
