/*
 * Holds the verification-code form's texts from the JSON keys field_code and error_required_field,
 * both of which must be present and non-null.
 */
package it.rallenex.rallenex.data.source.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClickCollectVerificationCodeForm(
    @Json(name = "field_code")
    val fieldCode: String,
    @Json(name = "error_required_field")
    val errorRequiredField: String,
)
