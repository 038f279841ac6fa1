/*
 * Describes the chosen delivery address summary: an optional id, a required title and optional
 * subtitle parts, all parsed from JSON.
 */
package it.rallenex.rallenex.data.model.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import it.rallenex.rallenex.data.model.DynamicStringComponent

@JsonClass(generateAdapter = true)
data class CheckoutDeliveryAddressSelection(
    @Json(name = "id")
    val id: String?,

    @Json(name = "title")
    val title: String,

    @Json(name = "subtitle")
    val subtitle: List<DynamicStringComponent>?
)
