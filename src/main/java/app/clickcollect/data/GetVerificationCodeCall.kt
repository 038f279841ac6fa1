/*
 * Holds a store id and order id, and on each invocation passes both to
 * getClickCollectVerificationCode on smApiService.
 */
package app.clickcollect.data

import app.checkout.CheckoutNetworkSource

class GetVerificationCodeCall(
    val repository: CheckoutNetworkSource,
    val storeId: String,
    val orderId: String
) {
    suspend operator fun invoke() = repository.smApiService.getClickCollectVerificationCode(storeId, orderId)
}
