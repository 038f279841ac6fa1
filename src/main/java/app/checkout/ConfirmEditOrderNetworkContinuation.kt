/*
 * Confirms an edited order's checkout through the same confirmCheckout call used for new
 * checkouts. It sends only the delivery slot, delivery type and terms acceptance. Every other
 * CheckoutRequest field is null, latitude and longitude included.
 */
package app.checkout

import it.rallenex.rallenex.data.source.network.request.CheckoutRequest

/**
 * Returns the service call's result unchanged, with its type inferred.
 */
internal suspend fun confirmEditOrderNetworkContinuation(
    networkSource: CheckoutNetworkSource,
    orderId: String,
    checkoutId: String,
    deliverySlot: String?,
    deliveryType: String?,
    acceptTerms: Boolean?,
) = networkSource.smApiService.confirmCheckout(
    orderId = orderId, checkoutId = checkoutId, request = CheckoutRequest(
        recipientName = null,
        recipientSurname = null,
        recipientPhone = null,
        floor = null,
        latitude = null,
        longitude = null,
        note = null,
        tip = null,
        couponCode = null,
        paymentMethod = null,
        deliveryType = deliveryType,
        deliverySlot = deliverySlot,
        street = null,
        city = null,
        zipCode = null,
        country = null,
        acceptTerms = acceptTerms,
        orderDetails = null
    )
)
