/*
 * Authentication request body: a required token plus optional email, names and four consent flags
 * that default to null; @Json maps properties to snake_case keys.
 */
package it.rallenex.rallenex.data.source.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppleAuthenticationRequest(@Json(name = "token") val authToken: String, @Json(name = "email") val email: String?, @Json(name = "first_name") val firstName: String?, @Json(name = "last_name") val lastName: String?, @Json(name = "marketing") val marketing: Boolean? = null, @Json(name = "profiling") val profiling: Boolean? = null, @Json(name = "partner") val partner: Boolean? = null, @Json(name = "terms") val terms: Boolean? = null)
