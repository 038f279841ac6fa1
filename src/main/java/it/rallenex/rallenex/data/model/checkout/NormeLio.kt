/*
 * Models a checkout section with a title, subtitle parts, an optional NormeLioSelection, an
 * enabled flag and the texts for field_notes and button_save.
 */
package it.rallenex.rallenex.data.model.checkout

import it.rallenex.rallenex.data.model.DynamicStringComponent
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Handled by NormeLioJsonAdapter; only selection may be null or absent.
 */
@JsonClass(generateAdapter = true)
data class NormeLio(
    @Json(name = "title")
    val title: String,
    @Json(name = "subtitle")
    val subtitle: List<DynamicStringComponent>,
    @Json(name = "selection")
    val selection: NormeLioSelection?,
    @Json(name = "enabled")
    val enabled: Boolean,
    @Json(name = "field_notes")
    val fieldNotes: String,
    @Json(name = "button_save")
    val buttonSave: String
)
