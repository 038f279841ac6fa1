/*
 * Holds one asset as two required strings read from the JSON keys url and type.
 */
package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Asset(
    @Json(name = "url")       val url: String,
    @Json(name = "type")      val type: String,
)
