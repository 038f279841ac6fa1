package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import it.rallenex.rallenex.data.model.availabilities.Day

/**
 * A store's delivery availability: the days with their slots, the texts of the availability
 * modal and the tracking to send when it is shown.
 */
data class AvailabilitiesData(
    @Json(name = "store_name") val storeName: String,
    @Json(name = "title") val title: String?,
    @Json(name = "data") val data: List<Day>,
    @Json(name = "footer_message") val footerMessage: List<DynamicStringComponent>?,
    @Json(name = "tracking") val tracking: List<Tracking>?,
)
