/*
 * Holds the store, order and verification code from construction, and each invocation passes all
 * three, in that order, to getClickCollectVerifiedIdentity.
 */
package app.clickcollect.data

import app.checkout.CheckoutNetworkSource

class GetVerifiedIdentityCall(val repository: CheckoutNetworkSource, val storeId: String, val orderId: String, val verificationCode: String) {
    suspend operator fun invoke() = repository.smApiService.getClickCollectVerifiedIdentity(storeId, orderId, verificationCode)
}
