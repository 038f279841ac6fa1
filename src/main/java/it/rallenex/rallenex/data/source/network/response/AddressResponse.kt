/*
 * Moshi model for a response whose required "results" key holds a list of MapsAddress entries.
 */
package it.rallenex.rallenex.data.source.network.response

import it.rallenex.rallenex.data.model.address.MapsAddress
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddressResponse(@Json(name = "results") val results: List<MapsAddress>)
