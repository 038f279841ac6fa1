/*
 * Holds a store id and order id, and on each invocation forwards both to
 * getClickCollectPickingCompleted on smApiService.
 */
package app.clickcollect.data

import app.checkout.CheckoutNetworkSource

class GetPickingCompletedCall(val repository: CheckoutNetworkSource, val storeId: String, val orderId: String) {
    suspend operator fun invoke() = repository.smApiService.getClickCollectPickingCompleted(storeId, orderId)
}
