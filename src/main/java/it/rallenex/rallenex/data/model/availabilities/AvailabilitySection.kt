/*
 * Binds the JSON keys info_box and hours to a nullable Text and a required list of Hour.
 */
package it.rallenex.rallenex.data.model.availabilities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import it.rallenex.rallenex.data.model.Text

@JsonClass(generateAdapter = true)
data class AvailabilitySection(
    @Json(name = "info_box") val infoBox: Text?,
    @Json(name = "hours") val hours: List<Hour>,
)
