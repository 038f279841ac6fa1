/*
 * Moshi model of an authentication reply: "next_link" is required, while "user" and "tracking" may
 * be absent or null and then stay null.
 */
package it.rallenex.rallenex.data.source.network.response

import it.rallenex.rallenex.data.model.Tracking
import it.rallenex.rallenex.data.model.authentication.User
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthenticationResponse(
    @Json(name = "next_link") val nextLink: String,
    @Json(name = "user") val user: User?,
    @Json(name = "tracking") val tracking: List<Tracking>?
)
