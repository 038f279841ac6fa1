/*
 * Holds the placeholder text read from a JSON placeholder key.
 */
package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TextFieldData(
     @Json(name = "placeholder") val placeholder: String,
)
