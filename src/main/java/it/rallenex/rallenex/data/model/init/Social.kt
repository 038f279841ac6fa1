/*
 * Holds three nullable disable flags read from google_disabled, facebook_disabled and
 * apple_disabled, any of which may be absent.
 */
package it.rallenex.rallenex.data.model.init

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Social(
    @Json(name = "google_disabled") val googleDisabled: Boolean?,
    @Json(name = "facebook_disabled") val facebookDisabled: Boolean?,
    @Json(name = "apple_disabled") val appleDisabled: Boolean?
)
