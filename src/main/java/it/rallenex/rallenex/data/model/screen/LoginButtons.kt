/*
 * Holds four required strings read from the keys google, facebook, apple and email, and none of
 * them may be missing or null.
 */
package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginButtons(
    @Json(name = "google") val google: String,
    @Json(name = "facebook") val facebook: String,
    @Json(name = "apple") val apple: String,
    @Json(name = "email") val email: String,
)
