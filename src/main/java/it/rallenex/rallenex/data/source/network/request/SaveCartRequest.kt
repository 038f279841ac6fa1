/*
 * Holds a single value, sent under the JSON key slug, in the property name.
 */
package it.rallenex.rallenex.data.source.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SaveCartRequest(
    @Json(name = "slug") val name: String
)
