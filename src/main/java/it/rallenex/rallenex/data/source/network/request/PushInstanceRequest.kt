/*
 * Pairs a required token with a nullable old_token, serialized by Moshi's generated adapter.
 */
package it.rallenex.rallenex.data.source.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushInstanceRequest(
    @Json(name = "token") val token: String,
    @Json(name = "old_token") val oldToken: String?
)
