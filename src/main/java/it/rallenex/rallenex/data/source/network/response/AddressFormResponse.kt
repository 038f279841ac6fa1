/*
 * Maps the snake_case JSON keys of an address form response to three optional strings, an optional
 * integer, and a form with its data, both of which must be present and non-null.
 */
package it.rallenex.rallenex.data.source.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import it.rallenex.rallenex.data.model.address.DeliveryAddressForm
import it.rallenex.rallenex.data.model.address.DeliveryAddressFormData

@JsonClass(generateAdapter = true)
data class AddressFormResponse(
    @Json(name = "title") val title: String?,
    @Json(name = "address_id") val addressId: String?,
    @Json(name = "location_id") val locationId: String?,
    @Json(name = "from_personal_area") val fromPersonalArea: Int?,
    @Json(name = "form") val form: DeliveryAddressForm,
    @Json(name = "form_data") val formData: DeliveryAddressFormData,
)
