package it.rallenex.rallenex.data.model.screen

import q9.Json
import q9.JsonClass

/**
 * code, flag_url and name are all required, and none may be null.
 */
@JsonClass(generateAdapter = true)
data class Country(
    @Json(name = "code")       val code: String,
    @Json(name = "flag_url")   val flagUrl: String,
    @Json(name = "name") val name: String,
)
