/*
 * Checkout result with a required next link, required order identifiers and an optional tracking
 * list, mapped from snake_case keys.
 */
package it.rallenex.rallenex.data.source.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import it.rallenex.rallenex.data.model.Tracking

@JsonClass(generateAdapter = true)
data class CheckoutResponse(
    @Json(name = "next_link")
    val nextLink: String,
    @Json(name = "order")
    val order: OrderIds,
    @Json(name = "tracking")
    val tracking: List<Tracking>?
)
