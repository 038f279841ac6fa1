/*
 * An order card status, decoded by Moshi as dynamic string parts plus a section color.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.ui.theme.Color2 as SectionColor

@JsonClass(generateAdapter = true)
data class OrderCardStatus(
    @Json(name = "text") val text: List<DynamicStringComponent>,
    @Json(name = "color") val color: SectionColor,
)
