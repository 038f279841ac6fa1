/*
 * Request body carrying a single required stripe_card_id string.
 */
package it.rallenex.rallenex.data.model.plus

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlusChangePaymentRequest(
  @Json(name = "stripe_card_id") val stripeCardId: String
)
