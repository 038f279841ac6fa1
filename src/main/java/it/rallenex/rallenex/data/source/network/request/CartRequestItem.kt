/*
 * One cart line as JSON: id is required; quantity, notes, not_replaceable and product_tracking
 * default to null when absent, and call_for_details defaults to 0, though an explicit JSON null
 * still yields null.
 */
package it.rallenex.rallenex.data.source.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartRequestItem (
    @param:Json(name = "id")
    val id: String,
    @param:Json(name = "quantity")
    val quantity: Double? = null,
    @param:Json(name = "notes")
    val notes: String? = null,
    @param:Json(name = "not_replaceable")
    val notReplaceable: Boolean? = null,
    @param:Json(name = "product_tracking")
    val productTracking: Map<String, Any>? = null,
    @param:Json(name = "call_for_details")
    val callForDetails: Int? = 0,
)
