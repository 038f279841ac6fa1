/*
 * Holds a required title and subtitle, both non-null strings read from JSON members of the same
 * names.
 */
package it.rallenex.rallenex.data.model.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EditOrderCheckoutDeliverySlotSelection(
    @Json(name = "title")
    val title: String,
    @Json(name = "subtitle")
    val subtitle: String,
)
