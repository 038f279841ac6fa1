package it.rallenex.rallenex.data.source.network.request

import q9.Json
import q9.JsonClass

/**
 * The Kotlin property is name, but the JSON key is "slug".
 */
@JsonClass(generateAdapter = true)
data class SaveCartRequest(
    @Json(name = "slug") val name: String
)
