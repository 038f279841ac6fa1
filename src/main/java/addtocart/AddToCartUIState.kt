/*
 * Holds what an add-to-cart control needs to render: style, cart quantity, button texts and enable
 * flags, labels, and the number settings (minimum, step, decimals, multiplier, separator, symbol)
 * with ids and tracking data for the cart action. Every field has a default, so a bare instance is
 * a compact, enabled control in ADD mode.
 */
package addtocart

import it.rallenex.rallenex.data.model.AddToCart
import it.rallenex.rallenex.data.model.AddToCartLabels
import androidx.compose.ui.text.AnnotatedString

data class AddToCartUIState(
    val style: AddToCart.DisplayStyle = AddToCart.DisplayStyle.COMPACT,
    val cartQuantity: Double = 0.0,
    val compactState: ButtonMode = ButtonMode.ADD,
    val actionButtonText: AnnotatedString? = null,
    val actionButtonEnabled: Boolean = true,
    val quantity: AnnotatedString? = null,
    val quantityButtonsStyle: AddToCart.QuantityButtonsStyle = AddToCart.QuantityButtonsStyle.FILL,
    val labels: AddToCartLabels = defaultLabels,
    val disabled: Boolean = false,
    val redirectLink: String? = null,
    val minimum: Double = 0.0,
    val step: Double = 0.0,
    val symbol: String?  = null,
    val decimals: Int = 0,
    val decimalSeparator: String? = null,
    val displayMultiplier: Int = 0,
    val displayDecimals: Int = 0,
    val locationId: String = "",
    val storeId: String = "",
    val productId: String? = null,
    val simulate: Boolean = false,
    val productTracking: Map<String, Any>? = null
) {

    /**
     * The two faces compactState switches between; a new state starts in ADD.
     */
    enum class ButtonMode {
        ADD,
        QUANTITY
    }

}
