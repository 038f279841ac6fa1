/*
 * Holds a thumbnail's name, optional url and opacity, each mapped to the JSON key of the same
 * name.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Thumbnail(
    @Json(name = "name") val name: String,
    @Json(name = "url") val url: String?, // Can be null
    @Json(name = "opacity") val opacity: Float,
)
