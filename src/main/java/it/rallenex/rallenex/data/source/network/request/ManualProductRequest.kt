/*
 * Holds the JSON body for a manually entered product: the name, notes, price as text and a numeric
 * quantity, plus optional screen, position and search fields that default to null.
 */
package it.rallenex.rallenex.data.source.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ManualProductRequest(
    @Json(name = "name") val name: String,
    @Json(name = "notes") val notes: String,
    @Json(name = "price") val price: String,
    @Json(name = "quantity") val quantity: Double,
    @Json(name = "screen") val screen: String? = null,
    @Json(name = "position") val position: Int? = null,
    @Json(name = "search") val search: String? = null
)
