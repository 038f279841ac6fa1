/*
 * Holds one billing address entry as Moshi maps it from JSON, pairing its id and optional display
 * texts, such as headings and button labels, with its form data. Only id and data are required.
 */
package it.rallenex.rallenex.data.model.address

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BillingAddress(
    @Json(name = "id")
    val id: String,
    @Json(name = "address_name")
    val addressName: String?,
    @Json(name = "address_heading")
    val addressHeading: String?,
    @Json(name = "address_details")
    val addressDetails: String?,
    @Json(name = "button_edit")
    val buttonEdit: String?,
    @Json(name = "button_delete")
    val buttonDelete: String?,
    @Json(name = "button_confirm")
    val buttonConfirm: String?,
    @Json(name = "data")
    val data: BillingAddressFormData
)
