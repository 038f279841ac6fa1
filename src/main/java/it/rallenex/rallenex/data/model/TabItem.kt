/*
 * Describes one tab read from JSON. Its title, both icons and selection flag are required, while
 * value and link may be null.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TabItem(
    @Json(name = "title") val title: List<DynamicStringComponent>,
    @Json(name = "selected_icon") val selectedIcon: DynamicIcon,
    @Json(name = "unselected_icon") val unselectedIcon: DynamicIcon,
    @Json(name = "is_selected") val isSelected: Boolean,
    @Json(name = "value") val value: String?,
    @Json(name = "link") val link: String?
)
