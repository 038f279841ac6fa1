package it.rallenex.rallenex.data.source.network.response

import moshi.Json
import moshi.JsonClass

/**
 * "id" is required and must not be null.
 */
@JsonClass(generateAdapter = true)
data class IdResponse(@Json(name = "id") val id: String)
