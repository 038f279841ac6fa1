/*
 * Moshi model of a progress-style promo entry: a required percentage and description plus an
 * optional count, colour, icons and completion flag.
 */
package it.rallenex.rallenex.data.source.network.response

import it.rallenex.rallenex.data.model.DynamicIcon
import it.rallenex.rallenex.data.model.DynamicStringComponent
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.ui.theme.Color2

/**
 * groups nests further BrandPromo values by key, so the structure is a tree of any depth.
 */
@JsonClass(generateAdapter = true)
data class BrandPromo(
    @Json(name = "progress_percentage") val progressPercentage: Int,
    @Json(name = "progress_description") val progressDescription: List<DynamicStringComponent>,
    @Json(name = "progress_count") val progressCount: String?,
    @Json(name = "groups") val groups: Map<String, BrandPromo>?,
    @Json(name = "complete_color_name") val completeColor: Color2?,
    @Json(name = "progress_icons") val icons: List<DynamicIcon>?,
    @Json(name = "complete") val isCompleted: Boolean?
)
