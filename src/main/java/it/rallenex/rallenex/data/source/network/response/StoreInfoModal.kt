/*
 * Models a JSON object with an optional store logo string and a required list of StoreInfoTab
 * entries.
 */
package it.rallenex.rallenex.data.source.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoreInfoModal(
    @Json(name = "store_logo") val storeLogo: String?,
    @Json(name = "tabs") val tabs: List<StoreInfoTab>
)
