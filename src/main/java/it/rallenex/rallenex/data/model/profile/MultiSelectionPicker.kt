/*
 * Holds a required placeholder string and a required list of option strings, read from keys
 * placeholder and options.
 */
package it.rallenex.rallenex.data.model.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MultiSelectionPicker(
    @Json(name = "placeholder")
    val placeholder: String,
    @Json(name = "options")
    val options: List<String>
)
