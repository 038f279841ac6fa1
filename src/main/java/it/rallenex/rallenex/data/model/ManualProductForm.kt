/*
 * Describes a manual-product form read from JSON: five required strings (title, field_name,
 * field_price, field_notes, button_close), optional disclaimer and info texts, and a readonly flag
 * that defaults to false when its key is absent.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ManualProductForm(
    @Json(name = "title") val title: String,
    @Json(name = "disclaimer") val disclaimer: String?,
    @Json(name = "field_name") val fieldName: String,
    @Json(name = "field_price") val fieldPrice: String,
    @Json(name = "field_notes") val fieldNotes: String,
    @Json(name = "info_title") val infoTitle: String?,
    @Json(name = "info_message") val infoMessage: String?,
    @Json(name = "info_content") val infoContent: List<String>?,
    @Json(name = "button_close") val buttonClose: String,
    @Json(name = "readonly") val readonly: Boolean = false
)
