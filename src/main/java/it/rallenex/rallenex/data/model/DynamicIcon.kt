/*
 * Holds an icon to display, with an optional Color2 tint, an optional hex tint string, an optional
 * accessibility string and an optional link. It can be passed in a Parcel and read from JSON.
 */
package it.rallenex.rallenex.data.model

import android.os.Parcelable
import app.ui.theme.Color2
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.ui.compose.AppIcon
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class DynamicIcon(
    @Json(name = "name") val name: AppIcon,
    @Json(name = "tint") val tint: Color2?,
    @Json(name = "tint_hex") val tintHex: String? = null,
    @Json(name = "accessibility") val accessibility: String? = null,
    @Json(name = "link") val link: String? = null
) : Parcelable
