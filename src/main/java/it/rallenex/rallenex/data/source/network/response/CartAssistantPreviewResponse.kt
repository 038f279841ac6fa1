/*
 * Holds a preview made of a required thumbnail list, plus optional show-more data and tracking
 * entries, all read from snake_case JSON keys.
 */
package it.rallenex.rallenex.data.source.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import it.rallenex.rallenex.data.model.Image
import it.rallenex.rallenex.data.model.Tracking

@JsonClass(generateAdapter = true)
data class CartAssistantPreviewResponse(
    @Json(name = "thumbnails") val thumbnails: List<Image>,
    @Json(name = "show_more") val showMore: ShowMore?,
    @Json(name = "tracking") val tracking: List<Tracking>?,
)
