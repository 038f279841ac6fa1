/*
 * Pairs a required text string with a required AppIcon, mapped from the "text" and "icon" keys.
 */
package it.rallenex.rallenex.data.source.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.ui.compose.AppIcon

@JsonClass(generateAdapter = true)
data class InfoMessage(
    @Json(name = "text") val text: String,
    @Json(name = "icon") val icon: AppIcon,
)
