/*
 * One claim issue parsed by Moshi: a name, a link and a checked flag, all nullable.
 */
package it.rallenex.rallenex.data.model.claim

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClaimIssue(
    @Json(name = "name")
    val name: String?,
    @Json(name = "link")
    val link: String?,
    @Json(name = "checked")
    val checked: Boolean?
)
