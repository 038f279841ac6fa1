/*
 * Captures order and timeslot ids, then calls getIxmeTec on invoke.
 */
package app.checkout

class GetIxmeTecSuspend(
    val repo: CheckoutNetworkSource,
    val orderId: String,
    val timeslotId: String
) {
    suspend operator fun invoke() = repo.smApiService.getIxmeTec(
        orderId, timeslotId
    )
}
