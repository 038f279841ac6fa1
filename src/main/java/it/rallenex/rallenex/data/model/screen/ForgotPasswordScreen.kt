/*
 * Holds four required strings, each bound to its snake_case JSON key, and passes the fixed string
 * "forgot_password" to Screen's constructor.
 */
package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForgotPasswordScreen(
    @param:Json(name = "title")        val title: String,
    @param:Json(name = "message")      val message: String,
    @param:Json(name = "email_field")  val emailField: String,
    @param:Json(name = "recover_button") val recoverButton: String
) : Screen("forgot_password")
