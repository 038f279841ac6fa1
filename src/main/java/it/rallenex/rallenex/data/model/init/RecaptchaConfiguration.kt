/*
 * Three non-null flags, read from the signin_local, signup_local and email_validation_local keys
 * respectively.
 */
package it.rallenex.rallenex.data.model.init

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecaptchaConfiguration(
    @Json(name = "signin_local")
    val signIn: Boolean,
    @Json(name = "signup_local")
    val signUp: Boolean,
    @Json(name = "email_validation_local")
    val verifyAccount: Boolean
)
