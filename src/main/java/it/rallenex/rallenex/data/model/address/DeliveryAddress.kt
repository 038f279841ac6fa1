/*
 * Holds one delivery address entry: an id, optional labels and a flag, its form data, and an
 * optional tracking list.
 */
package it.rallenex.rallenex.data.model.address

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import it.rallenex.rallenex.data.model.Tracking

@JsonClass(generateAdapter = true)
data class DeliveryAddress(
    @Json(name = "id") val id: String,
    @Json(name = "address_name") val addressName: String?,
    @Json(name = "address_heading") val addressHeading: String?,
    @Json(name = "address_details") val addressDetails: String?,
    @Json(name = "button_edit") val buttonEdit: String?,
    @Json(name = "button_delete") val buttonDelete: String?,
    @Json(name = "button_confirm") val buttonConfirm: String?,
    @Json(name = "data") val data: DeliveryAddressFormData,
    @Json(name = "tracking") val tracking: List<Tracking>?,
    @Json(name = "disabled") val disabled: Boolean?
)
