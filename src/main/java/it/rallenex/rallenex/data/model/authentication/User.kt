/*
 * Maps a user's id, email and optional auth token to their snake_case JSON keys.
 */
package it.rallenex.rallenex.data.model.authentication

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class User(
    @Json(name = "user_id") val userId: String,
    @Json(name = "email") val email: String,
    @Json(name = "auth_token") val authToken: String?
)
