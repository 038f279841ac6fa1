/*
 * Pairs a SectionColor with a number made of dynamic string components. Both fields are required
 * in the JSON.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.ui.theme.Color2 as SectionColor

@JsonClass(generateAdapter = true)
data class SectionIcon(
    @param:Json(name = "color") val color: SectionColor,
    @param:Json(name = "number") val number: List<DynamicStringComponent>,
)
