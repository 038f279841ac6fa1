/*
 * Moshi-parsed tracking response body: a title, a list of Tracking entries and an optional next
 * location id, all nullable.
 */
package it.rallenex.rallenex.data.source.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import it.rallenex.rallenex.data.model.Tracking

@JsonClass(generateAdapter = true)
data class TrackingResponse(

	@Json(name = "title")
	val title: String?,

	@Json(name = "tracking")
	val tracking: List<Tracking>?,

	@Json(name = "next_location_id")
	val nextLocationId: String? = null
)
