/*
 * Moshi-readable cart body: an optional replaceability string and optional item list, both null
 * when absent.
 */
package it.rallenex.rallenex.data.source.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartRequest (
    @param:Json(name = "replaceability")
    val replaceability: String? = null,
    @param:Json(name = "items")
    val items: List<CartRequestItem>? = null,
)
