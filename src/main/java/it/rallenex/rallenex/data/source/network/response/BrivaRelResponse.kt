/*
 * Maps a JSON object to a required, non-null form and optional form data; reading fails if form is
 * null or missing.
 */
package it.rallenex.rallenex.data.source.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import it.rallenex.rallenex.data.model.profile.BrivaRelForm
import it.rallenex.rallenex.data.model.profile.BrivaRelFormData

@JsonClass(generateAdapter = true)
data class BrivaRelResponse(
    @Json(name = "form") val form: BrivaRelForm,
    @Json(name = "form_data") val formData: BrivaRelFormData?,
)
