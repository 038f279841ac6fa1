/*
 * Payload of the claim issues screen parsed by Moshi: a required header, an optional title, and a
 * required issue list read from the key list.
 */
package it.rallenex.rallenex.data.model.claim

import it.rallenex.rallenex.data.model.DynamicStringComponent
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClaimIssuesResponse(
    @Json(name = "header")
    val header: ClaimHeader,
    @Json(name = "title")
    val title: List<DynamicStringComponent>?,
    @Json(name = "list")
    val issues: List<ClaimIssue>
)
