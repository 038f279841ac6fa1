/*
 * JSON model holding one optional link string read from the key modal_link.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ModalLink(
    @Json(name = "modal_link")
    val link: String?
)
