/*
 * Describes one address as a JSON object for Moshi, mapping snake_case keys to Kotlin properties.
 * City, address, streetNumber, province and postalCode are non-null and have no default, so
 * parsing fails without them. Every other field is nullable and defaults to null, except checkout,
 * which defaults to false.
 */
package it.rallenex.rallenex.data.model.address

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true makes Moshi use the SaveAddressJsonAdapter class in this package instead
 * of reflection.
 */
@JsonClass(generateAdapter = true)
data class SaveAddress(
    @Json(name = "id") val id: String? = null,
    @Json(name = "location_id") val locationId: String? = null,
    @Json(name = "address_name") val addressName: String? = null,
    @Json(name = "first_name") val firstName: String? = null,
    @Json(name = "last_name") val lastName: String? = null,
    @Json(name = "phone") val phoneNumber: String? = null,
    @Json(name = "country") val country: String? = null,
    @Json(name = "city") val city: String,
    @Json(name = "company") val company: String? = null,
    @Json(name = "address") val address: String,
    @Json(name = "street_number") val streetNumber: String,
    @Json(name = "province") val province: String,
    @Json(name = "postal_code") val postalCode: String,
    @Json(name = "floor") val floor: String? = null,
    @Json(name = "elevator") val elevator: Boolean? = null,
    @Json(name = "lat") val lat: Double? = null,
    @Json(name = "lng") val lng: Double? = null,
    @Json(name = "vat") val vat: String? = null,
    @Json(name = "recipient_code") val recipientCode: String? = null,
    @Json(name = "doorbell") val doorbell: String? = null,
    @Json(name = "store_list_link") val storeListLink: String? = null,
    @Json(name = "checkout") val checkout: Boolean? = false
)
