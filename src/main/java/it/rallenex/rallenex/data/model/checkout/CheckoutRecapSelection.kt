/*
 * Data holder for a recap selection: an optional discount code and an optional automatic flag.
 */
package it.rallenex.rallenex.data.model.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckoutRecapSelection(
    @Json(name = "discount_code") val discountCode: String?,
    @Json(name = "automatic") val automatic: Boolean?,
)
