/*
 * Holds the five text strings of the registration e-mail confirmation screen, each read from a
 * snake_case JSON key, and passes "registration_email_confirm" to Screen.
 */
package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegistrationEmailConfirmationScreen(
    @Json(name = "title") val title: String,
    @Json(name = "message") val message: String,
    @Json(name = "check") val check: String,
    @Json(name = "resend") val resend: String,
    @Json(name = "resend_button") val resendButton: String,
) : Screen("registration_email_confirm")
