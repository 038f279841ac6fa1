/*
 * Wraps a barcode search result; product is null when its key is absent or null.
 */
package it.rallenex.rallenex.data.source.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import it.rallenex.rallenex.data.model.CartItem

@JsonClass(generateAdapter = true)
data class BarcodeSearchResponse(
    @Json(name = "product") val product: CartItem?,
)
