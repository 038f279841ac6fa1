/*
 * Holds one tracked value with its tracking name, read from the key original, and a merge flag.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SuperProperty(
    @Json(name = "value") var value: Any?,
    @Json(name = "original") val trackingName: String,
    @Json(name = "merge") val merge: Boolean,
)
