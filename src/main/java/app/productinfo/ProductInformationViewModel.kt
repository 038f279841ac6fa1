/*
 * Holds the per-widget display state that ProductInformationContent sets, and routes
 * call-for-details reads and writes to CartUpdateHandler under the current productId and variantId
 * pair.
 */
package app.productinfo

import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cart.CartUpdateHandler
import it.rallenex.rallenex.data.model.Accordion

class ProductInformationViewModel(
    val cartUpdate: CartUpdateHandler
) : ViewModel() {
    var productId: String? = null
    var variantId: String? = null
    var descriptionComponents: AnnotatedString? = null
    var callForDetailsComponents: AnnotatedString? = null
    var accordion: Accordion? = null

    /**
     * Needs both ids. If either is null, each read returns a new, empty MutableLiveData, so observers get no
     * value.
     */
    val cartLive: MutableLiveData<Boolean?>
        get() {
            val product = productId ?: return MutableLiveData()
            val variant = variantId ?: return MutableLiveData()
            return cartUpdate.observeCart(product, variant)
        }

    /**
     * Drops the change while either id is null; otherwise it forwards the new value for the
     * current pair, e.g. ids ("p","v") and true give updateCart("p", "v", true).
     */
    fun onCallForDetailsChange(value: Boolean) {
        val product = productId ?: return
        val variant = variantId ?: return
        cartUpdate.updateCart(product, variant, value)
    }
}
