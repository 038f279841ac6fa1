/*
 * Confirms a checkout for an order by calling the network source's API service with one
 * CheckoutRequest body. The body is built from every recipient, address, payment, delivery and
 * terms argument, and each one passes through unchanged under its own name. Latitude and longitude
 * are the only non-nullable request fields taken here.
 */
package app.checkout

import it.rallenex.rallenex.data.source.network.request.CheckoutRequest

/**
 * The return type is inferred from confirmCheckout, so this function returns exactly what the
 * service call returns.
 */
internal suspend fun confirmCheckoutNetworkContinuation(
    networkSource: CheckoutNetworkSource,
    orderId: String,
    checkoutId: String,
    recipientName: String?,
    recipientSurname: String?,
    recipientPhone: String?,
    floor: Int?,
    latitude: Double,
    longitude: Double,
    note: String?,
    tip: Double?,
    couponCode: String?,
    paymentMethod: String?,
    deliveryType: String?,
    deliverySlot: String?,
    street: String?,
    city: String?,
    zipCode: String?,
    country: String?,
    acceptTerms: Boolean?,
    orderDetails: String?,
) = networkSource.smApiService.confirmCheckout(
    orderId = orderId, checkoutId = checkoutId, request = CheckoutRequest(
        recipientName = recipientName,
        recipientSurname = recipientSurname,
        recipientPhone = recipientPhone,
        floor = floor,
        latitude = latitude,
        longitude = longitude,
        note = note,
        tip = tip,
        couponCode = couponCode,
        paymentMethod = paymentMethod,
        deliveryType = deliveryType,
        deliverySlot = deliverySlot,
        street = street,
        city = city,
        zipCode = zipCode,
        country = country,
        acceptTerms = acceptTerms,
        orderDetails = orderDetails
    )
)
