/*
 * Holds the message and both button labels for a delete confirmation, and all three are required
 * strings.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteConfirmationData(
	@Json(name = "message") val message: String,
	@Json(name = "button_confirm") val buttonConfirm: String,
	@Json(name = "button_cancel") val buttonCancel: String,
)
