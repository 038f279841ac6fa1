/*
 * Describes a bordered box with a border style, background and border colors, and description
 * parts, all of which are required in JSON.
 */
package it.rallenex.rallenex.data.model

import app.ui.theme.Color2 as SectionColor
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InfoBox(
    @Json(name = "border_type") val borderType: BorderType,
    @Json(name = "background_color") val backgroundColor: SectionColor,
    @Json(name = "border_color") val borderColor: SectionColor,
    @Json(name = "description") val description: List<DynamicStringComponent>,
) {
    /**
     * The JSON strings "empty" and "rounded" select these constants; any other string fails when
     * parsed.
     */
    enum class BorderType {
        @Json(name = "empty")
        EMPTY,

        @Json(name = "rounded")
        ROUNDED,
    }
}
