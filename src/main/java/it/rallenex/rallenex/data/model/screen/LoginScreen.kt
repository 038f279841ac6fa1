/*
 * Holds the fifteen text strings the login screen needs. Each is bound by @Json to a snake_case
 * key, and the class passes "login" to the Screen constructor. LoginScreenJsonAdapter reads and
 * writes exactly these keys. Renaming a key here therefore also means changing its entry in that
 * adapter's options list, its unexpectedNull and missingProperty calls and its toJson name.
 */
package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginScreen(
    @Json(name = "title") val title: String,
    @Json(name = "message") val message: String,
    @Json(name = "or") val or: String,
    @Json(name = "or_alt") val orAlternative: String,
    @Json(name = "email_field") val emailField: String,
    @Json(name = "password_field") val passwordField: String,
    @Json(name = "show_password") val showPassword: String,
    @Json(name = "hide_password") val hidePassword: String,
    @Json(name = "login_button") val loginButton: String,
    @Json(name = "forgot_password") val forgotPassword: String,
    @Json(name = "forgot_password_link") val forgotPasswordLink: String,
    @Json(name = "registration") val registration: String,
    @Json(name = "registration_button") val registrationButton: String,
    @Json(name = "registration_link") val registrationLink: String,
    @Json(name = "error_required_field") val errorRequiredField: String,
) : Screen("login")
