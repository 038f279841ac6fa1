/*
 * Holds one cart item row as an immutable value: display texts are AnnotatedString, optional parts
 * are null when absent, and locationId, storeId, cartItemId and link carry what the item's view
 * model sends to the cart or opens on a tap.
 */
package app.cart2

import androidx.compose.ui.text.AnnotatedString
import app.helpers.EmptyValues
import it.rallenex.rallenex.data.model.AddToCart
import it.rallenex.rallenex.data.model.Button
import it.rallenex.rallenex.data.model.CallToAction
import it.rallenex.rallenex.data.model.CartItemBadge
import it.rallenex.rallenex.data.model.DynamicIcon
import it.rallenex.rallenex.data.model.InfoBadge

/**
 * Every field has a default, so CartItemUIState() is a blank row with empty ids and opacity 1f;
 * changes are made by copying, not by mutating.
 */
data class CartItemUIState(
    val style: CartItemLocation = CartItemLocation.DEFAULT,
    val name: AnnotatedString = EmptyValues.EMPTY,
    val image: String? = null,
    val description: AnnotatedString? = null,
    val amountLabel: AnnotatedString? = null,
    val amount: AnnotatedString = AnnotatedString(""),
    val fullAmount: AnnotatedString? = null,
    val price: AnnotatedString? = null,
    val pricePerType: AnnotatedString? = null,
    val notesLabel: AnnotatedString? = null,
    val isNotReplaceable: Boolean? = null,
    val notReplaceableLabel: AnnotatedString? = null,
    val opacity: Float = 1f,
    val checkbox: Boolean? = null,
    val badge: CartItemBadge? = null,
    val productBadges: List<InfoBadge>? = null,
    val addToCart: AddToCart? = null,
    val notesIcon: DynamicIcon? = null,
    val discountInfo: CallToAction? = null,
    val replacementButton: Button? = null,
    val replacementLabel: AnnotatedString? = null,
    val locationId: String = "",
    val storeId: String = "",
    val cartItemId: String = "",
    val notes: String? = null,
    val link: String? = null
)
