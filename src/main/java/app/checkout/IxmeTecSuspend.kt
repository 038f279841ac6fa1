/*
 * Holds an order id and request, sending both to ixmeTec when invoked.
 */
package app.checkout

import it.rallenex.rallenex.data.model.checkout.IxmeTecRequest

class IxmeTecSuspend(
    val repo: CheckoutNetworkSource,
    val orderId: String,
    val request: IxmeTecRequest
) {
    suspend operator fun invoke() = repo.smApiService.ixmeTec(
        orderId, request
    )
}
