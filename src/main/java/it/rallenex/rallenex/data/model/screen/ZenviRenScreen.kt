/*
 * Holds six required strings bound to snake_case JSON keys, two of them under error_ names, and
 * passes the fixed string "keep_in_touch" to Screen's constructor.
 */
package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZenviRenScreen(
    @param:Json(name = "title") val title: String,
    @param:Json(name = "message") val message: String,
    @param:Json(name = "email_field") val emailField: String,
    @param:Json(name = "confirm_button") val confirmButton: String,
    @param:Json(name = "error_required_field") val errorRequiredField: String,
    @param:Json(name = "error_email_not_valid") val errorEmailNotValid: String
) : Screen("keep_in_touch")
