/*
 * Turns each upstream value into Success of a CartProduct, so downstream always gets a product: a
 * present one passes as is, while null becomes a zero-quantity entry for the given cart and
 * product ids, stamped with the clock's current time.
 */
package app.cart

import org.threeten.bp.Clock
import org.threeten.bp.OffsetDateTime
import app.resource.Resource
import app.resource.Success
import kotlinx.coroutines.flow.FlowCollector
import store.promo.CartProduct

class ProductFlowCollector(
    private val collector: FlowCollector<Resource<CartProduct>>,
    private val cartId: String,
    private val productId: String,
    private val fallback: Clock
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A non-null value that is not a CartProduct throws ClassCastException.
        val product = value as CartProduct?
        if (product != null) {
            collector.emit(Success(product))
        } else {
            // A product missing from the cart is reported with zero quantity
            collector.emit(
                Success(
                    CartProduct(
                        storeId = cartId,
                        productId = productId,
                        quantity = 0.0,
                        lastUpdate = OffsetDateTime.now(fallback)
                    )
                )
            )
        }
    }
}
