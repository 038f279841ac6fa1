/*
 * Holds the seven required text fields of the address_verification screen, read from snake_case
 * JSON keys, and passes that name to Screen; its adapter rejects null or absent values.
 */
package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddressVerificationScreen(
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String,
    @Json(name = "field_code") val fieldCode: String,
    @Json(name = "button_confirm") val buttonConfirm: String,
    @Json(name = "resend_code") val resendCode: String,
    @Json(name = "button_resend") val buttonResend: String,
    @Json(name = "error_required_field") val errorRequiredField: String
) : Screen(screen = "address_verification")
