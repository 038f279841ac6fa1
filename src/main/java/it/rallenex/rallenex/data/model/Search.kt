/*
 * Describes a search entry read from JSON: placeholder text parts, a background colour, a link and
 * a display style, each allowed to be null.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Search(
    @Json(name = "placeholder")
    val placeholder: List<DynamicStringComponent>?,
    @Json(name = "background_color")
    val backgroundColor: String?,
    @Json(name = "link")
    val link: String?,
    @Json(name = "style")
    val style: Style?
) {

    enum class Style {
        @Json(name = "bar")
        BAR,

        @Json(name = "icon")
        ICON
    }
}
