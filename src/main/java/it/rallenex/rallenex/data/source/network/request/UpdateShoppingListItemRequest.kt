/*
 * Holds a shopping list item update keyed by a required product id, with quantity and the
 * do-not-add flag null unless given.
 */
package it.rallenex.rallenex.data.source.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateShoppingListItemRequest(
    @Json(name = "product_id")
    val productId: String,
    @Json(name = "quantity")
    val quantity: Double? = null,
    @Json(name = "do_not_add")
    val doNotAdd: Boolean? = null
)
