/*
 * Data holder for a checkout payment-method selection; @Json maps each property to a snake_case
 * key, and every property is nullable, so a key missing from the JSON becomes null.
 */
package it.rallenex.rallenex.data.model.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import it.rallenex.rallenex.data.model.DynamicStringComponent

@JsonClass(generateAdapter = true)
data class CheckoutPaymentMethodSelection(
    @Json(name = "name") val name: String?,
    @Json(name = "card_id") val cardId: String?,
    @Json(name = "billing_address_id") val billingAddressId: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "subtitle") val subtitle: List<DynamicStringComponent>?,
    @Json(name = "external_payment_id") val externalPaymentId: String?,
)
