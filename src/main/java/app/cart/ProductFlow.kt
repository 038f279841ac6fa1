package app.cart

import app.resource.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.threeten.bp.Clock
import store.promo.CartProduct

/**
 * Emits one Success per upstream value; fallback is the clock that dates the zero-quantity entry
 * emitted when the product is absent.
 */
class ProductFlow(
    private val upstream: Flow<Any?>,
    private val cartId: String,
    private val productId: String,
    private val fallback: Clock
) : Flow<Resource<CartProduct>> {
    override suspend fun collect(collector: FlowCollector<Resource<CartProduct>>) {
        upstream.collect(ProductFlowCollector(collector, cartId, productId, fallback))
    }
}
