/*
 * Carries the saved address under the address key, which its non-null type makes required, plus an
 * optional list of Tracking entries.
 */
package it.rallenex.rallenex.data.source.network.response

import it.rallenex.rallenex.data.model.Tracking
import it.rallenex.rallenex.data.model.address.SaveAddress
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SaveAddressResponse(
    @Json(name = "address") val address: SaveAddress,
    @Json(name = "tracking") val tracking: List<Tracking>?,
)
