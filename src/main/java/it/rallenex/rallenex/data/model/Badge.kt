package it.rallenex.rallenex.data.model

import app.ui.compose.AppIcon
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One entry of a Badges widget. Only content is required; BadgeJsonAdapter reads and writes it.
 */
@JsonClass(generateAdapter = true)
data class Badge(
    @Json(name = "content") val content: List<DynamicStringComponent>,
    @Json(name = "text") val text: List<DynamicStringComponent>?,
    @Json(name = "icon") val icon: AppIcon?,
    @Json(name = "image") val image: String?,
    @Json(name = "link") val link: String?,
)
