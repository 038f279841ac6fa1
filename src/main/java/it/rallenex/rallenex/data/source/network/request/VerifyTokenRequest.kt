package it.rallenex.rallenex.data.source.network.request

import q9.Json
import q9.JsonClass

/**
 * The token travels under the JSON key "code", not "token".
 */
@JsonClass(generateAdapter = true)
data class VerifyTokenRequest(
    @Json(name = "code")
    val token: String
)
