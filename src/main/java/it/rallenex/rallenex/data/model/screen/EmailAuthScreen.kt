/*
 * Holds three required strings plus a nested TextFieldData under email_field, and passes a fixed
 * string to Screen's constructor.
 */
package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmailAuthScreen(
    @Json(name = "title")                      val title: String,
    @Json(name = "email_field")                val emailField: TextFieldData,
    @Json(name = "continue_button")            val continueButton: String,
    @Json(name = "screen_title")               val screenTitle: String,
): Screen("email_auth")
