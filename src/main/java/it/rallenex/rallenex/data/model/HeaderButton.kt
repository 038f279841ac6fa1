/*
 * HeaderButton holds an optional icon and optional text, both read from JSON.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.ui.compose.AppIcon

@JsonClass(generateAdapter = true)
data class HeaderButton(
    @Json(name = "icon") val icon: AppIcon?,
    @Json(name = "text") val text: String?,
)
