/*
 * Maps a JSON object with the keys label, week_day, day, date and sections onto non-nullable
 * properties, keeping the date parts as raw strings and nesting AvailabilitySection lists.
 */
package it.rallenex.rallenex.data.model.availabilities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import it.rallenex.rallenex.data.model.DynamicStringComponent

@JsonClass(generateAdapter = true)
data class Day(
    @Json(name = "label")val label: List<DynamicStringComponent>,
    @Json(name = "week_day")val weekDay: String,
    @Json(name = "day")val day: String,
    @Json(name = "date")val date: String,
    @Json(name = "sections")val sections: List<AvailabilitySection>
)
