/*
 * Delivery slot choice held as three optional strings under snake_case keys, kept as raw text.
 */
package it.rallenex.rallenex.data.model.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IxmeTecRequest(
    @Json(name = "delivery_date")
    val deliveryDate: String?,
    @Json(name = "delivery_time")
    val deliveryTime: String?,
    @Json(name = "delivery_time_end")
    val deliveryTimeEnd: String?,
)
