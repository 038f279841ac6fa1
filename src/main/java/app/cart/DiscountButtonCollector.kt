/*
 * Passes each upstream value downstream as Success of a nullable DiscountButton.
 */
package app.cart

import app.resource.Resource
import app.resource.Success
import kotlinx.coroutines.flow.FlowCollector
import store.promo.DiscountButton

class DiscountButtonCollector(
    private val collector: FlowCollector<Resource<DiscountButton?>>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Null becomes Success(null); a non-null value of another type throws ClassCastException
        // here.
        collector.emit(Success(value as DiscountButton?))
    }
}
