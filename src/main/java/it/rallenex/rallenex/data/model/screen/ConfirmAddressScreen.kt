/*
 * Holds the labels of an address confirmation form, one required non-null String per JSON key, and
 * passes "confirm_address" to the Screen constructor.
 */
package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfirmAddressScreen(
    @Json(name = "title") val title: String,
    @Json(name = "address_field") val addressField: String,
    @Json(name = "street_number_field") val streetNumberField: String,
    @Json(name = "city_field") val cityField: String,
    @Json(name = "postal_code_field") val postalCodeField: String,
    @Json(name = "save_button") val saveButton: String
) : Screen("confirm_address")
