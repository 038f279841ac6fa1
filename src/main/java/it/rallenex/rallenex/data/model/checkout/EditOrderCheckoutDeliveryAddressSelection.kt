/*
 * Carries two required strings, title and subtitle, mapped to JSON members of the same names.
 */
package it.rallenex.rallenex.data.model.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EditOrderCheckoutDeliveryAddressSelection(
    @Json(name = "title")
    val title: String,
    @Json(name = "subtitle")
    val subtitle: String,
)
