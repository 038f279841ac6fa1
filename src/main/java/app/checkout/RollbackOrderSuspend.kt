/*
 * Rolls back the given order when invoked, sending a fresh EmptyRequest as body.
 */
package app.checkout

import it.rallenex.rallenex.data.source.network.request.EmptyRequest

class RollbackOrderSuspend(
    val repo: CheckoutNetworkSource,
    val orderId: String
) {
    suspend operator fun invoke() = repo.smApiService.rollbackOrder(orderId, EmptyRequest())
}
