/*
 * Wraps each value from an untyped upstream flow in Success for the downstream collector: a
 * BrandPromoItem passes unchanged, a BrandPromoCampaignItem gets this brand and cart ids, and
 * anything else becomes null.
 */
package app.cart

import app.resource.Resource
import app.resource.Success
import kotlinx.coroutines.flow.FlowCollector
import store.promo.BrandPromoCampaignItem
import store.promo.BrandPromoItem

class BrandPromoCollector(
    private val collector: FlowCollector<Resource<BrandPromoItem?>>,
    private val brandId: String,
    private val cartId: String
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Campaign items are converted into a promo item for this brand and cart
        val result: BrandPromoItem? = when (value) {
            is BrandPromoItem -> value
            is BrandPromoCampaignItem -> BrandPromoItem(
                brandId,
                cartId,
                value.progressPercentage,
                value.progressDescription,
                value.progressCount,
                value.completeColor,
                value.icons,
                value.isCompleted
            )
            else -> null
        }
        // Success is emitted even for null, so an unrecognised upstream value does not surface as
        // an error or end the flow.
        collector.emit(Success(result))
    }
}
