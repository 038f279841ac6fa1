package app.productinfo

import androidx.lifecycle.P_2
import androidx.lifecycle.ViewModel
import cart.CartUpdateHandler
import it.rallenex.rallenex.data.model.Accordion

class ProductInformationViewModel(
    val cartUpdate: CartUpdateHandler
) : ViewModel() {
    var productId: String? = null
    var variantId: String? = null
    var descriptionComponents: T0.b_2? = null
    var callForDetailsComponents: T0.b_2? = null
    var accordion: Accordion? = null

    /**
     * Needs both ids. If either is null, each read returns a new, empty P_2, so observers get no
     * value.
     */
    val cartLive: P_2<Boolean?>
        get() {
            val product = productId ?: return P_2()
            val variant = variantId ?: return P_2()
            return cartUpdate.observeCart(product, variant)
        }

    /**
     * Toggles are ignored until both ids are set.
     */
    fun onCallForDetailsChange(value: Boolean) {
        val product = productId ?: return
        val variant = variantId ?: return
        cartUpdate.updateCart(product, variant, value)
    }
}
