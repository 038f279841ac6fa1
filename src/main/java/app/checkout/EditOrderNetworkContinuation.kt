/*
 * Requests an edit of an order, sending status as force: true becomes 1 and false becomes 0.
 */
package app.checkout

internal suspend fun editOrderNetworkContinuation(
    networkSource: CheckoutNetworkSource,
    orderId: String,
    status: Boolean,
) = networkSource.smApiService.editOrder(
    orderId = orderId,
    force = if (status) 1 else 0
)
