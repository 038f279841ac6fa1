/*
 * Pairs a duration stored under the key duration_minutes with a list of endpoints stored under
 * screens.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model.Endpoint

@JsonClass(generateAdapter = true)
data class CacheSessionWithExpiry(
    @Json(name = "duration_minutes") val durationMinutes: Long,
    @Json(name = "screens") val screens: List<Endpoint>,
)
