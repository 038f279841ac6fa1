package app.shoppinglistitem

import T0.b_2
import app.helpers.EmptyValues
import it.rallenex.rallenex.data.model.AddToCart
import it.rallenex.rallenex.data.model.Button

/**
 * Every field has a default, so the state built by the view model is usable before any data
 * arrives. Request continuations read the three id strings directly.
 */
data class ShoppingListItemUIState(
    val id: String? = null,
    val locationId: String = "",
    val storeId: String = "",
    val shoppingListId: String = "",

    val itemId: String? = null,
    val doNotAdd: Boolean? = false,
    val doNotAddLabel: b_2? = null,
    val image: String? = null,
    val name: b_2 = EmptyValues.emptyText,
    val description: b_2? = null,
    val price: b_2? = null,
    val fullPrice: b_2? = null,
    val pricePerType: b_2? = null,
    val addToCart: AddToCart? = null,
    val buttonSearchSimilar: Button? = null,
    val link: String? = null,
    val deleteConfirmationDialog: DeleteConfirmationDialog? = null
)
