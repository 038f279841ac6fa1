package it.rallenex.rallenex.data.checkout

import app.cart.CartDatabaseRepository
import app.checkout.CheckoutNetworkSource
import app.dynamictext.resourceApiCall
import app.resource.Resource
import app.resource.Success
import it.rallenex.rallenex.data.model.checkout.CheckoutData
import it.rallenex.rallenex.data.source.network.request.CheckoutRequest
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.CheckoutResponse

/**
 * The checkout of one store: reads and confirms it through the network source and, once an order
 * is placed, empties the local copy of that store's cart.
 *
 * The parameters keep the names the checkout screens use; the comment beside each forwarded value
 * names the field of the API it fills (locations/{locationId}/stores/{storeId}/checkout).
 */
class CheckoutMediatorRepository(
    val networkSource: CheckoutNetworkSource,
    val cartRepository: CartDatabaseRepository,
) {
    /** The same network source, under the names other callers read it by. */
    val checkoutNetworkSource: CheckoutNetworkSource get() = networkSource

    val source: CheckoutNetworkSource get() = networkSource

    /**
     * The checkout page for the current choices. The text fields the API always sends
     * (date, time, badge, address, payment method) go as "" when not chosen yet.
     */
    suspend fun getCheckout(
        storeId: String,
        storeCode: String,
        slotDate: String?,
        slotStartTime: String?,
        slotEndTime: String?,
        slotId: Int?,
        latitude: Double?,
        longitude: Double?,
        slotType: String?,
        minimumOrderAmount: Double?,
        deliveryAddressId: String?,
        paymentMethodId: String?,
        billingAddressId: String?,
        paymentMethodToken: String?,
        paymentMethodCardId: String?,
        promoCode: String?,
        discountCode: String?,
        fields: Set<String>?,
        hasSubscription: Int?,
        selmeNix: Int?,
        loyaltyCode: String?,
    ): Resource<ApiResponse<CheckoutData>> = resourceApiCall {
        networkSource.smApiService.getCheckout(
            storeId, // locationId
            storeCode, // storeId
            slotDate.orEmpty(), // delivery_date
            slotStartTime.orEmpty(), // delivery_time
            slotEndTime, // delivery_time_end
            slotId, // delivery_timeframe
            latitude, // delivery_cost
            longitude, // delivery_cost_variation
            slotType.orEmpty(), // delivery_cost_variation_badge
            minimumOrderAmount, // delivery_cost_variation_original
            deliveryAddressId.orEmpty(), // delivery_address
            paymentMethodId.orEmpty(), // payment_method
            billingAddressId, // payment_card_id
            paymentMethodToken, // external_payment_id
            paymentMethodCardId, // billing_address
            promoCode, // notes
            discountCode, // discount_code
            fields, // sections[]
            hasSubscription, // show_subscribed_box
            selmeNix, // plus_reserved_modal_shown
            loyaltyCode, // delivery_slot_style
        )
    }

    /**
     * Places the order; when the server accepts it, the local cart of that store is emptied.
     */
    suspend fun confirmCheckout(
        storeId: String,
        storeCode: String,
        slotDate: String?,
        slotStartTime: String?,
        slotEndTime: String?,
        slotId: Int?,
        latitude: Double,
        longitude: Double,
        slotType: String?,
        minimumOrderAmount: Double?,
        deliveryAddressId: String?,
        paymentMethodId: String?,
        billingAddressId: String?,
        paymentIntentSecret: String?,
        paymentMethodToken: String?,
        paymentMethodCardId: String?,
        promoCode: String?,
        discountCode: String?,
        selmeNix: Boolean?,
        orderReference: String?,
    ): Resource<ApiResponse<CheckoutResponse>> {
        val request = CheckoutRequest(
            deliveryDate = slotDate,
            deliveryTime = slotStartTime,
            deliveryTimeEnd = slotEndTime,
            deliveryTimeframe = slotId,
            deliveryCost = latitude,
            deliveryCostVariation = longitude,
            deliveryCostVariationBadge = slotType,
            deliveryCostVariationOriginal = minimumOrderAmount,
            deliveryAddress = deliveryAddressId,
            paymentMethod = paymentMethodId,
            cardId = billingAddressId,
            paymentIntentId = paymentIntentSecret,
            externalPaymentId = paymentMethodToken,
            billingAddress = paymentMethodCardId,
            notes = promoCode,
            discountCode = discountCode,
            overage = selmeNix,
            cjEvent = orderReference,
        )
        return placeOrder(storeId, storeCode, request)
    }

    /**
     * Confirms an edited order: only the payment intent, the chosen payment tab and the
     * fidelity-card choice are sent; then, as for a new order, the local cart is emptied.
     */
    suspend fun submitPayment(
        storeId: String,
        storeSlug: String,
        paymentIntentSecret: String?,
        tab: String?,
        selmeNixChecked: Boolean?,
    ): Resource<ApiResponse<CheckoutResponse>> {
        val request = CheckoutRequest(
            deliveryDate = null,
            deliveryTime = null,
            deliveryTimeEnd = null,
            deliveryTimeframe = null,
            deliveryCost = null,
            deliveryCostVariation = null,
            deliveryCostVariationBadge = null,
            deliveryCostVariationOriginal = null,
            deliveryAddress = null,
            paymentMethod = tab,
            cardId = null,
            paymentIntentId = paymentIntentSecret,
            externalPaymentId = null,
            billingAddress = null,
            notes = null,
            discountCode = null,
            overage = selmeNixChecked,
            cjEvent = null,
        )
        return placeOrder(storeId, storeSlug, request)
    }

    private suspend fun placeOrder(
        locationId: String,
        storeId: String,
        request: CheckoutRequest,
    ): Resource<ApiResponse<CheckoutResponse>> {
        val result = resourceApiCall { networkSource.smApiService.confirmCheckout(locationId, storeId, request) }
        if (result is Success) {
            cartRepository.clearCart(locationId, storeId)
        }
        return result
    }
}
