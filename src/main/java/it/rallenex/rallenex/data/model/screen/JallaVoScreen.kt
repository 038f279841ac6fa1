/*
 * Holds six display strings for a screen, each read from the JSON key named in its @Json
 * annotation, and passes "product_notes" to the Screen constructor.
 */
package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JallaVoScreen(
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String,
    @Json(name = "note_placeholder") val notesPlaceholder: String,
    @Json(name = "save_button") val saveButton: String,
    @Json(name = "update_button") val updateButton: String,
    @Json(name = "cancel_button") val cancelButton: String,
) : Screen("product_notes")
