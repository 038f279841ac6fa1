package it.rallenex.rallenex.data.model.claim

import it.rallenex.rallenex.data.model.DynamicStringComponent
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so any of them may be absent or JSON null.
 */
@JsonClass(generateAdapter = true)
data class ClaimHeader(
    @Json(name = "title")
    val title: List<DynamicStringComponent>?,
    @Json(name = "url_thumbnail")
    val urlThumbnail: String?,
    @Json(name = "back_link")
    val backLink: String?
)
