/*
 * Payload for Facebook sign-in. token is required and is sent under the key "code", while the four
 * consent flags are nullable and may be omitted.
 */
package it.rallenex.rallenex.data.source.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FacebookAuthenticationRequest(
    @Json(name = "code")
    val token: String,
    @Json(name = "marketing")
    val marketing: Boolean?,
    @Json(name = "profiling")
    val profiling: Boolean?,
    @Json(name = "partner")
    val partner: Boolean?,
    @Json(name = "terms")
    val terms: Boolean?
)
