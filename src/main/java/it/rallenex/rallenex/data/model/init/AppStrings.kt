/*
 * Wraps the single required "update_required" group read from AppData's "strings" key.
 */
package it.rallenex.rallenex.data.model.init

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppStrings(
    @Json(name = "update_required")
    val updateRequiredStrings: UpdateRequiredStrings
)
