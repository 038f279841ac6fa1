/*
 * Holds a cache duration and two endpoint lists, stored under the JSON keys with_force_update and
 * without_force_update.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model.Endpoint

@JsonClass(generateAdapter = true)
data class CachePersistent(
    /** Durata cache in ore. */
    @Json(name = "duration_hours") val durationHours: Long,
    @Json(name = "with_force_update") val withForceUpdate: List<Endpoint>,
    @Json(name = "without_force_update") val withoutForceUpdate: List<Endpoint>,
)
