/*
 * Captures an order id and fetches its thank-you page when invoked.
 */
package app.checkout

class GetThankYouPageSuspend(
    val repo: CheckoutNetworkSource,
    val orderId: String
) {
    suspend operator fun invoke() = repo.smApiService.getThankYouPage(orderId)
}
