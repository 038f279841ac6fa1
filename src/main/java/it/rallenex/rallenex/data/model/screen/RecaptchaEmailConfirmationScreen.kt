package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.Json

/**
 * Asks the user to confirm by e-mail after a reCAPTCHA check; same texts as
 * PasswordResetEmailConfirmationScreen.
 */
data class RecaptchaEmailConfirmationScreen(
    @Json(name = "title") val title: String,
    @Json(name = "message") val message: String,
    @Json(name = "resend") val resend: String,
    @Json(name = "resend_button") val resendButton: String,
) : Screen("recaptcha_email_confirm")
