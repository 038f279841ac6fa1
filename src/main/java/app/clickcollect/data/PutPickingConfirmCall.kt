/*
 * Holds the store, order and verification code, and on every invocation sends the code as a plain
 * argument to putClickCollectPickingConfirm.
 */
package app.clickcollect.data

import app.checkout.CheckoutNetworkSource

class PutPickingConfirmCall(val repository: CheckoutNetworkSource, val storeId: String, val orderId: String, val verificationCode: String) {
    suspend operator fun invoke() = repository.smApiService.putClickCollectPickingConfirm(storeId, orderId, verificationCode)
}
