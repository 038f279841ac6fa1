/*
 * Fetches a checkout by forwarding every argument to the network source's getCheckout service call
 * and returning its result. Each argument goes through unchanged and under the same name. Every
 * parameter is nullable, including the ids, location, pricing, address and the paging values limit
 * and offset, so callers send only what they have. How nulls are encoded depends on the service
 * declaration.
 */
package app.checkout

internal suspend fun getCheckoutNetworkContinuation(
    networkSource: CheckoutNetworkSource,
    userId: String?,
    orderId: String?,
    storeId: String?,
    cartId: String?,
    addressId: String?,
    deliveryTime: Int?,
    latitude: Double?,
    longitude: Double?,
    note: String?,
    tip: Double?,
    couponCode: String?,
    paymentMethod: String?,
    deliveryType: String?,
    deliverySlot: String?,
    street: String?,
    city: String?,
    zipCode: String?,
    measureUnits: Set<String>?,
    limit: Int?,
    offset: Int?,
    orderDetails: String?,
) = networkSource.smApiService.getCheckout(
    userId = userId,
    orderId = orderId,
    storeId = storeId,
    cartId = cartId,
    addressId = addressId,
    deliveryTime = deliveryTime,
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
    measureUnits = measureUnits,
    limit = limit,
    offset = offset,
    orderDetails = orderDetails
)
