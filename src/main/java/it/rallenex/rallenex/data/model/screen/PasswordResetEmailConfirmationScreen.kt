/*
 * Holds the four strings of the password-reset email confirmation screen, keyed by their @Json
 * names, and passes "password_reset_email_confirm" to Screen.
 */
package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PasswordResetEmailConfirmationScreen(
    @Json(name = "title") val title: String,
    @Json(name = "message") val message: String,
    @Json(name = "resend") val resend: String,
    @Json(name = "resend_button") val resendButton: String,
) : Screen("password_reset_email_confirm")
