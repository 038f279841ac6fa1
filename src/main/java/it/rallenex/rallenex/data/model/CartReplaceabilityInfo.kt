/*
 * Holds an expand flag and title and message text lists, all required, under the JSON keys named
 * in each annotation.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartReplaceabilityInfo(
    @Json(name = "expand") val expand: Boolean,
    @Json(name = "title") val title: List<DynamicStringComponent>,
    @Json(name = "message") val message: List<DynamicStringComponent>
)
