/*
 * Maps a JSON object whose message is a required list of DynamicStringComponent and whose tracking
 * list may be null.
 */
package it.rallenex.rallenex.data.model.availabilities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.Tracking

@JsonClass(generateAdapter = true)
data class DynamicStringResponse(
    @Json(name = "message") val message: List<DynamicStringComponent>,
    @Json(name = "tracking") val tracking: List<Tracking>?
)
