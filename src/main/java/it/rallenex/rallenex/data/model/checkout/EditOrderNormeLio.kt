/*
 * Wraps a single required NormeLioSelection, read from the JSON member "selection".
 */
package it.rallenex.rallenex.data.model.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EditOrderNormeLio(
    @Json(name = "selection")
    val selection: NormeLioSelection,
)
