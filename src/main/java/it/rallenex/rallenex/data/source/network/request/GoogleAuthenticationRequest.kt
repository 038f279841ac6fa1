/*
 * Holds a required token and seven optional fields defaulting to null, each mapped to its JSON key
 * by @Json; those defaults apply whenever the adapter takes its mask-based constructor path.
 */
package it.rallenex.rallenex.data.source.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GoogleAuthenticationRequest(
    @Json(name = "token") val authToken: String,
    @Json(name = "email") val email: String? = null,
    @Json(name = "first_name") val firstName: String? = null,
    @Json(name = "last_name") val lastName: String? = null,
    @Json(name = "marketing") val marketing: Boolean? = null,
    @Json(name = "profiling") val profiling: Boolean? = null,
    @Json(name = "partner") val partner: Boolean? = null,
    @Json(name = "terms") val terms: Boolean? = null,
)
