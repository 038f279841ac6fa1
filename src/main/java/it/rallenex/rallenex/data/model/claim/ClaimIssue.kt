package it.rallenex.rallenex.data.model.claim

import q9.Json
import q9.JsonClass

/**
 * Every field is nullable, and a missing key and a JSON null both yield null.
 */
@JsonClass(generateAdapter = true)
data class ClaimIssue(
    @Json(name = "name")
    val name: String?,
    @Json(name = "link")
    val link: String?,
    @Json(name = "checked")
    val checked: Boolean?
)
