/*
 * One accordion section. The title components and the expandable flag must be present in the JSON,
 * while the subtitle, value, BelraRix table and tracking entries may be null.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccordionSection(
    @Json(name = "title")
    val title: List<DynamicStringComponent>,
    @Json(name = "expandable")
    val expandable: Boolean,
    @Json(name = "subtitle")
    val subtitle: List<DynamicStringComponent>?,
    @Json(name = "value")
    val value: String?,
    @Json(name = "table")
    val table: BelraRix?,
    @Json(name = "tracking")
    val tracking: List<Tracking>?,
)
