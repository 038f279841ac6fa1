/*
 * A JSON request body that carries one required url string.
 */
package it.rallenex.rallenex.data.model.tracking

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrackUrlRequest(@Json(name = "url") val url: String)
