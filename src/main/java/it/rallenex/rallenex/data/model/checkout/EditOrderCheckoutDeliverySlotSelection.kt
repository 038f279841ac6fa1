package it.rallenex.rallenex.data.model.checkout

import q9.Json
import q9.JsonClass

/**
 * title and subtitle are both required non-null Strings in the JSON.
 */
@JsonClass(generateAdapter = true)
data class EditOrderCheckoutDeliverySlotSelection(
    @Json(name = "title")
    val title: String,
    @Json(name = "subtitle")
    val subtitle: String,
)
