/*
 * Holds one address as Moshi maps it to and from JSON, with each @Json name pairing a snake_case
 * key with a property. AddressJsonAdapter reads and writes exactly these sixteen keys.
 */
package it.rallenex.rallenex.data.model.address

import it.rallenex.rallenex.data.model.Tracking
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only addressName, firstName, lastName, locationId and tracking are nullable. Every other
 * property must be present and non-null in the JSON, or AddressJsonAdapter.fromJson throws.
 */
@JsonClass(generateAdapter = true)
data class Address(
    @Json(name = "id")
    val id: String,
    @Json(name = "address_name")
    val addressName: String?,
    @Json(name = "first_name")
    val firstName: String?,
    @Json(name = "last_name")
    val lastName: String?,
    @Json(name = "address")
    val address: String,
    @Json(name = "street_number")
    val streetNumber: String,
    @Json(name = "city")
    val city: String,
    @Json(name = "province")
    val province: String,
    @Json(name = "postal_code")
    val postalCode: String,
    @Json(name = "country")
    val country: String,
    @Json(name = "lat")
    val lat: Double,
    @Json(name = "lng")
    val lng: Double,
    @Json(name = "location_id")
    val locationId: String?,
    @Json(name = "store_list_link")
    val storeListLink: String,
    @Json(name = "formatted_address")
    val formattedAddress: String,
    @Json(name = "tracking")
    val tracking: List<Tracking>?
)
