/*
 * Body for the local sign-in, sign-up, resend and reset calls. Only email is required, and every
 * other field defaults to null, so a call that needs only some fields can set just those.
 */
package it.rallenex.rallenex.data.source.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthenticationRequest(
    @Json(name = "email")
    val email: String,
    @Json(name = "password")
    val password: String? = null,
    @Json(name = "first_name")
    val firstName: String? = null,
    @Json(name = "last_name")
    val lastName: String? = null,
    @Json(name = "marketing")
    val marketing: Boolean? = null,
    @Json(name = "profiling")
    val profiling: Boolean? = null,
    @Json(name = "partner")
    val partner: Boolean? = null,
    @Json(name = "terms")
    val terms: Boolean? = null,
    @Json(name = "next_link")
    val nextLink: String? = null
)
