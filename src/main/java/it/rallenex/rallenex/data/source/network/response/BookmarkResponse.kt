/*
 * Moshi model whose only field, the "tracking" list, may be absent or null.
 */
package it.rallenex.rallenex.data.source.network.response

import it.rallenex.rallenex.data.model.Tracking
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookmarkResponse(@Json(name = "tracking") val tracking: List<Tracking>?)
