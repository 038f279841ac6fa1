/*
 * Cart summary carrying a single required quantity, kept as a string.
 */
package it.rallenex.rallenex.data.source.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartSummary(
    @Json(name = "quantity")
    val quantity: String,
)
