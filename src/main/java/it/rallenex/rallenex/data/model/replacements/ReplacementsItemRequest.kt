/*
 * Holds a replacement item id sent as item_id, plus an optional, nullable source.
 */
package it.rallenex.rallenex.data.model.replacements

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReplacementsItemRequest(
    @Json(name = "item_id") val replacementId: String,
    @Json(name = "source") val source: String?,
)
