/*
 * Models the top-level JSON object whose single required key, store_info_modal, holds a
 * StoreInfoModal.
 */
package it.rallenex.rallenex.data.source.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoreInfoResponse(
    @Json(name = "store_info_modal") val modal: StoreInfoModal
)
