/*
 * Guest home settings: a required enabled flag and a required redirect link string.
 */
package it.rallenex.rallenex.data.model.init

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GuestHome(
    @Json(name = "enabled")
    val enabled: Boolean,
    @Json(name = "redirect_link")
    val redirectLink: String
)
