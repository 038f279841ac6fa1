/*
 * Presents an untyped upstream flow as Success-wrapped BrandPromoItem values for one brand and
 * cart.
 */
package app.cart

import app.resource.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import store.promo.BrandPromoItem

class BrandPromoFlow(
    private val upstream: Flow<Any?>,
    private val brandId: String,
    private val cartId: String
) : Flow<Resource<BrandPromoItem?>> {
    override suspend fun collect(collector: FlowCollector<Resource<BrandPromoItem?>>) {
        // Each collect call collects upstream again through a new BrandPromoCollector.
        upstream.collect(BrandPromoCollector(collector, brandId, cartId))
    }
}
