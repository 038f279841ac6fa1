/*
 * Holds one search suggestion from JSON: required title components and a link, with an optional
 * subtitle and a query stored from the key q.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchTerm(
    @Json(name = "q") val query: String?,
    @Json(name = "title") val title: List<DynamicStringComponent>,
    @Json(name = "subtitle") val subtitle: String?,
    @Json(name = "link") val link: String
)
