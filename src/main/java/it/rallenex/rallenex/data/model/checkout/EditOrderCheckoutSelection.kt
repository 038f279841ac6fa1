/*
 * Holds a required title and subtitle, decoded from the JSON keys of the same names.
 */
package it.rallenex.rallenex.data.model.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EditOrderCheckoutSelection(
    @Json(name = "title") val title: String,
    @Json(name = "subtitle") val subtitle: String
)
