/*
 * Holds the optional title, subtitle and add-to-cart block of a claim's quantity section, each
 * read from its snake_case JSON key.
 */
package it.rallenex.rallenex.data.model.claim

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import it.rallenex.rallenex.data.model.AddToCart

@JsonClass(generateAdapter = true)
data class ClaimNotesQuantity(
    @Json(name = "title") val title: String?,
    @Json(name = "subtitle") val subtitle: String?,
    @Json(name = "add_to_cart") val addToCart : AddToCart?,
)
