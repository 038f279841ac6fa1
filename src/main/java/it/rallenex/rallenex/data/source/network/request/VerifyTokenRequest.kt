/*
 * Carries a single token, sent under the JSON key "code".
 */
package it.rallenex.rallenex.data.source.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyTokenRequest(
    @Json(name = "code")
    val token: String
)
