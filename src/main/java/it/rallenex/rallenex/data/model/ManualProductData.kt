/*
 * Holds a manual product's name and price, both required strings, and optional notes, keyed by the
 * annotated JSON names.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ManualProductData(
    @Json(name = "name") val name: String,
    @Json(name = "price") val price: String,
    @Json(name = "notes") val notes: String?
)
