/*
 * Describes a banner widget whose JSON title, message and reference map to three required text
 * levels, plus the required widget id and type.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class FrenchAlcoholBanner(
    @Json(name = "widget_id") override val widgetId: String,
    @Json(name = "widget_type") override val widgetType: String,
    @Json(name = "title") val firstLevelText: String,
    @Json(name = "message") val secondLevelText: String,
    @Json(name = "reference") val thirdLevelText: String
) : Widget()
