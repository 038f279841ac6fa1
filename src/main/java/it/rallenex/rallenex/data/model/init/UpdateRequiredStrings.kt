/*
 * Holds four required, non-null text values read from title, description, update_button and
 * update_link.
 */
package it.rallenex.rallenex.data.model.init

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateRequiredStrings(
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String,
    @Json(name = "update_button") val updateButton: String,
    @Json(name = "update_link") val updateLink: String
)
