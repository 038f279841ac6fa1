/*
 * Holds the checkout payload that is sent as one JSON object with snake_case keys. Every property
 * is nullable, so any subset of fields can be set. The @Json names set each key, for example
 * cardId is written as "payment_card_id" and cjEvent as "cjevent".
 */
package it.rallenex.rallenex.data.source.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set to true, Moshi uses the generated CheckoutRequestJsonAdapter in place
 * of reflection, so any key rename here must match the adapter's options and toJson.
 */
@JsonClass(generateAdapter = true)
data class CheckoutRequest(
    @Json(name = "delivery_date")
    val deliveryDate: String?,
    @Json(name = "delivery_time")
    val deliveryTime: String?,
    @Json(name = "delivery_time_end")
    val deliveryTimeEnd: String?,
    @Json(name = "delivery_timeframe")
    val deliveryTimeframe: Int?,
    @Json(name = "delivery_cost")
    val deliveryCost: Double?,
    @Json(name = "delivery_cost_variation")
    val deliveryCostVariation: Double?,
    @Json(name = "delivery_cost_variation_badge")
    val deliveryCostVariationBadge: String?,
    @Json(name = "delivery_cost_variation_original")
    val deliveryCostVariationOriginal: Double?,
    @Json(name = "delivery_address")
    val deliveryAddress: String?,
    @Json(name = "payment_method")
    val paymentMethod: String?,
    @Json(name = "payment_card_id")
    val cardId: String?,
    @Json(name = "payment_intent_id")
    val paymentIntentId: String?,
    @Json(name = "external_payment_id")
    val externalPaymentId: String?,
    @Json(name = "billing_address")
    val billingAddress: String?,
    @Json(name = "notes")
    val notes: String?,
    @Json(name = "discount_code")
    val discountCode: String?,
    @Json(name = "overage")
    val overage: Boolean?,
    @Json(name = "cjevent")
    val cjEvent: String?

)
