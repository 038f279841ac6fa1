/*
 * Holds the texts of the update-required screen, each read from its annotated JSON key, and passes
 * "update_required" to Screen.
 */
package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateRequiredScreen(
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String,
    @Json(name = "update_button") val updateButton: String,
    @Json(name = "update_link") val updateLink: String
) : Screen("update_required")
