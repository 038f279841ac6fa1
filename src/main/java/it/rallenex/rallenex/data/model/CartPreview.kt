package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Pairs a title made of DynamicStringComponent pieces with a required list of CartPreviewImage
 * entries.
 */
@JsonClass(generateAdapter = true)
data class CartPreview(
    @Json(name = "title") val title: List<DynamicStringComponent>,
    @Json(name = "product_images") val productImages: List<CartPreviewImage>
)
