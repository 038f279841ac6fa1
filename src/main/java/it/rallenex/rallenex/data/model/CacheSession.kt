package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model.Endpoint

/**
 * Endpoint della sessione, divisi in due gruppi in base a `force_update`.
 */
@JsonClass(generateAdapter = true)
data class CacheSession(
    @Json(name = "with_force_update") val withForceUpdate: List<Endpoint>,
    @Json(name = "without_force_update") val withoutForceUpdate: List<Endpoint>,
)
