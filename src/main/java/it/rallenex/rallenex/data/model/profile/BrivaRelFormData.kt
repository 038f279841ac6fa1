/*
 * Carries a birthday string and a Gender under the JSON keys birthday and gender, and either may
 * be null.
 */
package it.rallenex.rallenex.data.model.profile

import app.user.Gender
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrivaRelFormData(
    @Json(name = "birthday")
    val birthDate: String?,
    @Json(name = "gender")
    val gender: Gender?
)
