/*
 * Fetches an edited order's checkout by order and checkout ids, both of which are nullable.
 */
package app.checkout

internal suspend fun getEditOrderCheckoutNetworkContinuation(
    networkSource: CheckoutNetworkSource,
    orderId: String?,
    checkoutId: String?,
) = networkSource.smApiService.getEditOrderCheckout(orderId = orderId, checkoutId = checkoutId)
