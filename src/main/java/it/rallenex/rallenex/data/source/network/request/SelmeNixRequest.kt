/*
 * Two required strings sent as store_id and card_number; neither has a default value.
 */
package it.rallenex.rallenex.data.source.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelmeNixRequest(
    @Json(name = "store_id") val storeId: String,
    @Json(name = "card_number") val cardNumber: String
)
