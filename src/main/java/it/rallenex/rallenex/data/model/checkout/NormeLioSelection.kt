/*
 * The selected value of a NormeLio: a title and a list of subtitle parts, both required in JSON.
 */
package it.rallenex.rallenex.data.model.checkout

import it.rallenex.rallenex.data.model.DynamicStringComponent
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NormeLioSelection(
    @Json(name = "title")
    val title: String,
    @Json(name = "subtitle")
    val subtitle: List<DynamicStringComponent>
)
