/*
 * Update body with a required id and a required quantity; neither has a default value.
 */
package it.rallenex.rallenex.data.source.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PeldaRioUpdateRequest (
    @param:Json(name = "id")
    val id: String,
    @param:Json(name = "quantity")
    val quantity: Double,
)
