/*
 * Request body of four optional fields, all defaulting to null; BrivaRelRequestJsonAdapter
 * converts it to and from JSON.
 */
package it.rallenex.rallenex.data.source.network.request

import app.user.Gender
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrivaRelRequest(@Json(name = "birthday") val birthDate: String? = null, @Json(name = "gender") val gender: Gender? = null, @Json(name = "variant") val variant: String? = null, @Json(name = "picker_selection") val pickerSelection: List<String>? = null)
