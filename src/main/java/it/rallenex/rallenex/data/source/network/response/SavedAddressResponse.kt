/*
 * Holds a reply's saved addresses, read from the required JSON array named deliveries.
 */
package it.rallenex.rallenex.data.source.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import it.rallenex.rallenex.data.model.address.Address

@JsonClass(generateAdapter = true)
data class SavedAddressResponse(
    @Json(name = "deliveries")
    val deliveries: List<Address>,
)
