package app.cart

import app.resource.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import store.promo.CartProduct

/**
 * Emits one Success per upstream value; fallback supplies the liability text when the product is
 * absent.
 */
class ProductFlow(
    private val upstream: Flow<Any?>,
    private val cartId: String,
    private val productId: String,
    private val fallback: ApplicationComponent
) : Flow<Resource<CartProduct>> {
    override suspend fun collect(collector: FlowCollector<Resource<CartProduct>>) {
        upstream.collect(ProductFlowCollector(collector, cartId, productId, fallback))
    }
}
