package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only title and message are required. The hint and the two button texts may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class ConfirmActionDialog(
	@Json(name = "title") val title: String, // Titolo del dialog
	@Json(name = "message") val message: String, // Messaggio del dialog
	@Json(name = "hint") val hint: String?, // Testo aggiuntivo del dialog, opzionale
	@Json(name = "button_cancel") val cancelButton: String?, // Testo del pulsante cancella, opzionale
	@Json(name = "button_confirm") val confirmButton: String?, // Testo del pulsante di Conferma, opzionale
)
