/*
 * Model of a claim note input parsed by Moshi: a box of dynamic string components, the text, its
 * placeholder, and a limit kept as a string, all nullable.
 */
package it.rallenex.rallenex.data.model.claim

import it.rallenex.rallenex.data.model.DynamicStringComponent
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClaimNote(
    @Json(name = "box")
    val box: List<DynamicStringComponent>?,
    @Json(name = "text")
    val text: String?,
    @Json(name = "placeholder")
    val placeholder: String?,
    @Json(name = "limit")
    val limit: String?
)
