package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Holds a thumbnail string and a name. Both are required and never null.
 */
@JsonClass(generateAdapter = true)
data class CartPreviewImage(
    @Json(name = "thumbnail") val thumbnail: String,
    @Json(name = "name") val name: String
)
