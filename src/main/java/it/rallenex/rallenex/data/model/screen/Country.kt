/*
 * Holds three required strings read from the keys code, flag_url and name.
 */
package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Country(
    @Json(name = "code")       val code: String,
    @Json(name = "flag_url")   val flagUrl: String,
    @Json(name = "name") val name: String,
)
