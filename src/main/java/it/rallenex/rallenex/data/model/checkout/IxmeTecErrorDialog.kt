/*
 * Dialog text read from JSON as lists of dynamic string pieces; the button field maps to the
 * button_cancel key, and each part may be absent.
 */
package it.rallenex.rallenex.data.model.checkout

import it.rallenex.rallenex.data.model.DynamicStringComponent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IxmeTecErrorDialog(
    @Json(name = "title")
    val title: List<DynamicStringComponent>?,
    @Json(name = "message")
    val message: List<DynamicStringComponent>?,
    @Json(name = "button_cancel")
    val button: List<DynamicStringComponent>?,
)
