/*
 * Model of the registration screen: nine required, non-null strings, each bound to its snake_case
 * JSON key through @Json.
 */
package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every instance passes the fixed value "registration" to Screen. Reading and writing go through
 * RegistrationScreenJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class RegistrationScreen(
    @Json(name = "title")
    val title: String,
    @Json(name = "message")
    val message: String,
    @Json(name = "social_registration_message")
    val socialRegistrationMessage: String,
    @Json(name = "or")
    val or: String,
    @Json(name = "email_registration")
    val emailRegistration: String,
    @Json(name = "email_registration_link")
    val emailRegistrationLink: String,
    @Json(name = "login")
    val login: String,
    @Json(name = "login_button")
    val loginButton: String,
    @Json(name = "login_link")
    val loginLink: String,
) : Screen("registration")
