/*
 * Presents an untyped upstream flow as Success-wrapped DiscountButton values, collecting upstream
 * through a new DiscountButtonCollector on each collect call.
 */
package app.cart

import app.resource.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import store.promo.DiscountButton

class DiscountButtonFlow(
    private val upstream: Flow<Any?>
) : Flow<Resource<DiscountButton?>> {
    override suspend fun collect(collector: FlowCollector<Resource<DiscountButton?>>) {
        upstream.collect(DiscountButtonCollector(collector))
    }
}
