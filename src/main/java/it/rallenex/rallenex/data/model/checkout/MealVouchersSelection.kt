/*
 * Holds a title and a subtitle, each a nullable list of DynamicStringComponent read from the JSON
 * keys of the same names.
 */
package it.rallenex.rallenex.data.model.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import it.rallenex.rallenex.data.model.DynamicStringComponent

@JsonClass(generateAdapter = true)
data class MealVouchersSelection(
    @Json(name = "title") val title: List<DynamicStringComponent>?,
    @Json(name = "subtitle") val subtitle: List<DynamicStringComponent>?
)
