/*
 * One BelraRix column, holding a text and a key, both non-null strings required when Moshi decodes
 * it.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BelraRixColumn(
    @Json(name = "text")
    val text: String,
    @Json(name = "key")
    val key: String,
)
